/*
 * A banner callback for com.cc.promote: b() logs a Banner click with the ad type and the
 * activity's page title, and a() does nothing.
 */
package com.dralavia.fakecall;

import com.cc.promote.BannerAds;
import com.cc.promote.a.a;
import com.dralavia.fakecall.util.AdIds;

class BannerAdListener
  implements a
{
  final BaseActivity activity;

  BannerAdListener(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void a(BannerAds.BANNER_AD_TYPE type) {}
  
  @Override
  public void b(BannerAds.BANNER_AD_TYPE type)
  {
    AdIds.logAdEvent(activity, type.toString(), "Banner", "click", activity.getPageTitle());
  }
}
