package com.dralavia.fakecall.menu;

import android.content.DialogInterface;

class CallRepeatClickListener implements DialogInterface.OnClickListener {

	final MessageFragment fragment;

	CallRepeatClickListener(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int position) {
		// This uses the same mapping: position 0 stores message type 1. The label is then
		// refreshed.
		fragment.message.setMsgType(position + 1);
		fragment.typeLabelView.setText(fragment.currentTypeLabel());
		dialogInterface.dismiss();
	}
}
