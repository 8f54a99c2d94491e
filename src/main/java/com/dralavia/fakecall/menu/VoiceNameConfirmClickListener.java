/*
 * Confirm button of the voice name dialog. It creates the app folders, hides the keyboard, and
 * starts recording under the trimmed name, or under AppUtils.formatTimestamp when the name is
 * empty. It then closes the dialog.
 */
package com.dralavia.fakecall.menu;

import android.content.DialogInterface;
import android.support.v7.widget.AppCompatEditText;

import com.dralavia.fakecall.util.AppUtils;

class VoiceNameConfirmClickListener implements DialogInterface.OnClickListener {
    final VoicelistActivity activity;
    final AppCompatEditText nameInput;

    VoiceNameConfirmClickListener(VoicelistActivity activity, AppCompatEditText nameInput) {
        this.activity = activity;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The app folders are created before startRecording is called.
        AppUtils.createAppDirs(activity);
        AppUtils.hideSoftInput(activity, nameInput);
        String name = nameInput.getText().toString().trim();
        // Text made only of spaces trims to empty, so it also gets the timestamp name.
        if (name.equals("")) {
            name = AppUtils.formatTimestamp();
        }
        activity.startRecording(name);
        dialog.dismiss();
    }
}
