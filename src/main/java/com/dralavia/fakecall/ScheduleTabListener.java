package com.dralavia.fakecall;

import android.content.Intent;
import android.view.View;

/**
 * Opens MenuActivity on tab 3, the schedule tab as added in MenuActivity.onCreate.
 */
final class ScheduleTabListener implements View.OnClickListener {
	final FakeCallActivity activity;
	ScheduleTabListener(FakeCallActivity fakecallActivity) {
		activity = fakecallActivity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, MenuActivity.class);
	    intent.putExtra("currentTab", 3);
	    activity.startActivity(intent);
	}
}
