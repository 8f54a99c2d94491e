package com.dralavia.fakecall.mms;

import android.os.Handler;
import android.os.Message;

/**
 * On message 1, stops and releases the shared notification player, whether it is still playing
 * or has already finished.
 */
final class MediaStopHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                try {
                    if (MessageInserter.player != null) {
                        MessageInserter.player.stop();
                        MessageInserter.player.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {

                }
                break;
        }
    }
}
