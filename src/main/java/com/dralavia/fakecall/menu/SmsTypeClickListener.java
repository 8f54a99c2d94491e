/*
 * Item listener for MessageFragment's SMS type list. It does the same work as
 * MmsTypeClickListener: it stores the type, refreshes the label, then dismisses the dialog.
 */
package com.dralavia.fakecall.menu;

import android.content.DialogInterface;

class SmsTypeClickListener implements DialogInterface.OnClickListener {

	final MessageFragment fragment;

	SmsTypeClickListener(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int position) {
		// The same mapping as MmsTypeClickListener: position 0 stores message type 1. The label is then
		// refreshed.
		fragment.message.setMsgType(position + 1);
		fragment.typeLabelView.setText(fragment.currentTypeLabel());
		dialogInterface.dismiss();
	}
}
