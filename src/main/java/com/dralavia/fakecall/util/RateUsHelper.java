/*
 * Counts calls to showRateDialogIfNeeded in shared preferences and shows the rate dialog on the
 * 5th and 10th call, unless the user has rated or the dialog has already been shown twice. The run
 * count is raised before the check, so the first call sees 1.
 */
package com.dralavia.fakecall.util;

import android.content.Context;

import com.rateus.lib.RateDialog;

public class RateUsHelper {

	public void showRateDialogIfNeeded(Context context) {
		try {
			increaseAppRunNums(context);
			if (shouldShowRate(context)) {
				new RateDialog(ErrorReporter.getInstance())
						.show(context, new RateUsCallback(this, context));
				increaseShowRateNums(context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean shouldShowRate(Context context) {
		boolean result = false;

		if (isRated(context)) {
			return false;
		}

		// After runs 5 and 10 have both shown the dialog, show_rate_us_nums is 2 and no later
		// check passes.
		if (getShowRateNums(context) >= 2) {
			return false;
		}

		int rateNum = AppUtils.getPrefs(context).getInt("rateNum", 0);
		if (rateNum > 6) {
			// reset rate num
			AppUtils.getPrefs(context).edit().putInt("rateNum", 0).commit();
			increaseShowRateNums(context);
		}

		long appRunNums = getAppRunNums(context);
		// Exact matches only: from run 11 on the dialog never shows, though app_run_nums keeps
		// growing.
		if (appRunNums == 5 || appRunNums == 10) {
			result = true;
		}

		return result;
	}

	private boolean isRated(Context context) {
		return AppUtils.getPrefs(context).getBoolean("is_rate_us", false);
	}

	final void markRated(Context context) {
		AppUtils.getPrefs(context).edit()
				.putBoolean("is_rate_us", true).commit();
	}

	private int getShowRateNums(Context context) {
		return AppUtils.getPrefs(context).getInt("show_rate_us_nums", 0);
	}

	private void increaseShowRateNums(Context context) {
		AppUtils.getPrefs(context).edit()
				.putInt("show_rate_us_nums", getShowRateNums(context) + 1)
				.commit();
	}

	private long getAppRunNums(Context context) {
		return AppUtils.getPrefs(context).getLong("app_run_nums", 0);
	}

	private void increaseAppRunNums(Context context) {
		AppUtils.getPrefs(context).edit()
				.putLong("app_run_nums", getAppRunNums(context) + 1).commit();
	}
}
