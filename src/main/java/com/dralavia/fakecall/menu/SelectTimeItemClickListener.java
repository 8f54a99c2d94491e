/*
 * Turns a tapped preset delay in the time list into a numeric time type on the activity's call and
 * applies it at once. The custom entry instead opens the date picker, which leads on to the date
 * and then the time confirm listeners.
 */
package com.dralavia.fakecall.menu;

import android.view.View;
import android.widget.AdapterView;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.obj.TypedText;

//  选择时间项点击事件

class SelectTimeItemClickListener implements AdapterView.OnItemClickListener {
    final SelectTimeActivity activity;
    SelectTimeItemClickListener(SelectTimeActivity activity) {
        this.activity = activity;
    }

    /**
     * Switches on the item's string resource id. The type codes are: 10 s 0, 30 s 1, 1 min 2, 5 min 3,
     * 15 min 4, 30 min 5, 45 min 6; 7 is set only by the date and time pickers.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final TypedText type = (TypedText) activity.items.get(position);
        // The switch runs on a string resource id stored in the TypedText, so each case must match
        // the id the list was built with. An unknown id does nothing. For example, tapping the
        // 5-minute entry sets type 3, and then applySelectedTime runs.
        switch (type.getType()) {
            case R.string.minute_later_1:
                activity.call.setTimeType(2);
                activity.applySelectedTime();
                break;
            case R.string.new_call_time_15:
                activity.call.setTimeType(4);
                activity.applySelectedTime();
                break;
            case R.string.new_call_time_30:
                activity.call.setTimeType(5);
                activity.applySelectedTime();
                break;
            case R.string.new_call_time_45:
                activity.call.setTimeType(6);
                activity.applySelectedTime();
                break;
            case R.string.new_call_time_5:
                activity.call.setTimeType(3);
                activity.applySelectedTime();
                break;
            case R.string.newcall_timedialog_custom_btn:
                // No type is set here; type 7 is written later, once a date is confirmed.
                activity.showDatePicker();
                break;
            case R.string.second_later_10:
                activity.call.setTimeType(0);
                activity.applySelectedTime();
                break;
            case R.string.second_later_30:
                activity.call.setTimeType(1);
                activity.applySelectedTime();
                break;
            default:break;
        }
    }
}
