/*
 * Confirm handler that deletes one voice entry at a list position. If that entry is selected, it
 * clears the activity's selection and stops playback. It deletes the file and its media store
 * record, and resets the saved voice when it matches. Finally it removes the entry from the shared
 * song list.
 */
package com.dralavia.fakecall.menu;

import android.content.DialogInterface;
import android.view.View;

import com.dralavia.fakecall.util.AppUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class VoiceDeleteClickListener implements DialogInterface.OnClickListener {
    final VoicelistActivity activity;
    final int position;
    final HashMap songMap;

    VoiceDeleteClickListener(VoicelistActivity activity, int position, HashMap songMap) {
        this.activity = activity;
        this.position = position;
        this.songMap = songMap;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Deleting the selected entry shows the add button again in place of save, since nothing
        // is chosen any more.
        if (position == activity.selectedIndex) {
            activity.selectedVoice = "";
            activity.selectedIndex = -1;
            activity.addButton.setVisibility(View.VISIBLE);
            activity.saveButton.setVisibility(View.GONE);
            if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()){
                activity.mediaPlayer.stop();
            }
        }
        File file = new File(songMap.get("songPath").toString());
        if (file.exists()) {
            file.delete();
        }
        activity.removeFromMediaStore(songMap.get("songPath").toString());
        Map map = activity.settingsManager.getMyset();
        // The comparison below appends ".mp3" to this name, so a saved name "memo" matches the
        // file "memo.mp3".
        String name = (String) map.get("VOICENAME");
        // The deleted file was the chosen voice: fall back to no voice
        if (songMap.get("songName").equals(name + ".mp3")) {
            activity.settingsManager.updateMysetVoice("kong", "No Voice");
        }
        // The position is checked against the list size before removal, so an index past the end
        // removes nothing.
        if (position < AppUtils.getSongs().size()) {
            AppUtils.getSongs().remove(position);
            activity.adapter.notifyDataSetChanged();
            activity.adapter.setSelectedPosition(-1);
        }
    }
}
