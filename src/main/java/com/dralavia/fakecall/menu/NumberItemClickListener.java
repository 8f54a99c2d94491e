/*
 * Looks up the number field's trimmed text rather than the clicked row. This assumes the field
 * already holds the picked suggestion when the click arrives.
 */
package com.dralavia.fakecall.menu;

import android.view.View;
import android.widget.AdapterView;

/**
 * A suggestion picked in QuickMessageActivity's number field: the name is looked up for the
 * picked number.
 */
final class NumberItemClickListener implements AdapterView.OnItemClickListener {
    final QuickMessageActivity activity;

    NumberItemClickListener(QuickMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QuickMessageActivity.lookupContact(activity, activity.numberView.getText().toString().trim());
    }
}
