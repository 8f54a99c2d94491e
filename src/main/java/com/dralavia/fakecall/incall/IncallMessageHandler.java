/*
 * Handler that routes messages to the activity: what 0 runs doSave, and what 2 parses the string
 * form of msg.obj as a Uri and passes it to doneSubmitMsg; other codes do nothing.
 */
package com.dralavia.fakecall.incall;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

class IncallMessageHandler extends Handler {
    final IncallBaseActivity activity;

    IncallMessageHandler(IncallBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.doSave();
                break;
            case 2:
                // Any Exception or Error from the parse or doneSubmitMsg, including one from a
                // null obj, is printed and swallowed.
                try {
                    activity.doneSubmitMsg(Uri.parse(msg.obj.toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }

                break;
        }
        super.handleMessage(msg);
    }
}
