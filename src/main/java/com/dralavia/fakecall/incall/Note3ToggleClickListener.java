package com.dralavia.fakecall.incall;

import android.view.View;
import android.widget.ImageView;
import com.dralavia.fakecall.R;

class Note3ToggleClickListener implements View.OnClickListener {
    final InCallActivitySamsungNote3 note;
    final ImageView view;

    Note3ToggleClickListener(InCallActivitySamsungNote3 activity, ImageView imageView) {
        this.note = activity;
        this.view = imageView;
    }

    @Override
    public void onClick(View view) {
        // isPaused is flipped before updateToggles, so that call and isToggled both see the new
        // value.
        note.speakerToggled = !note.speakerToggled;

        note.toggleSpeaker();

        if (note.isSpeakerOn()) {
            // this.view is the ImageView given at construction; the parameter with the same name
            // is the clicked view.
            this.view.setBackgroundResource(R.drawable.s4_call_btn_focus_switch_on);
        } else {
            this.view.setBackgroundResource(R.drawable.s4_call_btn_focus_switch_off);
        }
    }
}
