/*
 * UI-thread step of the Note2 photo animation: sets photoView's background to iconIds[frameIndex]
 * and steps frameIndex through 0 to 6, so iconIds needs seven entries.
 */
package com.dralavia.fakecall.incall;

class Note2BackgroundFrameTask implements Runnable {
    final Note2BackgroundAnimThread thread;

    Note2BackgroundFrameTask(Note2BackgroundAnimThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.activity.photoView.setBackgroundResource(thread.activity.iconIds[thread.activity.frameIndex]);

        thread.activity.frameIndex++;

        if (thread.activity.frameIndex > 6) {
            thread.activity.frameIndex = 0;
        }
    }
}
