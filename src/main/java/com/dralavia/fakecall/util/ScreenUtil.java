/*
 * Static pass-throughs to AppUtils for sharing, rating, language, date format, screen size, photo
 * storage, the keyboard, and the last-call and call-page settings. Nothing here keeps state except
 * the fixed table of language names. A value set through this class or through AppUtils is
 * therefore seen by both.
 */
package com.dralavia.fakecall.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.rateus.lib.RateDialog;

/** Screen, language, date-format and photo helpers under the names the screens use; AppUtils holds them. */
public class ScreenUtil {
    /** Language names in the order of AppUtils.applyLocale's indexes 0..12. */
    private static final String[] LANGUAGE_NAMES = {"English", "Français", "Italiano", "Deutsch", "Español",
            "한국어", "日本語", "ไทย", "繁體中文", "简体中文", "Ελληνικά", "Русский", "Português"};

    public static void share(Context context) {
        AppUtils.shareApp(context);
    }

    /** The rate dialog; rating there marks the app rated (RateUsCallback) and opens the store. */
    public static void rateUs(Context context) {
        // The callback gets a new RateUsHelper and the context, while ErrorReporter's single
        // instance is passed to the dialog itself.
        new RateDialog(ErrorReporter.getInstance()).show(context, new RateUsCallback(new RateUsHelper(), context));
    }

    public static int getLanguage(Context context) {
        return AppUtils.getLanguage(context);
    }

    public static void setLanguage(Context context, int language) {
        AppUtils.setLanguage(context, language);
    }

    /**
     * which follows the same order as LANGUAGE_NAMES, so a picker built from getLanguageNames can
     * pass its chosen position straight in.
     */
    public static java.util.Locale applyLanguage(Context context, int which) {
        return AppUtils.applyLocale(context, which);
    }

    public static String[] getLanguageNames() {
        // Hands out the array itself, not a copy, so a write to it changes the names for every
        // later caller.
        return LANGUAGE_NAMES;
    }

    public static int getDateFormat(Context context) {
        return AppUtils.getDate(context);
    }

    public static void setDateFormat(Context context, int date) {
        AppUtils.setDate(context, date);
    }

    public static float getDensity(Activity activity) {
        return AppUtils.getDensity(activity);
    }

    public static int getScreenWidth(Activity activity) {
        return AppUtils.getScreenWidth(activity);
    }

    /**
     * Returns exactly what getScreenWidth returns.
     */
    public static int getWidth(Activity activity) {
        return AppUtils.getScreenWidth(activity);
    }

    public static int getScreenHeight(Activity activity) {
        return AppUtils.getScreenHeight(activity);
    }

    public static int getMaxPhotoSize(Activity activity) {
        // The photo size limit is the screen width in pixels, e.g. 720 on a screen 720 pixels
        // wide. The editor test checks that a shot that wide keeps its width.
        return AppUtils.getScreenWidth(activity);
    }

    public static String getPhotoDir(Context context) {
        return AppUtils.getPhotoPath(context);
    }

    public static boolean saveBitmap(Context context, Bitmap bitmap, String fileName) {
        return AppUtils.saveBitmapToFile(context, bitmap, fileName);
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return AppUtils.getFilePath(context, uri);
    }

    public static void hideKeyboard(Context context, View view) {
        AppUtils.hideSoftInput(context, view);
    }

    public static String getLastCall(Context context) {
        return AppUtils.getLastCall(context);
    }

    public static void setLastCall(Context context, String json) {
        AppUtils.setLastCall(context, json);
    }

    public static int getCallPage(Context context) {
        return AppUtils.getCallPage(context);
    }

    public static String getPhoneModelName(Context context, int page) {
        return AppUtils.getPhoneModelName(context, page);
    }
}
