package com.dralavia.fakecall.incall;

import android.view.View;

import com.dralavia.fakecall.R;

/**
 * The background is picked from isSpeakerOn after toggling, so it matches the real route. No
 * speaker flag is kept here.
 */
class LgG2SpeakerClickListener implements View.OnClickListener {
    final InCallActivityLG_G2 activity;

    LgG2SpeakerClickListener(InCallActivityLG_G2 inCallActivity) {
        activity = inCallActivity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleSpeaker();
        if (activity.isSpeakerOn()) {
            activity.speakerLayout.setBackgroundResource(R.drawable.lg_g2_message_pressed);
        } else {
            activity.speakerLayout.setBackgroundResource(R.drawable.lg_g2_message_xml);
        }
    }
}
