/*
 * Contact button handler on the quick-call screen: it hides the keyboard for the name field and
 * opens the system contact picker.
 */
package com.dralavia.fakecall.menu;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dralavia.fakecall.util.AppUtils;

final class PickContactListener implements View.OnClickListener {

	final QuickcallActivity activity;

	PickContactListener(QuickcallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		AppUtils.hideSoftInput(activity, activity.nameInput);

		// API levels above 4 use the newer contacts provider URI
		int sdkVersion = Integer.parseInt(android.os.Build.VERSION.SDK);
		if (sdkVersion > 4) {
			Intent intent = new Intent(Intent.ACTION_PICK, Uri.parse("content://com.android.contacts/contacts"));
			// The picked contact comes back to the activity's onActivityResult under request code
			// 88, and both branches use that same code.
			activity.startActivityForResult(intent, 88);
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK, Uri.parse("content://contacts/people/"));
			activity.startActivityForResult(intent, 88);
		}
	}
}
