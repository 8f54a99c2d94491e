/*
 * When a row of a suggestion list is clicked, the row's displayed text is passed, with the owning
 * activity, to QuickcallActivity's static lookupContact.
 */
package com.dralavia.fakecall.menu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class ContactSuggestionClickListener implements AdapterView.OnItemClickListener {

	final QuickcallActivity activity;

	ContactSuggestionClickListener(QuickcallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// The clicked row must be a TextView. Its text is looked up as a name or a number.
		String input = ((TextView) view).getText().toString();
		QuickcallActivity.lookupContact(activity, input);
	}
}
