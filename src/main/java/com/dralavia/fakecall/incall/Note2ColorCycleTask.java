package com.dralavia.fakecall.incall;

import android.graphics.Color;
import android.graphics.PorterDuff;

class Note2ColorCycleTask implements Runnable {
    final Note2ColorCycleThread thread;

    Note2ColorCycleTask(Note2ColorCycleThread thread) {
        this.thread = thread;
    }

    /**
     * Runs on the UI thread. dotIndex cycles 0, 1, 2. For example, at 1, view 0 gets
     * overlayColor and view 1 gets overlayColors[1].
     */
    @Override
    public void run() {
        // Dim the dot lit on the previous tick, then light the current one.
        if (thread.activity.dotIndex == 0) {
            thread.activity.dotViews[2].setColorFilter(Color.parseColor(thread.activity.overlayColors[1]), PorterDuff.Mode.SRC_ATOP);
            thread.activity.redDotViews[2].setColorFilter(Color.parseColor(thread.activity.overlayColors[1]), PorterDuff.Mode.SRC_ATOP);
        } else if (thread.activity.dotIndex == 1) {
            thread.activity.dotViews[0].setColorFilter(Color.parseColor(thread.activity.overlayColor), PorterDuff.Mode.SRC_ATOP);
            thread.activity.redDotViews[0].setColorFilter(Color.parseColor(thread.activity.overlayColor), PorterDuff.Mode.SRC_ATOP);
        } else if (thread.activity.dotIndex == 2) {
            thread.activity.dotViews[1].setColorFilter(Color.parseColor(thread.activity.overlayColors[0]), PorterDuff.Mode.SRC_ATOP);
            thread.activity.redDotViews[1].setColorFilter(Color.parseColor(thread.activity.overlayColors[0]), PorterDuff.Mode.SRC_ATOP);
        }

        // dotViews, redDotViews and overlayColors each need at least three entries, because
        // dotIndex reaches 2.
        thread.activity.dotViews[thread.activity.dotIndex].setColorFilter(Color.parseColor(thread.activity.overlayColors[thread.activity.dotIndex]), PorterDuff.Mode.SRC_ATOP);
        thread.activity.redDotViews[thread.activity.dotIndex].setColorFilter(Color.parseColor(thread.activity.overlayColors[thread.activity.dotIndex]), PorterDuff.Mode.SRC_ATOP);

        thread.activity.dotIndex++;

        // After 2 it wraps to 0, so the next tick recolors view 2.
        if (thread.activity.dotIndex >= 3) {
            thread.activity.dotIndex = 0;
        }
    }
}
