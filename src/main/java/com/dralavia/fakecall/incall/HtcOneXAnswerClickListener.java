/*
 * Answers the call on the HTC One X screen. The press stamps callDate and connects the call, then
 * hides the reject, hint and end areas and shows the button row, speaker, answer layout and timer.
 */
package com.dralavia.fakecall.incall;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import java.util.Date;

class HtcOneXAnswerClickListener implements View.OnClickListener {
    final InCallActivityHTCOneX activity;

    HtcOneXAnswerClickListener(InCallActivityHTCOneX inCallActivity) {
        activity = inCallActivity;
    }

    @Override
    public void onClick(View v) {
        activity.callDate = new Date();
        activity.onCallConnected();
        activity.rejectLayout.setVisibility(View.GONE);
        activity.hintLayout.setVisibility(View.GONE);
        activity.endLayout.setVisibility(View.GONE);
        activity.buttonRow.setVisibility(View.VISIBLE);
        activity.speakerLayout.setVisibility(View.VISIBLE);
        activity.answerLayout.setVisibility(View.VISIBLE);
        activity.callTimer.setVisibility(View.VISIBLE);
        // Transparent filters clear any tint on the mute and speaker icons, so both start the call
        // untinted.
        activity.muteButton.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
        activity.speakerButton.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
    }
}
