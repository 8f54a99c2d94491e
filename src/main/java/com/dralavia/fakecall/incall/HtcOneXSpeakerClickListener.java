/*
 * Switches the speaker on the HTC One X screen and redraws its icon from the route reported
 * afterwards. This repeats the HTC One flow with a different tint string.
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
 * Does nothing unless isAnswered is set. speakerOn flips with each press, while the icon
 * follows isSpeakerOn.
 */
class HtcOneXSpeakerClickListener implements View.OnClickListener {
    final InCallActivityHTCOneX activity;

    HtcOneXSpeakerClickListener(InCallActivityHTCOneX inCallActivity) {
        activity = inCallActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isAnswered) {
            activity.speakerOn = !activity.speakerOn;
            activity.toggleSpeaker();
            if (activity.isSpeakerOn()) {
                activity.speakerIcon.setColorFilter(Color.parseColor("#97C94E"),
                        PorterDuff.Mode.SRC_ATOP);
                // At 0.8 in both axes, a 120 by 120 drawable comes out 96 by 96. Passing true to
                // createBitmap smooths the reduced pixels.
                Matrix matrix = new Matrix();
                matrix.postScale(0.8f, 0.8f);
                // The decoded bitmap and its scaled copy are kept on the activity and overwritten
                // on each press that lands in this branch.
                activity.speakerBitmap = BitmapFactory.decodeResource(activity.getResources(),
                        R.drawable.htc_one_speaker_on_dark_l);
                activity.scaledSpeakerBitmap = Bitmap.createBitmap(activity.speakerBitmap, 0, 0,
                        activity.speakerBitmap.getWidth(), activity.speakerBitmap.getHeight(),
                        matrix, true);
                activity.speakerIcon.setImageBitmap(activity.scaledSpeakerBitmap);
            } else {
                // The off branch restores the unscaled drawable and removes the tint with a
                // transparent filter.
                activity.speakerIcon.setImageResource(R.drawable.htc_one_speaker_on_dark_l);
                activity.speakerIcon.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
}
