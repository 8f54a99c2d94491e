/*
 * Spinner handler for the quick-call voice: it stores the chosen voice's display name and path on
 * the activity.
 */
package com.dralavia.fakecall.menu;

import android.view.View;
import android.widget.AdapterView;

import com.dralavia.fakecall.util.MediaUtils;

import java.util.HashMap;

final class VoiceSelectListener implements AdapterView.OnItemSelectedListener {

	final QuickcallActivity activity;
	
	VoiceSelectListener(QuickcallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		// Row 0 is the no-voice entry with path "kong"; row n reads MediaUtils.songs entry n-1, so
		// row 3 reads index 2.
		if (position == 0) {
			activity.voiceName = "No Voice";
			activity.voice = "kong";
		} else {
			HashMap song = (HashMap) MediaUtils.songs.get(position - 1);
			activity.voiceName = song.get("songName").toString();
			activity.voice = song.get("songPath").toString();
		}
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}
