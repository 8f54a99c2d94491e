/*
 * Implements the com.cc.promote b interface with fixed answers. The ID strings come from AdIds,
 * and the boolean flags are true, except that g() is false below API 11. The ad size is worked out
 * from the screen in f(), which is the only method that reads the activity, through its display
 * metrics.
 */
package com.dralavia.fakecall;

import android.content.Context;
import android.os.Build;

import com.cc.promote.b.b;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.dralavia.fakecall.util.AdIds;

class AdConfig
  implements b
{
  final FakeCallActivity activity;

  AdConfig(FakeCallActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public String a()
  {
    return AdIds.facebookPlacementId4;
  }
  
  @Override
  public String b()
  {
    return AdIds.admobBannerId4;
  }
  
  @Override
  public String c()
  {
    return AdIds.facebookPlacementId1;
  }
  
  @Override
  public String d()
  {
    return AdIds.admobBannerId1;
  }
  
  @Override
  public String e()
  {
    return AdIds.admobBannerId7;
  }
  
  @Override
  public AdSize f()
  {
    // The width is the screen width in dp minus 40. For example, 1080 px at density 3.0 gives 360
    // - 40 = 320.
    int width = (int)(activity.getResources().getDisplayMetrics().widthPixels / activity.getResources().getDisplayMetrics().density - 40.0F);
    // Only the height is held to at least 250.
    int height = width;
    if (height < 250) {
      height = 250;
    }
    return new AdSize(width, height);
  }
  
  @Override
  public boolean g()
  {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
  }

  @Override
  public boolean h()
  {
    return true;
  }
  
  @Override
  public boolean i()
  {
    return true;
  }
  
  @Override
  public AdRequest.Builder a(Context context)
  {
    // Each call returns a new builder with nothing added to it.
    return new AdRequest.Builder();
  }
}
