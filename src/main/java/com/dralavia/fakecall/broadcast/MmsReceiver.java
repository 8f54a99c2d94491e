/*
 * A BroadcastReceiver whose onReceive does no work, so any broadcast it gets is dropped without
 * reading the intent.
 */
package com.dralavia.fakecall.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MmsReceiver extends BroadcastReceiver {

    // Incoming MMS is ignored.
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
