/*
 * Second half of the quick-call screen flip. It swaps which of the call layout and the ring-setup
 * layout is visible and gives it focus. Going to ring setup (direction zero or more) reloads the
 * voice list; going back (negative) calls refreshAd. It then rotates the root layout the rest of
 * the way over 500 ms.
 */
package com.dralavia.fakecall.menu;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.dralavia.fakecall.util.FlipAnimation;

final class FlipRunnable implements Runnable {

	final QuickcallActivity activity;
	private final int direction;

	public FlipRunnable(QuickcallActivity activity, int direction) {
		this.activity = activity;
		this.direction = direction;
	}

	@Override
	public final void run() {
		
		// The pivot is the layout's middle; for example, 480 by 800 pixels gives (240, 400).
		float centerX = activity.rootLayout.getWidth() / 2.0F;
		float centerY = activity.rootLayout.getHeight() / 2.0F;
		
		FlipAnimation rotation;
		
		if (direction >= 0) {
			activity.callLayout.setVisibility(View.GONE);
			activity.ringSetupLayout.setVisibility(View.VISIBLE);
			activity.ringSetupLayout.requestFocus();
			activity.loadVoiceList();
			rotation = new FlipAnimation(270F, 360F, centerX, centerY, false);
		} else {
			activity.ringSetupLayout.setVisibility(View.GONE);
			activity.callLayout.setVisibility(View.VISIBLE);
			activity.callLayout.requestFocus();
			activity.refreshAd();
			rotation = new FlipAnimation(90F, 0.0F, centerX, centerY, false);
		}
		
		rotation.setDuration(500L);
		// setFillAfter keeps the final 360 or 0 degree state after the run ends instead of
		// snapping back.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new DecelerateInterpolator());
		activity.rootLayout.startAnimation(rotation);
	}
}
