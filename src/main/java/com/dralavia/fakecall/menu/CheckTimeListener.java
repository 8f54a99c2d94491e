/*
 * Start-button handler for a quick call: with no delay chosen it shows a toast, otherwise it
 * places the call.
 */
package com.dralavia.fakecall.menu;

import android.view.View;
import android.widget.Toast;

import com.dralavia.fakecall.R;

final class CheckTimeListener implements View.OnClickListener {

	final QuickcallActivity activity;

	CheckTimeListener(QuickcallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Zero means nothing is chosen; TimeSetListener stores -1 for a future clock time, which
		// also passes this check.
		if (activity.delaySeconds == 0) {
			Toast.makeText(activity, R.string.quickcall_checktime_null_text, Toast.LENGTH_SHORT).show();
		} else {
			QuickcallActivity.placeCall(activity);
		}
	}
}
