/*
 * Holds ad identifiers as shared static strings: the appKey, admobBannerId and facebookPlacementId
 * groups. It also reports ad events through ErrorReporter and the log.
 */
package com.dralavia.fakecall.util;

import android.content.Context;
import android.util.Log;

public class AdIds {
    /**
     * None of these fields is final, so any code can replace a value at runtime, and every reader
     * then sees the new one.
     */
    public static String appKey1 = "YOUR_APP_KEY_1";
    public static String appKey2 = "YOUR_APP_KEY_2";
    public static String appKey3 = "YOUR_APP_KEY_3";
    public static String appKey4 = "YOUR_APP_KEY_4";
    public static String appKey5 = "YOUR_APP_KEY_5";


    public static String admobBannerId1 = "YOUR_ADMOB_AD_UNIT_ID_1";
    public static String admobBannerId2 = "YOUR_ADMOB_AD_UNIT_ID_2";
    public static String admobBannerId3 = "YOUR_ADMOB_AD_UNIT_ID_3";
    public static String admobBannerId4 = "YOUR_ADMOB_AD_UNIT_ID_4";
    public static String admobBannerId5 = "YOUR_ADMOB_AD_UNIT_ID_5";
    public static String admobBannerId6 = "YOUR_ADMOB_AD_UNIT_ID_6";

    public static String admobBannerId7 = "YOUR_ADMOB_AD_UNIT_ID_7";
    public static String admobBannerId8 = "YOUR_ADMOB_AD_UNIT_ID_8";
    public static String admobBannerId9 = "YOUR_ADMOB_AD_UNIT_ID_9";

    public static String facebookPlacementId1 = "YOUR_FACEBOOK_PLACEMENT_ID_1";
    public static String facebookPlacementId2 = "YOUR_FACEBOOK_PLACEMENT_ID_2";
    public static String facebookPlacementId3 = "YOUR_FACEBOOK_PLACEMENT_ID_3";

    public static String facebookPlacementId4 = "YOUR_FACEBOOK_PLACEMENT_ID_4";
    public static String facebookPlacementId5 = "YOUR_FACEBOOK_PLACEMENT_ID_5";
    public static String facebookPlacementId6 = "YOUR_FACEBOOK_PLACEMENT_ID_6";

    /**
     * Joins type, category and position with underscores and passes that to
     * ErrorReporter.sendEvent under a fixed label, with platform last. The log line appends
     * platform after a double underscore, so "banner","home","top","x" gives "banner_home_top" and
     * "banner_home_top__x".
     */
    public static void logAdEvent(Context context, String type, String category, String position, String platform) {
        ErrorReporter.sendEvent(context, "广告统计", type + "_" + category + "_" + position, platform);
        Log.e("广告统计", type + "_" + category + "_" + position + "__" + platform);
    }

}
