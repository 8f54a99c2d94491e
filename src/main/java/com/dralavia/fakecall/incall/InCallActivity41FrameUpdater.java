package com.dralavia.fakecall.incall;

class InCallActivity41FrameUpdater implements Runnable {
	final InCallActivity41AnimationThread thread;

	InCallActivity41FrameUpdater(InCallActivity41AnimationThread thread) {
		this.thread = thread;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void run() {
		// Runs on the UI thread. waveFrame cycles from 0 to 9, so waveFrames must hold at least
		// ten frames.
		thread.handler.activity.waveButton
				.setBackgroundResource(thread.handler.activity.waveFrames[thread.handler.activity.waveFrame]);

		thread.handler.activity.waveFrame++;

		if (thread.handler.activity.waveFrame >= 10) {
			thread.handler.activity.waveFrame = 0;
		}
	}
}
