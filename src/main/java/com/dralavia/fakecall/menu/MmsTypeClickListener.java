/*
 * Item listener for MessageFragment's MMS type list. It stores the chosen type on the fragment's
 * message, refreshes the type label from it, then closes the dialog.
 */
package com.dralavia.fakecall.menu;

import android.content.DialogInterface;

class MmsTypeClickListener implements DialogInterface.OnClickListener {

	final MessageFragment fragment;

	MmsTypeClickListener(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int position) {
		// Dialog positions start at 0 and message types start at 1, so position 0 stores type 1.
		fragment.message.setMsgType(position + 1);
		// The label is read back after setMsgType, so it reflects the stored type.
		fragment.typeLabelView.setText(fragment.currentTypeLabel());
		dialogInterface.dismiss();
	}
}
