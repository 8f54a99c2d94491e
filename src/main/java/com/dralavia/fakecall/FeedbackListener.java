package com.dralavia.fakecall;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

/**
 * Opens a chooser for a prefilled feedback message to the address in R.string.feedback_email_text.
 */
final class FeedbackListener implements View.OnClickListener {
	final FakeCallActivity activity;
	FeedbackListener(FakeCallActivity fakecallActivity) {
		activity = fakecallActivity;
	}

	@Override
	public final void onClick(View v) {
		Intent mailIntent = new Intent(android.content.Intent.ACTION_SEND);      
	    mailIntent.setType("plain/text");
	    
	    String[] to = {activity.getString(R.string.feedback_email_text)};
	    mailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, to);
	    mailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_theme_text));
	    
	    StringBuilder sb = new StringBuilder();
	    sb.append(activity.getString(R.string.feedback_content_text));
		
		// The label is appended before the lookup runs. If the lookup fails, the body keeps "app
		// version:" with no value, and the remaining lines are still added.
		try {
			sb.append("\n").append("app version:")
			.append(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName); 
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}		
		// Manufacturer, model and OS release follow, each on its own line, to help match reports
		// to devices.
		sb.append("\n").append("model:")
		.append(Build.MANUFACTURER + ",").append(Build.MODEL);
		sb.append("\n").append("OS:").append(android.os.Build.VERSION.RELEASE);
		sb.append("\n");
		mailIntent.putExtra(android.content.Intent.EXTRA_TEXT, sb.toString());
	    
	    activity.startActivity(Intent.createChooser(mailIntent, activity.getString(R.string.feedback_title_text)));
	}
}
