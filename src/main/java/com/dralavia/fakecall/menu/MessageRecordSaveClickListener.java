/*
 * Dialog button that keeps MessageFragment's recording. It stops and releases the recorder, builds
 * a media-store row for the file, and inserts it into external audio storage, then into internal
 * storage if that fails. The resulting content URI is handed to the fragment's attachFile. A
 * failed insert is reported through ErrorReporter without a message to the user, while a failure
 * while stopping shows a toast.
 */
package com.dralavia.fakecall.menu;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.util.ErrorReporter;

/**
 * Stops the recorder and registers the file as audio in the media store. If that works, the new
 * URI is attached to the message.
 */
class MessageRecordSaveClickListener implements DialogInterface.OnClickListener {
    final MessageFragment fragment;

    MessageRecordSaveClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.recorder != null) {
            try {
                fragment.recorder.stop();
                fragment.recorder.release();
                // With no file on disk the recorder is still stopped, but nothing is registered.
                if (fragment.recordingFile.exists()) {
                    // The Video constants used for name, path and date come from MediaColumns, so
                    // they name the same columns as their Audio counterparts.
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Video.Media.DISPLAY_NAME, fragment.recordingFile.getName());
                    values.put(MediaStore.Video.Media.DATA, fragment.recordingFile.getAbsolutePath());
                    // DATE_MODIFIED is in seconds, hence the division: 1,700,000,000,123 ms
                    // becomes 1,700,000,000.
                    values.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                    values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/3gpp");
                    try {
                        // Fall back to internal storage when external storage rejects the insert
                        Uri uri = fragment.getActivity().getContentResolver().insert(
                                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                        // insert returns null when the provider does not accept the row, which
                        // triggers the second try.
                        if (uri == null) {
                            uri = fragment.getActivity().getContentResolver().insert(
                                    MediaStore.Audio.Media.INTERNAL_CONTENT_URI, values);
                        }
                        // If both inserts return null, no message is added and no error is shown.
                        if (uri != null) {
                            // attachFile receives the content URI, not the file path.
                            fragment.attachFile(uri);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Reported as non-fatal. The recording file stays on disk and no message
                        // is attached.
                        ErrorReporter.reportException(fragment.getActivity(), "MessageActivity/onActivityResult 1", e, false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A recording too short to hold any audio makes stop throw; the recorder is freed all the same.
                fragment.recorder.release();
                // The unexpected_error toast appears only for this outer failure, never for a
                // failed insert.
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
            }
        }
    }
}
