// Stand-in for the promotion/ad library's banner listener interface, which cannot be had.
// Nothing calls it, since the banner stand-in loads nothing.
package com.cc.promote.a;

import com.cc.promote.BannerAds;

public interface a {
    void a(BannerAds.BANNER_AD_TYPE type);

    void b(BannerAds.BANNER_AD_TYPE type);
}
