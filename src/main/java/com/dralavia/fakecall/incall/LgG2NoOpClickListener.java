/*
 * Swallows clicks on the LG G2 screen: a view given this listener does nothing when pressed.
 */
package com.dralavia.fakecall.incall;

import android.view.View;

class LgG2NoOpClickListener implements View.OnClickListener {
    final InCallActivityLG_G2 activity;

    LgG2NoOpClickListener(InCallActivityLG_G2 inCallActivity) {
        activity = inCallActivity;
    }

    @Override
    public void onClick(View v) {}
}
