package com.dralavia.fakecall.incall;

class InCallActivity40FrameUpdater implements Runnable {
	final InCallActivity40AnimationThread thread;

	InCallActivity40FrameUpdater(InCallActivity40AnimationThread thread) {
		this.thread = thread;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void run() {
		// Runs on the UI thread. waveIndex is the frame index and wraps from 5 to 0, so
		// waveDrawables needs at least five entries.
		thread.handler.activity.waveButton
				.setBackgroundResource((thread.handler.activity.waveDrawables[thread.handler.activity.waveIndex]));
		thread.handler.activity.waveIndex++;
		if (thread.handler.activity.waveIndex >= 5) {
			thread.handler.activity.waveIndex = 0;
		}
	}
}
