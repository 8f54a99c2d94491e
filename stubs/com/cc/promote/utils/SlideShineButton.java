// Stand-in for the promotion/ad library's call-to-action button, which cannot be had: a plain
// Button, so ad layouts can declare it and the view holders can cast to it.
package com.cc.promote.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SlideShineButton extends Button {
    public SlideShineButton(Context context) {
        super(context);
    }

    public SlideShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
