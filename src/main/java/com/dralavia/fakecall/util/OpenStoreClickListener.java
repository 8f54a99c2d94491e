/*
 * Dialog button handler that opens the store rating through AppUtils.rateApp, using the owning
 * dialog's context, and then dismisses the dialog.
 */
package com.dralavia.fakecall.util;

import android.content.DialogInterface;

class OpenStoreClickListener implements DialogInterface.OnClickListener {

	final CorruptFileDialog corruptFileDialog;

	OpenStoreClickListener(CorruptFileDialog corruptFileDialog){
		this.corruptFileDialog = corruptFileDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppUtils.rateApp(corruptFileDialog.context);
		dialog.dismiss();
	}
}
