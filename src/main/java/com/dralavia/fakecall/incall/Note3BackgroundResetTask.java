/*
 * Posted once the Note3 photo loop stops, it resets photoView's background to a fixed starting
 * frame.
 */
package com.dralavia.fakecall.incall;

import com.dralavia.fakecall.R;

class Note3BackgroundResetTask implements Runnable {
    final Note3BackgroundAnimThread thread;

    Note3BackgroundResetTask(Note3BackgroundAnimThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.activity.photoView.setBackgroundResource(R.drawable.note3_d_1);
    }
}
