/*
 * Click handler for the voice list. It marks the clicked row as selected in the activity and
 * adapter, records its file path as selectedVoice, and plays that file at once with a new
 * MediaPlayer. Outside VoicemanageActivity it also swaps the add button for the save button.
 */
package com.dralavia.fakecall.menu;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;

import com.dralavia.fakecall.util.AppUtils;

import java.io.IOException;
import java.util.HashMap;

class VoiceItemClickListener implements AdapterView.OnItemClickListener {
    final VoicelistActivity activity;

    VoiceItemClickListener(VoicelistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedIndex = position;
        activity.adapter.setSelectedPosition(position);
        activity.adapter.notifyDataSetChanged();
        // Only the editors' picker offers the choice; the voice tab keeps "New".
        if (!(activity instanceof VoicemanageActivity)) {
            activity.addButton.setVisibility(View.GONE);
            activity.saveButton.setVisibility(View.VISIBLE);
        }
        // The path is read from the shared song list at the clicked position, the same list the
        // adapter is built over.
        activity.selectedVoice = ((HashMap) AppUtils.getSongs().get(position)).get("songPath").toString();
        try {
            // The previous player is stopped if still playing, and released before a new one
            // replaces it.
            if (activity.mediaPlayer != null) {
                if (activity.mediaPlayer.isPlaying()) {
                    activity.mediaPlayer.stop();
                }
                activity.mediaPlayer.release();
            }
            activity.mediaPlayer = new MediaPlayer();
            activity.mediaPlayer.reset();
            activity.mediaPlayer.setDataSource(activity.selectedVoice);
            // prepare runs synchronously on the UI thread. An IOException from setDataSource or
            // prepare is only printed, and the new player then stays unstarted.
            activity.mediaPlayer.prepare();
            activity.mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
