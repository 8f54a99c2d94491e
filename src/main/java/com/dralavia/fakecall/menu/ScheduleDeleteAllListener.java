/*
 * Confirms deleting every schedule. It walks the activity's schedule list and removes each entry
 * from its own store according to its type. It then reloads the list from storage so the screen
 * shows what is left.
 */
package com.dralavia.fakecall.menu;

import android.content.DialogInterface;

import com.dralavia.fakecall.obj.ScheduledItem;
import com.dralavia.fakecall.util.AlarmScheduler;
import com.dralavia.fakecall.util.MessageCustomBroadcast;

class ScheduleDeleteAllListener implements DialogInterface.OnClickListener {
    final ScheduleActivity activity;
    ScheduleDeleteAllListener(ScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.clearDialogShown = false;
        final AlarmScheduler scheduler = new AlarmScheduler(activity);
        // Size is read once, and the loop only reads the list, so the list stays intact while
        // storage is emptied.
        final int size = activity.schedules.size();
        for(int i = 0; i < size; i++) {
            final ScheduledItem item = (ScheduledItem) activity.schedules.get(i);
            switch (item.getType()) {
                // Type 0 is a call: its alarm is cancelled by uuid and its database row deleted by
                // numeric id.
                case 0:
                    // call事件，取消ALARM
                    scheduler.cancelCallById(item.getUuid());
                    // 删除信息
                    activity.dbUtils.deleteRecordById(activity, "" + item.getId());
                    break;
                // Type 1 is a message, deleted by id; any other type is left in place.
                case 1:
                    // sms 时间，直接删除
                    new MessageCustomBroadcast(activity).deleteMessage(item.getId());
                    break;
                default:
                    break;
            }
        }
        // Reloading is what empties the on-screen list, since the loop never removes from it.
        activity.loadSchedules();
    }
}
