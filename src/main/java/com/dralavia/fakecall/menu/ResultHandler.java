/*
 * Handler that holds a ResultActivity reference and adds no message handling of its own.
 */
package com.dralavia.fakecall.menu;

import android.os.Handler;

class ResultHandler extends Handler {
    final ResultActivity activity;

    ResultHandler(ResultActivity activity) {
        this.activity = activity;
    }
}
