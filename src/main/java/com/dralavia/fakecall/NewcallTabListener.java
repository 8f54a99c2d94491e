package com.dralavia.fakecall;

import android.content.Intent;
import android.view.View;

/**
 * Opens MenuActivity on tab 2, the newcall tab as added in MenuActivity.onCreate.
 */
final class NewcallTabListener implements View.OnClickListener {
	final FakeCallActivity activity;
	NewcallTabListener(FakeCallActivity fakecallActivity) {
		activity = fakecallActivity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, MenuActivity.class);
	    intent.putExtra("currentTab", 2);
	    activity.startActivity(intent);
	}
}
