/*
 * When a suggestion is tapped, looks up a contact by the trimmed text now in the fragment's name
 * field, then detaches the suggestion adapter.
 */
package com.dralavia.fakecall.menu;

import android.view.View;
import android.widget.AdapterView;

class NameSuggestItemClickListener implements AdapterView.OnItemClickListener {

	final NewCallFragment fragment;

	NameSuggestItemClickListener(NewCallFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// position and id are ignored; the lookup relies on the text the field holds after the
		// tap.
		fragment.findContactByName(fragment.nameInput.getText().toString().trim());
		// Removing the adapter stops further suggestions from appearing.
		fragment.nameInput.setAdapter(null);
	}
}
