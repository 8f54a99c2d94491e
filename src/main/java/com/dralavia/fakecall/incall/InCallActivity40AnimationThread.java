package com.dralavia.fakecall.incall;

class InCallActivity40AnimationThread extends Thread {
	final InCallActivity40Handler handler;

	InCallActivity40AnimationThread(InCallActivity40Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		// Posts one frame every 200 ms until waveRunning is cleared; an interrupt is only logged and
		// the loop keeps going.
		while (handler.activity.waveRunning) {
			try {
				handler.activity.runOnUiThread(new InCallActivity40FrameUpdater(
						this));
				Thread.sleep(200L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	}
}
