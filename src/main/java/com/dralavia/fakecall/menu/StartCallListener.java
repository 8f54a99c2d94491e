package com.dralavia.fakecall.menu;

import android.view.View;

/**
 * The start button hands off directly to QuickcallActivity.startCall.
 */
final class StartCallListener implements View.OnClickListener {

	final QuickcallActivity activity;

	StartCallListener(QuickcallActivity quickcallactivity) {
		activity = quickcallactivity;
	}

	@Override
	public final void onClick(View view) {
		QuickcallActivity.showSelectPageDialog(activity);
	}
}
