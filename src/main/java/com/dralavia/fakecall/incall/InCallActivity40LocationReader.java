package com.dralavia.fakecall.incall;

class InCallActivity40LocationReader implements Runnable {
	final InCallActivity40LayoutWaitThread thread;

	InCallActivity40LocationReader(InCallActivity40LayoutWaitThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		// One two-element array is reused. getLocationOnScreen writes x into [0] and y into [1],
		// so each pair must be copied out before the next call overwrites it.
		int location[] = new int[2];
		thread.handler.activity.acceptButton.getLocationOnScreen(location);
		thread.handler.activity.acceptButtonX = location[0];
		thread.handler.activity.acceptButtonY = location[1];

		thread.handler.activity.slider.getLocationOnScreen(location);
		thread.handler.activity.sliderX = location[0];
		thread.handler.activity.sliderTop = location[1];

		thread.handler.activity.rightButton.getLocationOnScreen(location);
		thread.handler.activity.rightButtonX = location[0];
		thread.handler.activity.rightButtonY = location[1];

		thread.handler.activity.leftButton.getLocationOnScreen(location);
		thread.handler.activity.leftButtonX = location[0];
		thread.handler.activity.leftButtonY = location[1];
	}
}
