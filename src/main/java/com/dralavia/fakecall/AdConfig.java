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

  AdConfig(FakeCallActivity paramFakeCallActivity)
  {
    activity = paramFakeCallActivity;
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
    // Width in dp is the screen width less 40, truncated. E.g. 1080 px at density 3.0 is 360 dp,
    // giving 320 x 320; 720 px at 2.5 is 288 dp, giving 248 x 250.
    int i = (int)((activity.getResources().getDisplayMetrics().widthPixels / activity.getResources().getDisplayMetrics().density - 40.0F));
    // Only the height is held to at least 250.
    int j = i;
    if (j < 250) {
      j = 250;
    }
    return new AdSize(i, j);
  }
  
  @Override
  public boolean g()
  {
    boolean bool;
    // True on API 11 and above, false below.
    if (Build.VERSION.SDK_INT >= 11) {
      bool = true;
    } else {
      bool = false;
    }

    return bool;
  }

  @Override
  public boolean h()
  {
    boolean bool = true;

    return bool;
  }
  
  @Override
  public boolean i()
  {
    boolean bool = true;

    return bool;
  }
  
  @Override
  public AdRequest.Builder a(Context paramContext)
  {

    // A plain builder with no targeting, keywords or test devices added.
    AdRequest.Builder builder = new AdRequest.Builder();
    return builder;
  }
}
