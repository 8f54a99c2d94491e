package com.dralavia.fakecall.menu;

import android.view.animation.Animation;

final class FlipAnimationListener implements Animation.AnimationListener {

	final QuickcallActivity activity;
	private final int direction;

	private FlipAnimationListener(QuickcallActivity activity, int direction) {
		this.activity = activity;
		this.direction = direction;
	}

	/**
	 * The byte argument is ignored; this only forwards to the private constructor.
	 */
	FlipAnimationListener(QuickcallActivity activity, int direction, byte unused) {
		this(activity, direction);
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Posting runs the page swap and second half-turn after this callback returns, not inside
		// it.
		activity.rootLayout.post(new FlipRunnable(activity, direction));
	}

	@Override
	public final void onAnimationRepeat(Animation unused) {
	}

}
