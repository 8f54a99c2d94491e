/*
 * Switches QuickcallActivity from its call page to the ring setup page. It marks the setup page as
 * shown, labels the page button with the current call page name, and starts the flip.
 */
package com.dralavia.fakecall.menu;

import android.view.View;

import com.dralavia.fakecall.util.MediaUtils;

final class RingSetupClickListener implements View.OnClickListener {

	final QuickcallActivity activity;

	RingSetupClickListener(QuickcallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Set the flag before the flip. The flip turns 0 to 90 degrees with direction 1, which
		// opens the setup page.
		activity.ringPageShown = true;
		activity.selectPageButton.setText(MediaUtils.getCallPageName(activity));
		activity.playFlipAnimation(1, 0.0F, 90F);
	}
}
