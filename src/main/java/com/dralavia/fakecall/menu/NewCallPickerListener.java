/*
 * Handles the choice in the new-call source dialog: index 0 opens a contact picker, 1 an image
 * picker and 2 the camera. Each launch goes through the fragment's startActivityForResult with its
 * own request code (88, 3024, 3023), so returning results can be told apart. A missing contacts or
 * gallery app is caught and shown as a toast, while a camera launch failure is only reported
 * through ErrorReporter. Each choice logs an analytics event before it acts.
 */
package com.dralavia.fakecall.menu;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.widget.Toast;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.util.AppUtils;
import com.dralavia.fakecall.util.ErrorReporter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

//  选择器（相册、相机、通讯录）点击事件

class NewCallPickerListener implements DialogInterface.OnClickListener {
    final NewCallFragment fragment;
    NewCallPickerListener(NewCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed first for every index, unknown ones included.
        dialog.dismiss();
        switch (which) {
            case 0:
            	// 选择联系人
                ErrorReporter.logEvent(fragment.getActivity(), "New call页", "选择联系人", "点击联系人按钮", null);
                try {
                    final Intent intent = new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI);
                    // Request code 88 marks this result as a contact pick when it comes back to
                    // the fragment.
                    fragment.startActivityForResult(intent, 88);
                    // Removes the name field's autocomplete adapter, but only once the launch has
                    // succeeded; if it throws, this line is skipped.
                    fragment.nameInput.setAdapter(null);
                }
                catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.no_found_contacts_app),
                            Toast.LENGTH_LONG).show();
                }
                break;
            case 1:
            	// 选择系统图库图片
                ErrorReporter.logEvent(fragment.getActivity(), "New call页", "选择系统图库图片", "点击系统图库按钮", null);
                try {
                    // Tries the external image store first; if that launch throws, the catch below
                    // retries with the internal store under the same request code 3024.
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    fragment.startActivityForResult(intent, 3024);
                } catch (Exception e) {
                    e.printStackTrace();
                    // avoid no gallery crash.
                    try {
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.INTERNAL_CONTENT_URI);
                        fragment.startActivityForResult(intent, 3024);
                    } catch (Exception ed) {
                        ed.printStackTrace();
                        // Reached only when both the external and internal picks failed to launch.
                        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.no_found_gallery_app),
                                Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 2:
                ErrorReporter.logEvent(fragment.getActivity(), "New call页", "选择照相机", "点击照相机按钮", null);
            	// 选择相机拍摄照片作为photo
                final Date date = new Date(System.currentTimeMillis());
                // The pattern yields a 14-digit timestamp, which with .jpeg becomes the file name
                // inside the app's photo directory.
                final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                // Kept on the fragment, so the path is still reachable after the camera returns.
                fragment.photoFile = new File(AppUtils.getPhotoPath(fragment.getActivity()), dateFormat.format(date)
                        + ".jpeg");
                try {
                    // Creates an empty file for the camera; the call keeps its photo until a shot
                    // comes back.
                    fragment.photoFile.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes the photo straight into photoFile.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fragment.photoFile));
                    fragment.startActivityForResult(intent, 3023);
                } catch (Exception e){
                    // A camera launch failure is reported under the tag newcall/camera rather than
                    // shown to the user.
                    ErrorReporter.logException(fragment.getActivity(), "newcall/camera", e, false);
                    e.printStackTrace();
                }
                break;
            default:break;
        }
    }
}
