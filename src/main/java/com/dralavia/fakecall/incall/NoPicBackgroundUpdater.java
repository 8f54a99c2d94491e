/*
 * Runs on the UI thread after photo loading ends and sets the photo view to the Samsung no-picture
 * drawable.
 */
package com.dralavia.fakecall.incall;

import com.dralavia.fakecall.R;

final class NoPicBackgroundUpdater implements Runnable {
	final BackgroundAnimationThread thread;

	NoPicBackgroundUpdater(BackgroundAnimationThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		thread.activity.photoView.setBackgroundResource(R.drawable.samsung_no_pic);
	}
}
