package com.dralavia.fakecall.incall;

import com.dralavia.fakecall.R;

class Note2ColorResetTask implements Runnable {
    final Note2ColorCycleThread thread;

    Note2ColorResetTask(Note2ColorCycleThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        // Leaves a fixed background frame on photoView once cycling has stopped.
        thread.activity.photoView.setBackgroundResource(R.drawable.note3_d_1);
    }
}
