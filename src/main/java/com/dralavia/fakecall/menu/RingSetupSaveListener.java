/*
 * Leaves the ring setup page. It clears ringPageShown, turns the vibrate box into the stored
 * string, writes the ring settings held on QuickcallActivity to the database, and flips back.
 */
package com.dralavia.fakecall.menu;

import android.view.View;

import com.dralavia.fakecall.sql.DBAdapter;

final class RingSetupSaveListener implements View.OnClickListener {

	final QuickcallActivity activity;

	RingSetupSaveListener(QuickcallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.ringPageShown = false;
		
		// Vibrate is stored as the string "yes" or "no", not as a boolean.
		if (activity.vibrateBox.isChecked()) {
			activity.vibrate = "yes";
		} else {
			activity.vibrate = "no";
		}
		
		// All seven values come from the activity's fields, so any change made on the page must
		// already be stored there before this click.
		DBAdapter sqlite = new DBAdapter(activity);
		sqlite.updateMysetRing(activity.ringUri, activity.ringName, activity.volume,
				activity.vibrate, activity.voice, activity.voiceName, activity.repeat);
		// Direction -1 turns 360 to 270 degrees. FlipRunnable then brings back the call page.
		activity.playFlipAnimation(-1, 360F, 270F);
	}
}
