/*
 * Speaker button handler for the Note2 screen: it flips speakerToggled, calls toggleSpeaker, and
 * then switches the given icon's background between pressed and normal drawables by what
 * isSpeakerOn reports.
 */
package com.dralavia.fakecall.incall;

import android.view.View;
import android.widget.ImageView;
import com.dralavia.fakecall.R;

class Note2ToggleClickListener implements View.OnClickListener {
    final InCallActivitySamsungNote2 activity;
    /**
     * The view whose background shows speaker state; it is passed in separately, so it need not be
     * the clicked view.
     */
    final ImageView speakerIcon;

    Note2ToggleClickListener(InCallActivitySamsungNote2 activity, ImageView speakerIcon) {
        this.activity = activity;
        this.speakerIcon = speakerIcon;
    }

    @Override
    public void onClick(View view) {
        // speakerToggled is flipped before toggleSpeaker, and the icon then follows isSpeakerOn().
        activity.speakerToggled = !activity.speakerToggled;

        activity.toggleSpeaker();

        if (activity.isSpeakerOn()) {
            this.speakerIcon.setBackgroundResource(R.drawable.note2_btn3_pressed);
        } else {
            this.speakerIcon.setBackgroundResource(R.drawable.note2_btn3);
        }
    }
}
