package com.dralavia.fakecall;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Pressing "no more" stores alert=false in the "noSdcardAlert" preferences, so FakeCallActivity
 * stops showing the storage warning.
 */
final class NoMoreAlertListener implements DialogInterface.OnClickListener {
	final FakeCallActivity activity;
	private final SharedPreferences.Editor editor;
	NoMoreAlertListener(FakeCallActivity fakecallActivity, SharedPreferences.Editor editor) {
		activity = fakecallActivity;
		this.editor = editor;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		editor.putBoolean("alert", false).commit();
	}
}
