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
		
		// The null check covers the case where no player was ever assigned.
		if(mediaPlayer != null)
			mediaPlayer.stop();
		
		super.onPause();
	}
}
