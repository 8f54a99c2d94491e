/*
 * Background loop behind the GS3 handle dots that sleeps off the UI thread and posts each step
 * through runOnUiThread, so dotIndex and the ImageViews are only touched on the UI thread.
 * Clearing dotsAnimating or assigning a new pulseThread ends this loop after its current sleep.
 */
package com.dralavia.fakecall.incall;

import android.graphics.Color;
import android.graphics.PorterDuff;

/**
 * While dotsAnimating holds and this is the screen's latest pulse loop, tints the three blue and
 * three red dots of the GS3 handle one after the other every 250 ms.
 */
final class Gs3ColorPulseThread extends Thread {
	final InCallActivitySamsungGS3 activity;

	Gs3ColorPulseThread(InCallActivitySamsungGS3 gs3) {
		this.activity = gs3;
	}

	@Override
	public final void run() {
		while (activity.dotsAnimating && activity.pulseThread == this) {
			try {
				sleep(250L);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						step();
					}
				});
			} catch (InterruptedException e) {
				// An interrupt does not end the loop; only the two flags checked above do.
				e.printStackTrace();
			}
		}
	}

	private void step() {
		// The dot lit on the previous tick is dimmed, then the current one is lit.
		int i = activity.dotIndex;
		// Example with dotIndex 2: dot 1 gets overlayColors[0], then dot 2 gets overlayColors[2],
		// then dotIndex becomes 3 and wraps to 0.
		if (i == 0) {
			tint(2, activity.overlayColors[1]);
		} else if (i == 1) {
			tint(0, activity.overlayColor);
		} else if (i == 2) {
			tint(1, activity.overlayColors[0]);
		}
		// overlayColors must hold at least three entries, since i runs from 0 to 2.
		tint(i, activity.overlayColors[i]);
		activity.dotIndex++;
		if (activity.dotIndex >= 3) {
			activity.dotIndex = 0;
		}
	}

	private void tint(int index, String color) {
		// SRC_ATOP colours only the opaque pixels of each dot, and the blue and red dots at the
		// same index always share a colour.
		activity.dotViews[index].setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
		activity.redDotViews[index].setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
	}
}
