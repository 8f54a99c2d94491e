// Stand-in for the promotion/ad library's full-screen ad listener interface, which cannot be had.
// Nothing calls it, since the full-screen stand-in loads nothing.
package com.cc.promote.d;

import com.cc.promote.FullScreenAds;

public interface b {
    void a(FullScreenAds.AD_TYPE type);

    void b(FullScreenAds.AD_TYPE type);

    void c(FullScreenAds.AD_TYPE type);

    void d(FullScreenAds.AD_TYPE type);
}
