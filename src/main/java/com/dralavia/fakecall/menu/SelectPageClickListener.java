/*
 * Click listener that holds QuickcallActivity only to pass it to the static showSelectPageDialog.
 * It keeps no state of its own.
 */
package com.dralavia.fakecall.menu;

import android.view.View;

/**
 * The call page button opens QuickcallActivity's dialog for choosing the incoming-call page.
 */
final class SelectPageClickListener implements View.OnClickListener {

	final QuickcallActivity activity;

	SelectPageClickListener(QuickcallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		QuickcallActivity.showSelectPageDialog(activity);
	}
}
