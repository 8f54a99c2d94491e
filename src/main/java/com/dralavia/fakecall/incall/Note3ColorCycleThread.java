package com.dralavia.fakecall.incall;

class Note3ColorCycleThread extends Thread {
    final InCallActivitySamsungNote3 activity;

    Note3ColorCycleThread(InCallActivitySamsungNote3 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Ticks every 250 ms while dotsAnimating holds. An interrupt is only logged and does not
        // stop the loop.
        while (activity.dotsAnimating) {
            try {
                Thread.sleep(250);

                activity.runOnUiThread(new Note3ColorCycleTask(this));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Posted once after the loop exits.
        activity.runOnUiThread(new Note3ColorResetTask(this));
    }
}
