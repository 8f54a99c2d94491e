package com.dralavia.fakecall.incall;

import android.view.View;

class InCallActivity40PrimaryToggle implements View.OnClickListener {
	final InCallActivity40 activity;

	InCallActivity40PrimaryToggle(InCallActivity40 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dragging = !activity.dragging;

		activity.updateControls();

		if (activity.isActive()) {
			activity.sliderIcon.setVisibility(View.VISIBLE);
		} else {
			activity.sliderIcon.setVisibility(View.GONE);
		}

	}
}
