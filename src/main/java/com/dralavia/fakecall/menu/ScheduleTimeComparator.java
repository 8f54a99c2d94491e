package com.dralavia.fakecall.menu;

import java.util.Comparator;

import com.dralavia.fakecall.obj.ScheduledItem;

//  时间比较函数
class ScheduleTimeComparator implements Comparator<ScheduledItem> {
    final ScheduleActivity activity;
    ScheduleTimeComparator(ScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(ScheduledItem o1, ScheduledItem o2) {
        return compareByTimeDesc(o1, o2);
    }

    /**
     * Orders by getTime, largest first, so 120 sorts before 30; Long.compareTo avoids overflow
     * from subtraction.
     */
    public int compareByTimeDesc(ScheduledItem o1, ScheduledItem o2) {
        return Long.valueOf(o2.getTime()).compareTo(Long.valueOf(o1.getTime()));
    }
}
