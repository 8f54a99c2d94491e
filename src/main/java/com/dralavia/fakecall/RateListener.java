package com.dralavia.fakecall;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this package's store page in whatever app handles the URL.
 */
final class RateListener implements DialogInterface.OnClickListener {
	final FakeCallActivity activity;
	RateListener(FakeCallActivity fakecallActivity) {
		activity = fakecallActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Uri uri = Uri.parse("http://market.android.com/details?id=com.dralavia.fakecall");
		activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
}
