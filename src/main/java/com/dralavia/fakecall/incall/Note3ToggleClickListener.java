/*
 * Speaker button handler for the Note3 screen: it flips speakerToggled, calls toggleSpeaker, and
 * then sets the given icon's background to the switch-on or switch-off drawable by what
 * isSpeakerOn reports afterwards.
 */
package com.dralavia.fakecall.incall;

import android.view.View;
import android.widget.ImageView;
import com.dralavia.fakecall.R;

class Note3ToggleClickListener implements View.OnClickListener {
    final InCallActivitySamsungNote3 activity;
    /**
     * The view whose background shows speaker state; it is supplied by the caller rather than
     * taken from the click.
     */
    final ImageView speakerIcon;

    Note3ToggleClickListener(InCallActivitySamsungNote3 activity, ImageView speakerIcon) {
        this.activity = activity;
        this.speakerIcon = speakerIcon;
    }

    @Override
    public void onClick(View view) {
        // speakerToggled is flipped before toggleSpeaker, and the icon then follows isSpeakerOn().
        activity.speakerToggled = !activity.speakerToggled;

        activity.toggleSpeaker();

        if (activity.isSpeakerOn()) {
            this.speakerIcon.setBackgroundResource(R.drawable.s4_call_btn_focus_switch_on);
        } else {
            this.speakerIcon.setBackgroundResource(R.drawable.s4_call_btn_focus_switch_off);
        }
    }
}
