package com.dralavia.fakecall.incall;

class Note3BackgroundFrameTask implements Runnable {
    final Note3BackgroundAnimThread thread;

    Note3BackgroundFrameTask(Note3BackgroundAnimThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        // The wrap follows photoFrames.length, so photoFrames must be non-empty; a length of 5
        // gives indices 0 to 4.
        thread.activity.photoView.setBackgroundResource(thread.activity.photoFrames[thread.activity.photoFrame]);

        thread.activity.photoFrame++;

        if (thread.activity.photoFrame > (thread.activity.photoFrames.length - 1)) {
            thread.activity.photoFrame = 0;
        }
    }
}
