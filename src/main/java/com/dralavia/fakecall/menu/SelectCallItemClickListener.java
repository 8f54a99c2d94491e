/*
 * Returns the tapped list entry to the caller. The item's value goes back as extra "id" and its
 * label as "name", with RESULT_OK, and the activity then finishes.
 */
package com.dralavia.fakecall.menu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dralavia.fakecall.obj.LabelValue;

// 选择通话项点击事件

class SelectCallItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCallActivity activity;

    SelectCallItemClickListener(SelectCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.items directly, so that list must be in the same order as the
        // adapter's rows.
        final LabelValue value = (LabelValue) activity.items.get(position);
        final Intent data = new Intent();
        data.putExtra("id", value.getValue());
        data.putExtra("name", value.getLabel());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
