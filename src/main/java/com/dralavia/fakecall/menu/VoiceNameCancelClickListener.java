package com.dralavia.fakecall.menu;

import android.content.DialogInterface;
import android.support.v7.widget.AppCompatEditText;

import com.dralavia.fakecall.util.AppUtils;

/**
 * Cancel on the name dialog hides the keyboard and closes the dialog; startRecording is not called.
 */
class VoiceNameCancelClickListener implements DialogInterface.OnClickListener {
    final VoicelistActivity activity;
    final AppCompatEditText nameInput;

    VoiceNameCancelClickListener(VoicelistActivity activity, AppCompatEditText nameInput) {
        this.activity = activity;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.hideSoftInput(activity, nameInput);
        dialog.dismiss();
    }
}
