package com.dralavia.fakecall;

import android.content.DialogInterface;

/**
 * Closes the rating dialog. The counter has already moved past 3, so the dialog will not come
 * back.
 */
final class DismissListener implements DialogInterface.OnClickListener {
	final FakeCallActivity activity;
	DismissListener(FakeCallActivity fakecallActivity) {
		activity = fakecallActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
}
