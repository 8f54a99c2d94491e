package com.dralavia.fakecall.incall;

import android.view.View;

import com.dralavia.fakecall.R;

import java.util.Date;

/**
 * callDate is stamped before onCallConnected so the log records the answer time. Then the swipe,
 * reject and hint areas give way to the in-call controls and timer.
 */
class HtcAnswerClickListener implements View.OnClickListener {
    final InCallActivityHTC activity;

    HtcAnswerClickListener(InCallActivityHTC inCallActivity) {
        activity = inCallActivity;
    }

    @Override
    public void onClick(View v) {
        activity.callDate = new Date();
        activity.onCallConnected();
        activity.swipeLayout.setVisibility(View.GONE);
        activity.holdButton.setImageResource(R.drawable.htc_hold);
        activity.holdButton.setBackgroundResource(R.drawable.htc_edittext);
        activity.muteButton.setImageResource(R.drawable.htc_mute);
        activity.muteButton.setBackgroundResource(R.drawable.htc_edittext);
        activity.rejectLayout.setVisibility(View.GONE);
        activity.hintLayout.setVisibility(View.GONE);
        activity.answerLayout.setVisibility(View.VISIBLE);
        activity.controlsLayout.setVisibility(View.VISIBLE);
        activity.endLayout.setVisibility(View.VISIBLE);
        activity.callTimer.setVisibility(View.VISIBLE);
    }
}
