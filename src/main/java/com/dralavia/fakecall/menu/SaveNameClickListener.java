package com.dralavia.fakecall.menu;

import android.content.DialogInterface;
import android.support.v7.widget.AppCompatEditText;

import com.dralavia.fakecall.util.AppUtils;

class SaveNameClickListener implements DialogInterface.OnClickListener {

	final MessageFragment fragment;
	final AppCompatEditText nameInput;

	SaveNameClickListener(MessageFragment fragment, AppCompatEditText nameInput) {
		this.fragment = fragment;
		this.nameInput = nameInput;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		AppUtils.createAppDirs(fragment.getActivity());
		AppUtils.hideSoftInput(fragment.getActivity(), nameInput);
		String name = nameInput.getText().toString().trim();
		// A blank or whitespace-only name becomes a formatted timestamp, so the recording file
		// never gets an empty name.
		if (name.equals("")) {
			name = AppUtils.formatTimestamp();
		}
		fragment.startRecording(name);
		dialogInterface.dismiss();
	}
}
