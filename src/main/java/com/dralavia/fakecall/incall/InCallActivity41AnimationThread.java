package com.dralavia.fakecall.incall;

class InCallActivity41AnimationThread extends Thread {
	final InCallActivity41Handler handler;

	InCallActivity41AnimationThread(InCallActivity41Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		// Posts one frame every 150 ms while waveRunning stays true; an interrupt is only logged.
		while (handler.activity.waveRunning) {
			try {
				handler.activity.runOnUiThread(new InCallActivity41FrameUpdater(
						this));

				Thread.sleep(150);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}

		}
	}
}
