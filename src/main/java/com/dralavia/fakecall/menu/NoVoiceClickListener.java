/*
 * Ends VoicelistActivity with RESULT_OK rather than a cancel. The caller's result handling
 * therefore runs and receives the empty voice like any other choice.
 */
package com.dralavia.fakecall.menu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * The voice list's "no voice" button: returns "" as extra "voice", the call's value for no voice.
 */
class NoVoiceClickListener implements View.OnClickListener {
    final VoicelistActivity activity;

    NoVoiceClickListener(VoicelistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("voice", "");
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
