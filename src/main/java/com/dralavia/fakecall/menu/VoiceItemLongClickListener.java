/*
 * Long press handler for the voice list. It logs the event, and for a position inside the shared
 * song list it opens the activity's delete dialog and refreshes the adapter. Otherwise it shows a
 * short no-message toast.
 */
package com.dralavia.fakecall.menu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.util.AppUtils;
import com.dralavia.fakecall.util.ErrorReporter;

class VoiceItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final VoicelistActivity activity;

    VoiceItemLongClickListener(VoicelistActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ErrorReporter.logEvent(activity, "选择录音页", "删除录音", "长按删除录音", null);
        // A position outside 0 to size minus one, such as 5 in a five-item list, gets the toast
        // instead.
        if (position >= 0 && position < AppUtils.getSongs().size()) {
            activity.showDeleteDialog(position);
            activity.adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_msg), Toast.LENGTH_SHORT).show();
        }
        // The long press is reported as handled, so the item click does not follow it.
        return true;
    }
}
