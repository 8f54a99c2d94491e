/*
 * Dialog button that throws away MessageFragment's current recording. It stops and releases the
 * fragment's recorder and deletes the recording file, so nothing is attached to the message.
 */
package com.dralavia.fakecall.menu;

import android.content.DialogInterface;

/**
 * Discards the current recording. Does nothing when no recorder exists.
 */
class MessageRecordDeleteClickListener implements DialogInterface.OnClickListener {
    final MessageFragment fragment;

    MessageRecordDeleteClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.recorder != null) {
            try {
                fragment.recorder.stop();
            } catch (Exception e) {
                // A recording too short to hold any audio makes stop throw; it is discarded all the same.
                e.printStackTrace();
            }
            // Release runs whether or not stop threw, so the recorder is freed on both paths.
            fragment.recorder.release();
            // The file is checked before deleting, and the result of delete is ignored.
            if (fragment.recordingFile.exists()) {
                fragment.recordingFile.delete();
            }
        }
    }
}
