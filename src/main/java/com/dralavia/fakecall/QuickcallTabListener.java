package com.dralavia.fakecall;

import android.content.Intent;
import android.view.View;

/**
 * Opens MenuActivity on tab 0, the quickcall tab as added in MenuActivity.onCreate.
 */
final class QuickcallTabListener implements View.OnClickListener {
	final FakeCallActivity activity;
	QuickcallTabListener(FakeCallActivity fakecallActivity) {
		activity = fakecallActivity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, MenuActivity.class);
        intent.putExtra("currentTab", 0);
        activity.startActivity(intent);
	}
}
