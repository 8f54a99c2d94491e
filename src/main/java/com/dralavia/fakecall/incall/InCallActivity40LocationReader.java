/*
 * Runs on the UI thread once layout is done and copies the on-screen positions of the answer,
 * circle, end and message buttons into the activity's left/top fields.
 */
package com.dralavia.fakecall.incall;

class InCallActivity40LocationReader implements Runnable {
	final InCallActivity40LayoutWaitThread thread;

	InCallActivity40LocationReader(InCallActivity40LayoutWaitThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		// One buffer is reused: getLocationOnScreen writes x into index 0 and y into index 1, and
		// each pair is copied out before the next call overwrites it.
		int location[] = new int[2];
		thread.handler.activity.answerButton.getLocationOnScreen(location);
		thread.handler.activity.answerLeft = location[0];
		thread.handler.activity.answerTop = location[1];

		thread.handler.activity.circleButton.getLocationOnScreen(location);
		thread.handler.activity.circleLeft = location[0];
		thread.handler.activity.circleTop = location[1];

		thread.handler.activity.endButton.getLocationOnScreen(location);
		thread.handler.activity.endLeft = location[0];
		thread.handler.activity.endTop = location[1];

		thread.handler.activity.messageButton.getLocationOnScreen(location);
		thread.handler.activity.messageLeft = location[0];
		thread.handler.activity.messageTop = location[1];
	}
}
