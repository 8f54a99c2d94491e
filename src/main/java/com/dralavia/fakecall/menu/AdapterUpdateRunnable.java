/*
 * Runs on the UI thread after SdMp3LoaderThread finishes its scan. It closes the activity's
 * progress dialog if it is still shown, then builds a fresh SongListAdapter over the shared song
 * list from AppUtils.getSongs and sets it on the list view.
 */
package com.dralavia.fakecall.menu;

import com.dralavia.fakecall.adapter.SongListAdapter;
import com.dralavia.fakecall.util.AppUtils;

class AdapterUpdateRunnable implements Runnable {
    final SdMp3LoaderThread task;

    AdapterUpdateRunnable(SdMp3LoaderThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            if (task.activity.progressDialog != null
                    && task.activity.progressDialog.isShowing()) {
                task.activity.progressDialog.dismiss();
            }
            task.activity.adapter = new SongListAdapter(task.context, AppUtils
                    .getSongs());
            task.activity.listView.setAdapter(task.activity.adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
