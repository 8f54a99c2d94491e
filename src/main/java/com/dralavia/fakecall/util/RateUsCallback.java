/*
 * Feeds rate-dialog button clicks back to RateUsHelper: rate, good and feedback each mark the app
 * as rated, which stops further prompts, with feedback sending an email first; cancel changes
 * nothing.
 */
package com.dralavia.fakecall.util;

import android.content.Context;

import com.rateus.lib.listener.RateListener;

class RateUsCallback implements RateListener {

	final RateUsHelper rateUsHelper;
	final Context context;

	RateUsCallback(RateUsHelper rateUsHelper, Context context){
		this.rateUsHelper = rateUsHelper;
		this.context = context;
	}

	@Override
	public void onRateClicked() {
		rateUsHelper.markRated(context);
	}

	@Override
	public void onGoodClicked() {
		rateUsHelper.markRated(context);
	}

	@Override
	public void onFeedbackClicked() {
		AppUtils.sendFeedbackEmail(context);
		rateUsHelper.markRated(context);
	}

	@Override
	public void onCanceled() {
		return;
	}
}
