/*
 * Runs on the UI thread. It shows the iconIds drawable at touchSlot, then advances touchSlot
 * through 0–6 and wraps, so iconIds needs at least seven entries.
 */
package com.dralavia.fakecall.incall;

final class BackgroundFrameUpdater implements Runnable {
	final BackgroundAnimationThread thread;

	BackgroundFrameUpdater(BackgroundAnimationThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		thread.activity.photoView.setBackgroundResource(thread.activity.iconIds[thread.activity.touchSlot]);
		thread.activity.touchSlot = 1 + thread.activity.touchSlot;
		if (thread.activity.touchSlot > 6) {
			thread.activity.touchSlot = 0;
		}
	}
}
