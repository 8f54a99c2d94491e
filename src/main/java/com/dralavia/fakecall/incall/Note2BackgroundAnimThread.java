package com.dralavia.fakecall.incall;

class Note2BackgroundAnimThread extends Thread {
    final InCallActivitySamsungNote2 activity;

    Note2BackgroundAnimThread(InCallActivitySamsungNote2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Ticks every 250 ms while photoAnimating holds and this is the latest loop. An interrupt
        // is only logged and does not stop the loop.
        while (activity.photoAnimating && activity.animThread == this) {
            try {
                Thread.sleep(250);

                activity.runOnUiThread(new Note2BackgroundFrameTask(this));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        activity.runOnUiThread(new Note2BackgroundResetTask(this));
    }
}
