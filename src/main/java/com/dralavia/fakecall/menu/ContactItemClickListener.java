/*
 * When a contact suggestion is picked, fills the message fragment from the trimmed text now in the
 * name field, then detaches the field's adapter.
 */
package com.dralavia.fakecall.menu;

import android.view.View;
import android.widget.AdapterView;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final MessageFragment fragment;

    ContactItemClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        fragment.fillFromLookup(fragment.nameInput.getText().toString().trim());
        fragment.nameInput.setAdapter(null);
    }
}
