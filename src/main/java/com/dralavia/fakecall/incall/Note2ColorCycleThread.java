package com.dralavia.fakecall.incall;

class Note2ColorCycleThread extends Thread {
    final InCallActivitySamsungNote2 activity;

    Note2ColorCycleThread(InCallActivitySamsungNote2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Ticks every 250 ms while dotsAnimating holds and this is the latest loop. An interrupt
        // is only logged and does not stop the loop.
        while (activity.dotsAnimating && activity.colorThread == this) {
            try {
                Thread.sleep(250);

                activity.runOnUiThread(new Note2ColorCycleTask(this));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Posted once after the loop exits.
        activity.runOnUiThread(new Note2ColorResetTask(this));
    }
}
