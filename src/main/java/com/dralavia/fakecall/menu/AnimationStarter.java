/*
 * Runnable that starts a frame-by-frame animation whenever it is run; a null drawable makes the
 * run a no-op.
 */
package com.dralavia.fakecall.menu;

import android.graphics.drawable.AnimationDrawable;

class AnimationStarter implements Runnable {
    final ResultActivity activity;
    final AnimationDrawable drawable;

    AnimationStarter(ResultActivity activity, AnimationDrawable drawable) {
        this.activity = activity;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        // A missing drawable is skipped here instead of throwing a NullPointerException.
        if (drawable != null){
            drawable.start();
        }
    }
}
