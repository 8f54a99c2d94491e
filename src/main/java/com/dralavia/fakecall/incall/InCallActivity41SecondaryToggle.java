package com.dralavia.fakecall.incall;

import android.view.View;

class InCallActivity41SecondaryToggle implements View.OnClickListener {
	final InCallActivity41 activity;

	InCallActivity41SecondaryToggle(InCallActivity41 activity) {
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
