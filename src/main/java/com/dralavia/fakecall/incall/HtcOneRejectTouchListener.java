package com.dralavia.fakecall.incall;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press highlights and shrinks the label to 18. Release ends the call through onCallEnded, then
 * restores the layout and size 21. Every event is consumed.
 */
class HtcOneRejectTouchListener implements View.OnTouchListener {
    final InCallActivityHTCOne activity;

    HtcOneRejectTouchListener(InCallActivityHTCOne inCallActivity) {
        activity = inCallActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.waitEndCallLayout.setVisibility(View.VISIBLE);
                activity.waitEndCallText.setTextSize(18.0f);
                break;
            case MotionEvent.ACTION_UP:
                activity.onCallEnded();
                activity.waitEndCallLayout.setVisibility(View.GONE);
                activity.waitEndCallText.setTextSize(21.0f);
                break;
        }
        return true;
    }
}
