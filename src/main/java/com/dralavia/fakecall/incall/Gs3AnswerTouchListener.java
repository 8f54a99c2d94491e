/*
 * Touch listener for the GS3 answer handle that writes straight into InCallActivitySamsungGS3's
 * view fields, so those views must be bound before it is attached. A press only swaps the blue
 * handle images. A release tears down the incoming-call controls and hands over to
 * onCallConnected.
 */
package com.dralavia.fakecall.incall;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dralavia.fakecall.R;

/**
 * Handles the touch that answers the call. Pressing swaps in the big blue view, and releasing
 * hides the answer and decline controls, shows the volume control, and connects the call.
 */
final class Gs3AnswerTouchListener implements View.OnTouchListener {
	/**
	 * Screen whose views and call callbacks this listener drives.
	 */
	final InCallActivitySamsungGS3 activity;

	Gs3AnswerTouchListener(InCallActivitySamsungGS3 gs3) {
		this.activity = gs3;
	}

	public final boolean onTouch(View view, MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.activity.bigBlueView.setVisibility(View.VISIBLE);
			this.activity.littleBlueView.setVisibility(View.INVISIBLE);
			break;
		case MotionEvent.ACTION_UP:
			// Both red and blue handles, both arrow layouts and the answer and decline views are
			// hidden, so nothing of the incoming layout is left for a second gesture.
			this.activity.bigRedView.setVisibility(View.INVISIBLE);
			this.activity.littleRedView.setVisibility(View.INVISIBLE);
			this.activity.answerView.setVisibility(View.INVISIBLE);
			this.activity.rightArrowLayout.setVisibility(View.INVISIBLE);
			this.activity.bigBlueView.setVisibility(View.INVISIBLE);
			this.activity.littleBlueView.setVisibility(View.INVISIBLE);
			this.activity.endCallView.setVisibility(View.INVISIBLE);
			this.activity.leftArrowLayout.setVisibility(View.INVISIBLE);
			((ImageView) this.activity.findViewById(R.id.gs3_volume)).setVisibility(View.VISIBLE);
			// Called last, after the layout has been switched to the in-call state.
			this.activity.onCallConnected();
			break;
		}

		// Consuming ACTION_DOWN by returning true is what makes this view receive the later
		// ACTION_UP.
		return true;
	}
}
