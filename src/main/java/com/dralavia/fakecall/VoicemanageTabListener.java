package com.dralavia.fakecall;

import android.content.Intent;
import android.view.View;

/**
 * Opens MenuActivity on tab 4, the voicemanage tab as added in MenuActivity.onCreate.
 */
final class VoicemanageTabListener implements View.OnClickListener {
	final FakeCallActivity activity;
	VoicemanageTabListener(FakeCallActivity fakecallActivity) {
		activity = fakecallActivity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, MenuActivity.class);
	    intent.putExtra("currentTab", 4);
	    activity.startActivity(intent);
	}
}
