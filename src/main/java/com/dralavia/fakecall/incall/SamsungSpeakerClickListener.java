package com.dralavia.fakecall.incall;

import android.view.View;

import com.dralavia.fakecall.R;

/**
 * Flips speakerToggled and the route. switchButtons[0] gets its background from the real speaker
 * state. The gs4 on/off drawables are used when CallAlarm.useSamsungLayout is set, and the
 * selector drawables otherwise.
 */
class SamsungSpeakerClickListener implements View.OnClickListener {
    final InCallActivitySamsung activity;

    SamsungSpeakerClickListener(InCallActivitySamsung inCallActivity) {
        activity = inCallActivity;
    }

    @Override
    public void onClick(View v) {
        activity.speakerToggled = !activity.speakerToggled;
        activity.toggleSpeaker();
        if (activity.isSpeakerOn()) {
            if (CallAlarm.useSamsungLayout) {
                activity.switchButtons[0].setBackgroundResource(R.drawable.samsung_gs4_ingcall_btn_speaker_on);
            } else {
                activity.switchButtons[0].setBackgroundResource(R.drawable.samsung_ingcall_btn_speaker_selector_s2);
            }
        } else if (CallAlarm.useSamsungLayout) {
            activity.switchButtons[0].setBackgroundResource(R.drawable.samsung_gs4_ingcall_btn_speaker_off);
        } else {
            activity.switchButtons[0].setBackgroundResource(R.drawable.samsung_ingcall_btn_speaker_selector);
        }
    }
}
