/*
 * Posted once the Note2 background loop ends, it resets photoView's background to a fixed starting
 * frame.
 */
package com.dralavia.fakecall.incall;

import com.dralavia.fakecall.R;

class Note2BackgroundResetTask implements Runnable {
    final Note2BackgroundAnimThread thread;

    Note2BackgroundResetTask(Note2BackgroundAnimThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.activity.photoView.setBackgroundResource(R.drawable.note3_d_1);
    }
}
