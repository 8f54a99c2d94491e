/*
 * Every action stamps callStartTime with the current time. Action 0 then calls onCallConnected,
 * action 1 calls onCallEnded, and any other value only records the time.
 */
package com.dralavia.fakecall.incall;

import java.util.Date;

import com.dralavia.fakecall.widget.CallActionListener;

final class CallStateListener implements CallActionListener {
	final IncallBaseActivity activity;

	CallStateListener(IncallBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCallAction(final int action) {
		activity.callStartTime = new Date();
		if (action == 0) {
			activity.onCallConnected();
		} else if (action == 1) {
			activity.onCallEnded();
		}
	}
}
