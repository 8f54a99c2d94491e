package com.dralavia.fakecall.util;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

	final CorruptFileDialog corruptFileDialog;

	DismissClickListener(CorruptFileDialog corruptFileDialog){
		this.corruptFileDialog = corruptFileDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppUtils.rateApp(corruptFileDialog.context);
		dialog.dismiss();
	}
}
