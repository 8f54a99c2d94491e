package com.dralavia.fakecall;

import android.content.Intent;
import android.view.View;

/**
 * Opens MenuActivity on tab 1, the share tab as added in MenuActivity.onCreate.
 */
final class ShareTabListener implements View.OnClickListener {
	final FakeCallActivity activity;
	ShareTabListener(FakeCallActivity fakecallActivity) {
		activity = fakecallActivity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, MenuActivity.class);
	    intent.putExtra("currentTab", 1);
	    activity.startActivity(intent);
	}
}
