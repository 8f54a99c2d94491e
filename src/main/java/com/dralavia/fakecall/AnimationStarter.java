/*
 * A Runnable that starts the given AnimationDrawable when run; if the drawable is null, run() does
 * nothing.
 */
package com.dralavia.fakecall;

import android.graphics.drawable.AnimationDrawable;

class AnimationStarter
  implements Runnable
{
  final FakeCallActivity activity;
  final AnimationDrawable drawable;

  AnimationStarter(FakeCallActivity activity, AnimationDrawable drawable)
  {
    this.activity = activity;
    this.drawable = drawable;
  }
  
  @Override
  public void run()
  {
    if (drawable != null) {
      drawable.start();
    }
  }
}
