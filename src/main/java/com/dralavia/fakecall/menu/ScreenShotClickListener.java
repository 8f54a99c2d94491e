/*
 * Click handler that forwards any tap to the activity's shareScreenshot method, whichever view was
 * tapped.
 */
package com.dralavia.fakecall.menu;

import android.view.View;

class ScreenShotClickListener implements View.OnClickListener {
    final ScreenShotActivity activity;

    ScreenShotClickListener(ScreenShotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareScreenshot();
    }
}
