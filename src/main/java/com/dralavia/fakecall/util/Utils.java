/*
 * Turns the call screen style saved by SelectCallPageAdapter back into a display name, and builds
 * a blocking progress dialog. getCallPageName reads the "call_page" value from the "rate"
 * preferences. 0, also the default when unset, gives the localized default text, and 1 to 7 give
 * the adapter's style names in the same order.
 */
package com.dralavia.fakecall.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.dralavia.fakecall.R;

public class Utils {
public static String getCallPageName(Context context) {
	String [] callPage = new String[8];
	
	callPage[0] = context.getString(R.string.default_text);
	callPage[1] = "android_1.6";
	callPage[2] = "android_2.2";
	callPage[3] = "android_4.0";
	callPage[4] = "HTC";
	callPage[5] = "samsung_old";
	callPage[6] = "samsung_new";
	callPage[7] = "samsung_gs3";
	
	int index = getCallPageIndex(context);
	
	// An index outside 0 to 7 throws ArrayIndexOutOfBoundsException.
	return callPage[index];
}

private static int getCallPageIndex(Context context) {
	SharedPreferences prefs = context.getSharedPreferences("rate",
			Activity.MODE_PRIVATE);
	return prefs.getInt("call_page", 0);
}
/**
 * Shows the dialog at once as an indeterminate spinner that cannot be cancelled, so the
 * caller must dismiss it.
 */
public static ProgressDialog createProgressDialog(Context context, String msg) {
	ProgressDialog dialog = new ProgressDialog(context);
	dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	dialog.setMessage(msg);
	dialog.setIndeterminate(true);
	dialog.setCancelable(false);
	dialog.show();
	return dialog;
}
	
}
