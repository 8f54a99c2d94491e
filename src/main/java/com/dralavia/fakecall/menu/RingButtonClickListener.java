/*
 * Opens the system ringtone picker. It lists ringtones only, offers a silent entry, and has the
 * activity's current ringUri preselected.
 */
package com.dralavia.fakecall.menu;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;

/**
 * Ring button of the quick-call setup page: opens the ringtone picker; QuickcallActivity's
 * onActivityResult takes the picked ringtone under request code 0.
 */
final class RingButtonClickListener implements View.OnClickListener {

	final QuickcallActivity activity;

	RingButtonClickListener(QuickcallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
		// ringUri must not be null, because Uri.parse throws on null.
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(activity.ringUri));
		activity.startActivityForResult(intent, 0);
	}
}
