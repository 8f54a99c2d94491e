/*
 * Save button of the recording dialog. It stops and releases the activity's recorder, adds the
 * recorded file to the shared song list under its file name and path, and refreshes the adapter.
 * Any exception is printed, the recorder released, and a long error toast shown. Nothing happens
 * when no recorder exists.
 */
package com.dralavia.fakecall.menu;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.util.AppUtils;

class RecordSaveClickListener implements DialogInterface.OnClickListener {
    final VoicelistActivity activity;

    RecordSaveClickListener(VoicelistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.recorder != null) {
            try {
                activity.recorder.stop();
                activity.recorder.release();
                AppUtils.addSong(activity, activity.recordFile.getName(), activity.recordFile.getAbsolutePath());
                activity.adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
                // A recording too short to hold any audio makes stop throw; the recorder is freed all the same.
                activity.recorder.release();
                Toast.makeText(activity, activity.getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
            }
        }
    }
}
