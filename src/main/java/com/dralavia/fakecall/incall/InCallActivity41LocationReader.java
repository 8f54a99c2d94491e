/*
 * Runs on the UI thread after layout and stores the screen x/y of the answer, circle, end and
 * message buttons in the activity's X/Y fields.
 */
package com.dralavia.fakecall.incall;

class InCallActivity41LocationReader implements Runnable {
	final InCallActivity41LayoutWaitThread thread;

	InCallActivity41LocationReader(InCallActivity41LayoutWaitThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		// The same two-element buffer serves all four calls: index 0 gets x and index 1 gets y,
		// and each pair is copied before the next call overwrites it.
		int location[] = new int[2];
		thread.handler.activity.answerButton.getLocationOnScreen(location);
		thread.handler.activity.answerX = location[0];
		thread.handler.activity.answerY = location[1];

		thread.handler.activity.circleButton.getLocationOnScreen(location);
		thread.handler.activity.circleX = location[0];
		thread.handler.activity.circleY = location[1];

		thread.handler.activity.endButton.getLocationOnScreen(location);
		thread.handler.activity.endX = location[0];
		thread.handler.activity.endY = location[1];

		thread.handler.activity.messageButton.getLocationOnScreen(location);
		thread.handler.activity.messageX = location[0];
		thread.handler.activity.messageY = location[1];

	}

}
