/*
 * Photo-area loop for InCallActivitySamsungGS3 that sleeps off the UI thread and posts each frame
 * change through runOnUiThread, so photoFrame is only advanced on the UI thread.
 */
package com.dralavia.fakecall.incall;

import com.dralavia.fakecall.R;

/**
 * While photoAnimating holds and this is the screen's latest cycle loop, shows the seven
 * placeholder frames in the GS3 photo area, one every 250 ms, then leaves the static no-picture
 * image.
 */
final class Gs3ImageCycleThread extends Thread {
	final InCallActivitySamsungGS3 activity;

	Gs3ImageCycleThread(InCallActivitySamsungGS3 gs3) {
		this.activity = gs3;
	}

	@Override
	public final void run() {
		while (activity.photoAnimating && activity.cycleThread == this) {
			try {
				sleep(250L);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.photoView.setBackgroundResource(activity.photoFrames[activity.photoFrame]);
						activity.photoFrame++;
						// Wraps after index 6, so the sequence runs 0, 1, …, 6, 0 and photoFrames
						// needs at least seven entries.
						if (activity.photoFrame > 6) {
							activity.photoFrame = 0;
						}
					}
				});
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Posted after any pending frame runnable, so it runs last on the UI queue and leaves the
		// static image in place.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.photoView.setBackgroundResource(R.drawable.samsung_no_pic);
			}
		});
	}
}
