/*
 * Ends the call on the GS3 screen at most once from this button: the flag is cleared before
 * onCallEnded, so any later click does nothing.
 */
package com.dralavia.fakecall.incall;

import android.view.View;

final class EndCallClickListener
 implements View.OnClickListener
{
  @Override
  public final void onClick(View view)
  {
    if (this.activity.endCallEnabled)
    {
      this.activity.endCallEnabled = false;
      this.activity.onCallEnded();
    }
  }
  
  final InCallActivitySamsungGS3 activity;
  EndCallClickListener(InCallActivitySamsungGS3 activity)
  {
    this.activity = activity;
  }
}
