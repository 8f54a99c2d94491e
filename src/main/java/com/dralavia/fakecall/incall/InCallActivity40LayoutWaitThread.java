/*
 * Polls every 200 ms until the end, answer, phone and circle buttons all have nonzero widths,
 * which means layout is done. It then clears layoutPending and posts one location read to the UI
 * thread.
 */
package com.dralavia.fakecall.incall;

@SuppressWarnings("deprecation")
class InCallActivity40LayoutWaitThread extends Thread {
	final InCallActivity40Handler handler;

	InCallActivity40LayoutWaitThread(InCallActivity40Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		while (handler.activity.layoutPending) {
			try {
				if (handler.activity.endButton.getWidth() != 0
						&& handler.activity.answerButton.getWidth() != 0
						&& handler.activity.phoneButton.getWidth() != 0
						&& handler.activity.circleButton.getWidth() != 0) {
					// Cleared before posting so the loop ends after this pass and the reader is
					// posted once.
					handler.activity.layoutPending = false;
					handler.activity
							.runOnUiThread(new InCallActivity40LocationReader(
									this));
				}
				Thread.sleep(200L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	}
}
