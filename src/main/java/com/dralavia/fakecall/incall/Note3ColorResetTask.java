/*
 * Posted once the Note3 dot cycle stops, it sets photoView's image, not its background, to a fixed
 * frame.
 */
package com.dralavia.fakecall.incall;

import com.dralavia.fakecall.R;

class Note3ColorResetTask implements Runnable {
    final Note3ColorCycleThread thread;

    Note3ColorResetTask(Note3ColorCycleThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.activity.photoView.setImageResource(R.drawable.note3_d_1);
    }
}
