// Stand-in for the promotion/ad library's native ad config interface, which cannot be had.
// The app's configs implement it; the native card stand-in never reads it.
package com.cc.promote.b;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public interface b {
    String a();

    String b();

    String c();

    String d();

    String e();

    AdSize f();

    boolean g();

    boolean h();

    boolean i();

    AdRequest.Builder a(Context context);
}
