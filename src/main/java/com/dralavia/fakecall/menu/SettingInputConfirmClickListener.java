/*
 * Confirm handler for the activity's text input dialog, shared by two settings that are told apart
 * by the resource id given at construction. For the call length, empty text sets zero and a number
 * sets that length. For the repeat setting, a number sets the interval, and the repeat count
 * dialog opens afterwards.
 */
package com.dralavia.fakecall.menu;

import android.content.DialogInterface;
import android.widget.EditText;

import com.dralavia.fakecall.R;

class SettingInputConfirmClickListener implements DialogInterface.OnClickListener {
    final CallMoreSettingActivity activity;
    final EditText input;
    final int resId;

    SettingInputConfirmClickListener(CallMoreSettingActivity activity, EditText input, int resId) {
        this.activity = activity;
        this.input = input;
        this.resId = resId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is cleared before parsing, so it is reset even when the text is rejected.
        activity.inputDialogShowing = false;
        String text = input.getText().toString().trim();
        // Any other resource id matches no case and only clears the flag.
        switch (resId) {
            case R.string.new_call_length_of_call:
                if (text.equals("")) {
                    activity.call.setLengthOfCall(0);
                } else {
                    // Non-numeric text, or a value above Integer.MAX_VALUE (2147483647), makes
                    // parseInt throw; the length then stays as it was.
                    try {
                        // For example, " 45 " trims to "45" and sets a length of 45, while "4.5"
                        // throws and keeps the old length.
                        activity.call.setLengthOfCall(Integer.parseInt(text));
                    } catch (NumberFormatException e) {
                    }
                }
                activity.updateDurationView();
                break;
            case R.string.newcall_repeatdialog_title_text:
                // An empty value turns repeating off
                if (text.equals("")) {
                    activity.call.setRepeatCount(0);
                    activity.call.setRepeatInterval(0);
                } else {
                    // Text parseInt cannot read keeps the interval as it was.
                    try {
                        activity.call.setRepeatInterval(Integer.parseInt(text));
                    } catch (NumberFormatException e) {
                    }
                }
                // The count dialog opens whether or not the interval parsed.
                activity.showRepeatCountDialog();
                break;
        }
    }
}
