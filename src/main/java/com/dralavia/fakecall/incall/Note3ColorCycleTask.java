package com.dralavia.fakecall.incall;

import android.graphics.Color;
import android.graphics.PorterDuff;

class Note3ColorCycleTask implements Runnable {
    final Note3ColorCycleThread thread;

    Note3ColorCycleTask(Note3ColorCycleThread thread) {
        this.thread = thread;
    }

    /**
     * Runs on the UI thread. currentTheme cycles 0 to 3. The view lit on the previous tick gets
     * the color of the index before it, and view 0 gets overlayColor. For example, at 3, view 2
     * gets overlayColors[1] and view 3 gets overlayColors[3].
     */
    @Override
    public void run() {
        // Dim the dot lit on the previous tick, then light the current one.
        if (thread.activity.currentTheme == 0) {
            thread.activity.dotViews[3].setColorFilter(Color.parseColor(thread.activity.overlayColors[2]), PorterDuff.Mode.SRC_ATOP);
            thread.activity.signalViews[3].setColorFilter(Color.parseColor(thread.activity.overlayColors[2]), PorterDuff.Mode.SRC_ATOP);
        } else if (thread.activity.currentTheme == 1) {
            thread.activity.dotViews[0].setColorFilter(Color.parseColor(thread.activity.overlayColor), PorterDuff.Mode.SRC_ATOP);
            thread.activity.signalViews[0].setColorFilter(Color.parseColor(thread.activity.overlayColor), PorterDuff.Mode.SRC_ATOP);
        } else if (thread.activity.currentTheme == 2) {
            thread.activity.dotViews[1].setColorFilter(Color.parseColor(thread.activity.overlayColors[0]), PorterDuff.Mode.SRC_ATOP);
            thread.activity.signalViews[1].setColorFilter(Color.parseColor(thread.activity.overlayColors[0]), PorterDuff.Mode.SRC_ATOP);
        } else if (thread.activity.currentTheme == 3) {
            thread.activity.dotViews[2].setColorFilter(Color.parseColor(thread.activity.overlayColors[1]), PorterDuff.Mode.SRC_ATOP);
            thread.activity.signalViews[2].setColorFilter(Color.parseColor(thread.activity.overlayColors[1]), PorterDuff.Mode.SRC_ATOP);
        }

        // All three arrays need at least four entries, because currentTheme reaches 3.
        thread.activity.dotViews[thread.activity.currentTheme].setColorFilter(Color.parseColor(thread.activity.overlayColors[thread.activity.currentTheme]), PorterDuff.Mode.SRC_ATOP);
        thread.activity.signalViews[thread.activity.currentTheme].setColorFilter(Color.parseColor(thread.activity.overlayColors[thread.activity.currentTheme]), PorterDuff.Mode.SRC_ATOP);

        thread.activity.currentTheme++;

        // After 3 it wraps to 0, so the next tick recolors view 3.
        if (thread.activity.currentTheme >= 4) {
            thread.activity.currentTheme = 0;
        }
    }
}
