package com.dralavia.fakecall.incall;

import android.view.View;

class InCallActivityHTCToggleImageListener implements View.OnClickListener {
	final InCallActivityHTC activity;

	InCallActivityHTCToggleImageListener(InCallActivityHTC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored unless enabled. Otherwise holdOn is flipped, the controls are
		// refreshed, and isActive() picks the hold button's image and background.
		if (activity.enabled) {
			activity.holdOn = !activity.holdOn;

			activity.updateControls();

			if (activity.isActive()) {
				activity.holdButton.setImageResource(2130838207);
				activity.holdButton.setBackgroundResource(2130837844);
			} else {
				activity.holdButton.setImageResource(2130838208);
				activity.holdButton.setBackgroundResource(2130837843);
			}
		}

	}
}
