package com.dralavia.fakecall.incall;

class InCallActivity41LocationReader implements Runnable {
	final InCallActivity41LayoutWaitThread thread;

	InCallActivity41LocationReader(InCallActivity41LayoutWaitThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		// One array is reused for every view. x lands in [0] and y in [1], so each pair is copied
		// out before the next getLocationOnScreen call overwrites it.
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
