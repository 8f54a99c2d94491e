/*
 * Switches the speaker on the HTC One screen and redraws the speaker icon from the route reported
 * after the switch. When the route is on, the icon is tinted and shrunk, and when it is off, it is
 * reset to its plain drawable.
 */
package com.dralavia.fakecall.incall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.view.View;

import com.dralavia.fakecall.R;

/**
 * Does nothing unless answered is set. speakerOn flips with each press, but the icon
 * follows the real route reported by isSpeakerOn.
 */
class HtcOneSpeakerClickListener implements View.OnClickListener {
    final InCallActivityHTCOne activity;

    HtcOneSpeakerClickListener(InCallActivityHTCOne inCallActivity) {
        activity = inCallActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.answered) {
            activity.speakerOn = !activity.speakerOn;
            activity.toggleSpeaker();
            if (activity.isSpeakerOn()) {
                activity.speakerIcon.setColorFilter(Color.parseColor("#33B5E6"),
                        PorterDuff.Mode.SRC_ATOP);
                // The matrix scales both axes by 0.8, so a 100 by 100 source comes out 80 by 80.
                // Passing true to createBitmap filters the shrunk pixels.
                Matrix matrix = new Matrix();
                matrix.postScale(0.8f, 0.8f);
                // The decoded and scaled bitmaps are stored on the activity, so each press that
                // takes this branch replaces the ones kept from the last.
                activity.speakerBitmap = BitmapFactory.decodeResource(activity.getResources(),
                        R.drawable.htc_one_speaker_on_dark_l);
                activity.scaledSpeakerBitmap = Bitmap.createBitmap(activity.speakerBitmap, 0, 0,
                        activity.speakerBitmap.getWidth(), activity.speakerBitmap.getHeight(),
                        matrix, true);
                activity.speakerIcon.setImageBitmap(activity.scaledSpeakerBitmap);
            } else {
                // With the route off, the icon takes the drawable at its own size, and a
                // transparent filter clears the tint set in the on branch.
                activity.speakerIcon.setImageResource(R.drawable.htc_one_speaker_on_dark_l);
                activity.speakerIcon.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
}
