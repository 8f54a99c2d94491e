package com.dralavia.fakecall.menu;

import android.content.DialogInterface;

/**
 * Discards the current recording. Does nothing when no recorder exists.
 */
class RecordDeleteClickListener implements DialogInterface.OnClickListener {
    final VoicelistActivity activity;

    RecordDeleteClickListener(VoicelistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.recorder != null) {
            try {
                activity.recorder.stop();
            } catch (Exception e) {
                // A recording too short to hold any audio makes stop throw; it is discarded all the same.
                e.printStackTrace();
            }
            activity.recorder.release();
            if (activity.recordFile.exists()) {
                activity.recordFile.delete();
            }
        }
    }
}
