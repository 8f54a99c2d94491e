/*
 * Turns a tap in an attachment choice dialog into an action on the owning MessageFragment.
 * Positions 0 to 4 each pass event labels to ErrorReporter.reportEvent and then start an external
 * activity for a result: pick an image, take a photo, pick a video, record a video or pick audio.
 * Position 5 opens the fragment's name dialog instead. Results come back to the fragment under its
 * REQUEST_* codes. Every branch prints and swallows any exception, including
 * ActivityNotFoundException when no app handles the intent, so a tap never propagates an error.
 */
package com.dralavia.fakecall.menu;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.dralavia.fakecall.util.AppUtils;
import com.dralavia.fakecall.util.ErrorReporter;

import java.io.File;

class AttachOptionClickListener implements DialogInterface.OnClickListener {

	/**
	 * The fragment that receives the activity results and whose message and dialogs this listener
	 * drives.
	 */
	final MessageFragment fragment;

	AttachOptionClickListener(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		// `which` is the tapped item's position in the dialog list; a value outside 0 to 5 matches
		// no case and does nothing.
		switch (which) {
			case 0:
				try {
					ErrorReporter.reportEvent(fragment.getActivity(), "New Message\u9875", "\u9009\u62e9\u7167\u7247",
						"\u70b9\u51fb\u7167\u7247\u6309\u94ae", null);
					try {
						// The external image store is tried first; on any exception the nested
						// catch retries with the internal store, and a failure there falls to the
						// outer catches.
						Intent pickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						fragment.startActivityForResult(pickerIntent, fragment.REQUEST_PICK_IMAGE);
					} catch (Exception e) {
						e.printStackTrace();
						// Fall back to the internal image store when the external picker fails
						Intent pickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
						fragment.startActivityForResult(pickerIntent, fragment.REQUEST_PICK_IMAGE);
					}

				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 1:
				try {
					ErrorReporter.reportEvent(fragment.getActivity(), "New Message\u9875", "\u9009\u62e9\u62cd\u7167",
						"\u70b9\u51fb\u62cd\u7167\u6309\u94ae", null);
					// The file is named after the current time in whole seconds, e.g.
					// 1700000000123 ms gives "1700000000.jpg", so two captures in the same second
					// map to the same name.
					File photoFile = new File(AppUtils.getPhotoPath(fragment.getActivity()),
						System.currentTimeMillis() / 1000 + ".jpg");
					try {
						// The target path is put on the message and the message JSON is saved
						// before the camera starts; a failure here is only printed and does not
						// stop the capture.
						fragment.message.setFileUri(photoFile.getAbsolutePath());
						AppUtils.setLastMsg(fragment.getActivity(), fragment.message.toJson());
					} catch (Exception e) {
						e.printStackTrace();
					}
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// EXTRA_OUTPUT asks the camera app to write the full image to photoFile
					// instead of returning only a thumbnail.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
					fragment.startActivityForResult(intent, fragment.REQUEST_TAKE_PHOTO);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:
				try {
					ErrorReporter.reportEvent(fragment.getActivity(), "New Message\u9875", "\u9009\u62e9\u89c6\u9891",
						"\u70b9\u51fb\u89c6\u9891\u6309\u94ae", null);
					Intent intent = new Intent();
					intent.setType("video/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);
					fragment.startActivityForResult(intent, fragment.REQUEST_PICK_VIDEO);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 3:
				try {
					ErrorReporter.reportEvent(fragment.getActivity(), "New Message\u9875", "\u9009\u62e9\u5f55\u50cf",
						"\u70b9\u51fb\u5f55\u50cf\u6309\u94ae", null);
					Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
					// A video quality of 0 requests low quality from the capture app.
					intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
					// A recorded video uses the same request code as a picked video in case 2, so
					// both results reach the fragment the same way.
					fragment.startActivityForResult(intent, fragment.REQUEST_PICK_VIDEO);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 4:
				try {
					ErrorReporter.reportEvent(fragment.getActivity(), "New Message\u9875", "\u9009\u62e9\u97f3\u9891",
						"\u70b9\u51fb\u97f3\u9891\u6309\u94ae", null);
					Intent intent = new Intent();
					intent.setType("audio/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);
					fragment.startActivityForResult(intent, fragment.REQUEST_PICK_AUDIO);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 5:
				try {
					fragment.showNameDialog();
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}
}
