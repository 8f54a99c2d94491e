package com.dralavia.fakecall.menu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class ContactPickListener implements AdapterView.OnItemClickListener {

	final QuickcallActivity activity;

	ContactPickListener(QuickcallActivity quickcallactivity) {
		activity = quickcallactivity;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// The clicked row must be a TextView. Its text is passed on as the number.
		String number = ((TextView) view).getText().toString();
		QuickcallActivity.lookupContact(activity, number);
	}
}
