/*
 * Confirms deleting one schedule picked by a long press. It removes the item from its store, drops
 * it from the in-memory list at the saved position and tells the adapter to redraw, without a full
 * reload.
 */
package com.dralavia.fakecall.menu;

import android.content.DialogInterface;

import com.dralavia.fakecall.obj.ScheduledItem;
import com.dralavia.fakecall.util.AlarmScheduler;
import com.dralavia.fakecall.util.MessageCustomBroadcast;

class ScheduleDeleteConfirmListener implements DialogInterface.OnClickListener {
    final ScheduleItemLongClickListener outer;
    final int position;
    final ScheduledItem item;

    ScheduleDeleteConfirmListener(ScheduleItemLongClickListener outer, int position, ScheduledItem item) {
        this.outer = outer;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If position is no longer inside the list, nothing is deleted and the dialog just closes.
        if(position < outer.activity.schedules.size()) {
            switch(item.getType()) {
                case 0:
                    // call事件，取消ALARM,同时删除信息
                    final AlarmScheduler scheduler = new AlarmScheduler(outer.activity);
                    scheduler.cancelCallById(item.getUuid());
                    outer.activity.dbUtils.deleteRecordById(outer.activity, "" + item.getId());
                    // The removal goes by position, not by item, so position must still point at
                    // this same item when the dialog is confirmed.
                    outer.activity.schedules.remove(position);
                    outer.activity.adapter.notifyDataSetChanged();
                    break;
                // Types other than 0 and 1 match no case, so they leave both storage and the list
                // unchanged.
                case 1:
                    // sms 时间，直接删除
                    new MessageCustomBroadcast(outer.activity).deleteMessage(item.getId());
                    outer.activity.schedules.remove(position);
                    outer.activity.adapter.notifyDataSetChanged();
                    break;
            }
        }
        dialog.dismiss();
    }
}
