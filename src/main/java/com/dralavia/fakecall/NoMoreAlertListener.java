package com.dralavia.fakecall;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Pressing "no more" stores alert=false in the "noSdcardAlert" preferences, so FakecallActivity
 * stops showing the storage warning.
 */
final class NoMoreAlertListener implements DialogInterface.OnClickListener {
	final FakecallActivity activity;
	private final SharedPreferences.Editor editor;
	NoMoreAlertListener(FakecallActivity fakecallActivity, SharedPreferences.Editor editor) {
		activity = fakecallActivity;
		this.editor = editor;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		editor.putBoolean("alert", false).commit();
	}
}
