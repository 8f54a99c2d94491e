/*
 * On message 0, starts the frame-animation thread and the layout-wait thread. Each thread's loop
 * flag is raised first so it doesn't exit at once; other messages are ignored.
 */
package com.dralavia.fakecall.incall;

import android.os.Handler;
import android.os.Message;

class InCallActivity40Handler extends Handler {
	final InCallActivity40 activity;

	InCallActivity40Handler(InCallActivity40 activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Set before start() so the new thread's first while check passes.
			activity.waveRunning = true;
			new InCallActivity40AnimationThread(this).start();

			activity.layoutPending = true;
			new InCallActivity40LayoutWaitThread(this).start();

			break;
		default:
			break;
		}
	}
}
