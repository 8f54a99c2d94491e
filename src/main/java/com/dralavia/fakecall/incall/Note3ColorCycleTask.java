package com.dralavia.fakecall.incall;

import android.graphics.Color;
import android.graphics.PorterDuff;

class Note3ColorCycleTask implements Runnable {
    final Note3ColorCycleThread thread;

    Note3ColorCycleTask(Note3ColorCycleThread thread) {
        this.thread = thread;
    }

    /**
     * Runs on the UI thread. dotIndex cycles 0 to 3. The view lit on the previous tick gets
     * the color of the index before it, and view 0 gets activeDotColor. For example, at 3, view 2
     * gets dotColors[1] and view 3 gets dotColors[3].
     */
    @Override
    public void run() {
        // Dim the dot lit on the previous tick, then light the current one.
        if (thread.activity.dotIndex == 0) {
            thread.activity.blueDots[3].setColorFilter(Color.parseColor(thread.activity.dotColors[2]), PorterDuff.Mode.SRC_ATOP);
            thread.activity.redDots[3].setColorFilter(Color.parseColor(thread.activity.dotColors[2]), PorterDuff.Mode.SRC_ATOP);
        } else if (thread.activity.dotIndex == 1) {
            thread.activity.blueDots[0].setColorFilter(Color.parseColor(thread.activity.activeDotColor), PorterDuff.Mode.SRC_ATOP);
            thread.activity.redDots[0].setColorFilter(Color.parseColor(thread.activity.activeDotColor), PorterDuff.Mode.SRC_ATOP);
        } else if (thread.activity.dotIndex == 2) {
            thread.activity.blueDots[1].setColorFilter(Color.parseColor(thread.activity.dotColors[0]), PorterDuff.Mode.SRC_ATOP);
            thread.activity.redDots[1].setColorFilter(Color.parseColor(thread.activity.dotColors[0]), PorterDuff.Mode.SRC_ATOP);
        } else if (thread.activity.dotIndex == 3) {
            thread.activity.blueDots[2].setColorFilter(Color.parseColor(thread.activity.dotColors[1]), PorterDuff.Mode.SRC_ATOP);
            thread.activity.redDots[2].setColorFilter(Color.parseColor(thread.activity.dotColors[1]), PorterDuff.Mode.SRC_ATOP);
        }

        // All three arrays need at least four entries, because dotIndex reaches 3.
        thread.activity.blueDots[thread.activity.dotIndex].setColorFilter(Color.parseColor(thread.activity.dotColors[thread.activity.dotIndex]), PorterDuff.Mode.SRC_ATOP);
        thread.activity.redDots[thread.activity.dotIndex].setColorFilter(Color.parseColor(thread.activity.dotColors[thread.activity.dotIndex]), PorterDuff.Mode.SRC_ATOP);

        thread.activity.dotIndex++;

        // After 3 it wraps to 0, so the next tick recolors view 3.
        if (thread.activity.dotIndex >= 4) {
            thread.activity.dotIndex = 0;
        }
    }
}
