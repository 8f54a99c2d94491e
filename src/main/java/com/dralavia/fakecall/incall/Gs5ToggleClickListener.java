/*
 * Click handler for the GS5 speaker button: it flips the activity's speaker state through
 * toggleSpeaker, then sets speakButton's image to the on or off drawable according to isSpeakerOn.
 */
package com.dralavia.fakecall.incall;

import android.view.View;
import com.dralavia.fakecall.R;

class Gs5ToggleClickListener implements View.OnClickListener {
    final InCallActivitySamsungGS5 activity;

    Gs5ToggleClickListener(InCallActivitySamsungGS5 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The drawable is picked after toggleSpeaker, so it matches what isSpeakerOn reports
        // afterwards.
        activity.toggleSpeaker();

        if (activity.isSpeakerOn()) {
            activity.speakButton.setImageResource(R.drawable.s3_call_speaker_icon_on);
        } else {
            activity.speakButton.setImageResource(R.drawable.s4_call_speaker_icon);
        }
    }
}
