/*
 * Cancel button of the fragment's name dialog: it hides the soft keyboard from the given edit
 * text, then dismisses the dialog without applying the typed text.
 */
package com.dralavia.fakecall.menu;

import android.content.DialogInterface;
import android.support.v7.widget.AppCompatEditText;

import com.dralavia.fakecall.util.AppUtils;

class NameInputCancelClickListener implements DialogInterface.OnClickListener {
    final MessageFragment fragment;
    final AppCompatEditText nameInput;

    NameInputCancelClickListener(MessageFragment fragment, AppCompatEditText nameInput) {
        this.fragment = fragment;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.hideSoftInput(fragment.getActivity(), nameInput);
        dialog.dismiss();
    }
}
