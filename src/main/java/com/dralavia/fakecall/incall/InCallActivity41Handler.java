/*
 * On message 0, starts the 150 ms frame-animation thread and the layout-wait thread, raising each
 * loop flag first. Every message, 0 or not, then goes on to super.handleMessage.
 */
package com.dralavia.fakecall.incall;

import android.os.Handler;
import android.os.Message;

class InCallActivity41Handler extends Handler {
	final InCallActivity41 activity;

	InCallActivity41Handler(InCallActivity41 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 0:
			// Set before start() so the new thread's first while check passes.
			activity.waveRunning = true;
			new InCallActivity41AnimationThread(this).start();

			activity.layoutPending = true;
			new InCallActivity41LayoutWaitThread(this).start();

			break;
		default:
			break;
		}

		super.handleMessage(msg);
	}
}
