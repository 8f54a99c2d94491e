package com.dralavia.fakecall.incall;

import android.widget.Chronometer;

/**
 * Counts each chronometer tick as one second and ends the call once callLength is reached; a
 * limit of zero or less never ends it.
 */
class IncallTimerTickListener implements Chronometer.OnChronometerTickListener {
	final IncallBaseActivity activity;

	IncallTimerTickListener(IncallBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChronometerTick(Chronometer chronometer) {
		++activity.elapsedSeconds;

		if (activity.callLength > 0
				&& activity.elapsedSeconds >= activity.callLength) {
			activity.onCallEnded();
		}
	}
}
