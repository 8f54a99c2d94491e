/*
 * Background thread that scans for songs through MediaUtils. Whether the scan returns or throws,
 * it then marks the activity's list as loaded and posts an AdapterUpdateRunnable to the UI thread.
 */
package com.dralavia.fakecall.menu;

import android.content.Context;

import com.dralavia.fakecall.util.MediaUtils;

class SdMp3LoaderThread extends Thread {
    final VoicelistActivity activity;
    final Context context;

    SdMp3LoaderThread(VoicelistActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            MediaUtils.scanSongs(context);
        } finally {
            activity.listLoaded = true;
            activity.runOnUiThread(new AdapterUpdateRunnable(this));
        }
    }
}
