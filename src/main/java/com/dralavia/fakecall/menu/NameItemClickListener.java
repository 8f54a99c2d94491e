/*
 * Looks up the name field's trimmed text rather than the clicked row. This relies on the field
 * already holding the chosen suggestion when the click arrives, with surrounding spaces removed.
 */
package com.dralavia.fakecall.menu;

import android.view.View;
import android.widget.AdapterView;

/**
 * A contact suggestion picked in QuickMessageActivity's name field: the number is looked up for
 * the picked name.
 */
final class NameItemClickListener implements AdapterView.OnItemClickListener {
    final QuickMessageActivity activity;

    NameItemClickListener(QuickMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QuickMessageActivity.lookupContact(activity, activity.nameView.getText().toString().trim());
    }
}
