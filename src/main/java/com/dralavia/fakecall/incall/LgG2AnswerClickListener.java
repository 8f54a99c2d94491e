package com.dralavia.fakecall.incall;

import android.view.View;

/**
 * Answers at once. callStartTime is not refreshed, so it keeps its earlier value.
 */
class LgG2AnswerClickListener implements View.OnClickListener {
    final InCallActivityLG_G2 activity;

    LgG2AnswerClickListener(InCallActivityLG_G2 inCallActivity) {
        activity = inCallActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onCallConnected();
    }
}
