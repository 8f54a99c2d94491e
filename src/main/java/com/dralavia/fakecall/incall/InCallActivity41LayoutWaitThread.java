/*
 * Checks every 200 ms whether the end, answer, phone and circle buttons all have nonzero widths.
 * Once they do, it clears layoutPending and posts one location read to the UI thread.
 */
package com.dralavia.fakecall.incall;

@SuppressWarnings("deprecation")
class InCallActivity41LayoutWaitThread extends Thread {
	final InCallActivity41Handler handler;

	InCallActivity41LayoutWaitThread(InCallActivity41Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		while (handler.activity.layoutPending) {
			try {

				if ((handler.activity.endButton.getWidth() != 0)
						&& (handler.activity.answerButton.getWidth() != 0)
						&& (handler.activity.phoneButton.getWidth() != 0)
						&& (handler.activity.circleButton.getWidth() != 0)) {
					// Cleared before posting so this pass is the last and the reader is posted
					// once.
					handler.activity.layoutPending = false;
					handler.activity
							.runOnUiThread(new InCallActivity41LocationReader(
									this));
				}
				Thread.sleep(200L);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}
}
