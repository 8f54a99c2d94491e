// Stand-in for the promotion/ad library's native card controller (imported by the app as
// com.cc.promote.c_2), which cannot be had. It loads nothing, adds no view to the container and
// never calls the view holder.
package com.cc.promote;

import android.app.Activity;
import android.view.ViewGroup;

public class c_2 {
    public c_2() {
    }

    /** Would load a native ad into the container; loads nothing. */
    public void a(Activity activity, ViewGroup container, com.cc.promote.b.b config, com.cc.promote.b.a holder) {
    }

    /** Would resume the ad. */
    public void a() {
    }

    /** Would pause the ad. */
    public void b() {
    }

    /** Would destroy the ad. */
    public void c() {
    }
}
