/*
 * A Handler that keeps a FakeCallActivity reference; it overrides no Handler methods.
 */
package com.dralavia.fakecall;

import android.os.Handler;

class ActivityHandler
  extends Handler
{
  final FakeCallActivity activity;

  ActivityHandler(FakeCallActivity activity)
  {
    this.activity = activity;
  }
}
