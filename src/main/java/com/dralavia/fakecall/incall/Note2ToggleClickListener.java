package com.dralavia.fakecall.incall;

import android.view.View;
import android.widget.ImageView;
import com.dralavia.fakecall.R;

class Note2ToggleClickListener implements View.OnClickListener {
    final InCallActivitySamsungNote2 note;
    final ImageView view;

    Note2ToggleClickListener(InCallActivitySamsungNote2 activity, ImageView imageView) {
        this.note = activity;
        this.view = imageView;
    }

    @Override
    public void onClick(View view) {
        // speakerToggled is flipped before toggleSpeaker, and the icon then follows isSpeakerOn().
        note.speakerToggled = !note.speakerToggled;

        note.toggleSpeaker();

        if (note.isSpeakerOn()) {
            // this.view is the ImageView given at construction; the parameter with the same name
            // is the clicked view.
            this.view.setBackgroundResource(R.drawable.note2_btn3_pressed);
        } else {
            this.view.setBackgroundResource(R.drawable.note2_btn3);
        }
    }
}
