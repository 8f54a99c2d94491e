/*
 * Private-number checkbox handler for the new-call screen. Checking it shows the no-photo image,
 * sets photoPath to "kong", fills the name with the private-number text and empties the number. It
 * also disables the photo, name, number and browse controls. Unchecking only re-enables those four
 * controls.
 */
package com.dralavia.fakecall.menu;

import android.widget.CompoundButton;

import com.dralavia.fakecall.R;

final class PrivateNumberListener implements CompoundButton.OnCheckedChangeListener {

	final NewcallActivity activity;

	PrivateNumberListener(NewcallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.photoImage.setImageResource(R.drawable.no_photo);
			activity.photoImage.setClickable(false);
			activity.photoImage.setEnabled(false);
			activity.photoPath = "kong";
			
			activity.nameInput.setClickable(false);
			activity.nameInput.setEnabled(false);
			activity.nameInput.setText(R.string.new_call_private_number_content);
			
			activity.numberInput.setClickable(false);
			activity.numberInput.setEnabled(false);
			activity.numberInput.setText("");
			
			activity.browseButton.setClickable(false);
			activity.browseButton.setEnabled(false);
			
		} else {
			// The name text and the "kong" photo path set while checked stay as they are; only
			// clickable and enabled change back.
			activity.photoImage.setClickable(true);
			activity.photoImage.setEnabled(true);
			
			activity.nameInput.setClickable(true);
			activity.nameInput.setEnabled(true);
			
			activity.numberInput.setClickable(true);
			activity.numberInput.setEnabled(true);
			
			activity.browseButton.setClickable(true);
			activity.browseButton.setEnabled(true);
		}
	}
}
