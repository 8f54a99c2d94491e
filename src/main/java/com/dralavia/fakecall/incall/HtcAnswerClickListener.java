package com.dralavia.fakecall.incall;

import android.view.View;

import com.dralavia.fakecall.R;

import java.util.Date;

/**
 * callStartTime is stamped before onCallConnected so the log records the answer time. Then the swipe,
 * reject and hint areas give way to the in-call controls and timer.
 */
class HtcAnswerClickListener implements View.OnClickListener {
    final InCallActivityHTC activity;

    HtcAnswerClickListener(InCallActivityHTC inCallActivity) {
        activity = inCallActivity;
    }

    @Override
    public void onClick(View v) {
        activity.callStartTime = new Date();
        activity.onCallConnected();
        activity.waitAnswerButton.setVisibility(View.GONE);
        activity.speakerButton.setImageResource(R.drawable.htc_hold);
        activity.speakerButton.setBackgroundResource(R.drawable.htc_edittext);
        activity.muteButton.setImageResource(R.drawable.htc_mute);
        activity.muteButton.setBackgroundResource(R.drawable.htc_edittext);
        activity.waitEndButton.setVisibility(View.GONE);
        activity.incomingCallText.setVisibility(View.GONE);
        activity.boardButton.setVisibility(View.VISIBLE);
        activity.peopleButton.setVisibility(View.VISIBLE);
        activity.endCallButton.setVisibility(View.VISIBLE);
        activity.callTimer.setVisibility(View.VISIBLE);
    }
}
