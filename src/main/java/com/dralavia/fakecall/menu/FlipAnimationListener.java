/*
 * Listens to the first half of a flip on the quick-call root layout, and when it ends posts a
 * FlipRunnable with the same direction to play the second half.
 */
package com.dralavia.fakecall.menu;

import android.view.animation.Animation;

final class FlipAnimationListener implements Animation.AnimationListener {

	final QuickcallActivity activity;
	private final int direction;

	FlipAnimationListener(QuickcallActivity activity, int direction) {
		this.activity = activity;
		this.direction = direction;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.rootLayout.post(new FlipRunnable(activity, direction));
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

}
