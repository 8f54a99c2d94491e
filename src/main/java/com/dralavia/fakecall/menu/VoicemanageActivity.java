package com.dralavia.fakecall.menu;

import android.os.Bundle;
import android.view.View;

import com.dralavia.fakecall.R;

/**
 * The menu's voice tab: the voice list screen (recording, playing and deleting voices), opened
 * without a call's voice.
 */
public class VoicemanageActivity extends VoicelistActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
    	super.onCreate(savedInstanceState);
    	// In the tab screen, finish() would close the whole tab screen: no "no voice" here.
    	findViewById(R.id.no_voice).setVisibility(View.GONE);
	}

	

	@Override
	protected void onPause() {
		
		// The checks cover a player never assigned and one whose file failed to prepare.
		if(mediaPlayer != null && mediaPlayer.isPlaying())
			mediaPlayer.stop();
		
		super.onPause();
	}
}
