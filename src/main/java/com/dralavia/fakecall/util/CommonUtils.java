/*
 * Two static aliases. One returns AppUtils' shared-message key for use as a preferences file name;
 * the other hides the soft keyboard for a view through AppUtils.
 */
package com.dralavia.fakecall.util;

import android.content.Context;
import android.view.View;

/** Preference file and keyboard helpers under the names the quick-message screen uses. */
public class CommonUtils {

    /** The file Msg.fromJson reads the shared message from. */
    public static String getPreferencesName() {
        return AppUtils.getShareMessageKey();
    }

    public static void hideKeyboard(Context context, View view) {
        AppUtils.hideSoftInput(context, view);
    }
}
