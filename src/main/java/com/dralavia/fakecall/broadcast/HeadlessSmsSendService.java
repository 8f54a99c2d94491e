/*
 * Service declared for the system's respond-via-message request; onBind returns null, so binding
 * is refused.
 */
package com.dralavia.fakecall.broadcast;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Quick-reply ("respond via message") service the system asks of a default SMS app. Replies are
 * not sent, so it does nothing.
 */
public class HeadlessSmsSendService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
