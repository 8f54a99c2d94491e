/*
 * Polls the activity's loadingPhoto flag every 250 ms and posts a frame update to the UI thread
 * each time. Once the flag clears, it posts the no-photo background.
 */
package com.dralavia.fakecall.incall;

final class BackgroundAnimationThread extends Thread {
	final InCallActivitySamsung activity;

	BackgroundAnimationThread(InCallActivitySamsung activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		while (this.activity.loadingPhoto) {
			try {
				sleep(250L);
				activity.runOnUiThread(new BackgroundFrameUpdater(this));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		activity.runOnUiThread(new NoPicBackgroundUpdater(this));
	}
}
