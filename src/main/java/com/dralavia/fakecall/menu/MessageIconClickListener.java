/*
 * One click listener is shared by all of MessageActivity's icon buttons, which it tells apart only
 * by each view's Integer tag.
 */
package com.dralavia.fakecall.menu;

import android.view.View;

import com.dralavia.fakecall.util.AppUtils;

/**
 * One of MessageActivity's notification icon buttons: its tag (0 to 6) becomes the saved
 * "message" icon index, and the row is redrawn with it enlarged.
 */
final class MessageIconClickListener implements View.OnClickListener {
	final MessageActivity activity;

	MessageIconClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tag must be an Integer. A missing tag unboxes null and throws.
		AppUtils.setMessagePage(activity, (Integer) v.getTag());
		// Redraws after saving, so populateIcons sees the new index.
		activity.populateIcons();
	}
}
