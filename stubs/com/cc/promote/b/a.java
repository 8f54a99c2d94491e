// Stand-in for the promotion/ad library's native ad view holder base, which cannot be had.
// The app's view holders extend it; the native card stand-in never calls them.
package com.cc.promote.b;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cc.promote.utils.SlideShineButton;

public abstract class a {
    public a() {
    }

    public abstract ImageView a();

    public abstract ImageView b();

    public abstract TextView c();

    public abstract TextView d();

    public abstract SlideShineButton e();

    public abstract View f();

    public abstract View g();

    public abstract View h();

    public abstract View j();

    public abstract void i();

    public abstract void a(String tag);
}
