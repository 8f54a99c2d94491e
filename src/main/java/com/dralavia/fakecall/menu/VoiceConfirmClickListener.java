/*
 * Ends VoicelistActivity with RESULT_OK and the value of its selectedVoice field. Whatever that
 * field holds at the moment of the click, including null, is passed on as the voice extra.
 */
package com.dralavia.fakecall.menu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * The voice list's confirm button: returns the chosen voice's path as extra "voice".
 */
class VoiceConfirmClickListener implements View.OnClickListener {
    final VoicelistActivity activity;

    VoiceConfirmClickListener(VoicelistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("voice", activity.selectedVoice);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
