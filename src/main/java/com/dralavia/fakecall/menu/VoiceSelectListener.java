package com.dralavia.fakecall.menu;

import android.view.View;
import android.widget.AdapterView;

import com.dralavia.fakecall.util.MediaUtils;

import java.util.HashMap;

final class VoiceSelectListener implements AdapterView.OnItemSelectedListener {

	final QuickcallActivity activity;
	
	VoiceSelectListener(QuickcallActivity quickcallactivity) {
		activity = quickcallactivity;
	}

	@Override
	public final void onItemSelected(AdapterView adapterview, View view, int i, long l) {
		// Position 0 is the "No Voice" entry, so song rows are offset by one. For example,
		// position 3 reads songs.get(2).
		if (i == 0) {
			activity.voiceName = "No Voice";
			activity.voice = "kong";
		} else {
			HashMap hashmap = (HashMap) MediaUtils.songs.get(i - 1);
			activity.voiceName = hashmap.get("songName").toString();
			activity.voice = hashmap.get("songPath").toString();
		}
	}

	@Override
	public final void onNothingSelected(AdapterView adapterview) {
	}
}
