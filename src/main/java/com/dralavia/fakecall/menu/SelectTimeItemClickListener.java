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
     * Switches on the item's string resource id. The type codes are: now 0, sec 1, min 2, week 3,
     * hour 4, day 5, month 6; 7 is set only by the date and time pickers.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final TypedText type = (TypedText) activity.items.get(position);
        switch (type.getType()) {
            case R.string.min:
                activity.call.setType(2);
                activity.applySelectedTime();
                break;
            case R.string.hour:
                activity.call.setType(4);
                activity.applySelectedTime();
                break;
            case R.string.day:
                activity.call.setType(5);
                activity.applySelectedTime();
                break;
            case R.string.month:
                activity.call.setType(6);
                activity.applySelectedTime();
                break;
            case R.string.week:
                activity.call.setType(3);
                activity.applySelectedTime();
                break;
            // Opens the date picker without setting a type; the type is set when the date is
            // confirmed.
            case R.string.pick_date:
                activity.showDatePicker();
                break;
            case R.string.params_is_now:
                activity.call.setType(0);
                activity.applySelectedTime();
                break;
            case R.string.sec:
                activity.call.setType(1);
                activity.applySelectedTime();
                break;
            default:break;
        }
    }
}
