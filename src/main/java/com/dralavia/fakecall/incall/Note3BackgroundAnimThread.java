package com.dralavia.fakecall.incall;

class Note3BackgroundAnimThread extends Thread {
    final InCallActivitySamsungNote3 activity;

    Note3BackgroundAnimThread(InCallActivitySamsungNote3 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Ticks every 250 ms while photoAnimating holds. An interrupt is only logged and does not
        // stop the loop.
        while (activity.photoAnimating) {
            try {
                Thread.sleep(250);

                activity.runOnUiThread(new Note3BackgroundFrameTask(this));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        activity.runOnUiThread(new Note3BackgroundResetTask(this));
    }
}
