/*
 * Picks a device style and option for known manufacturer and model strings, running the checks
 * again whenever the app's version name differs from the one saved in preferences. Each apply
 * method tests a persistent flag and sets it before looking at Build.MANUFACTURER and Build.MODEL.
 * On a match it writes a style and option through AppUtils, so every check runs at most once per
 * install while its flag is kept. The checks run in a fixed order, so a later match overwrites
 * what an earlier one stored. The private helpers read and write the version string and one
 * boolean flag per check in the shared preferences.
 */
package com.dralavia.fakecall.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class DeviceProfileUpdater {
    /**
     * Compares the installed version name with the saved one; when they differ, it saves the new
     * one and then runs every device check in order.
     */
    public static void updateProfileIfVersionChanged(Context context) {
        String version;
        try {
            // Prefixing "" turns a null version name into the text "null", so equals below never
            // sees null.
            version = "" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Returning here leaves the saved version untouched, so the checks are attempted again
            // on a later launch.
            return;
        }
        // Returns "" when nothing is saved yet, so the first run after install always differs and
        // runs the checks.
        String savedVersion = getSavedVersion(context);

        if (!version.equals(savedVersion)) {
            // The version is stored before the checks, so a crash inside a check does not repeat
            // this block on the next launch of the same version.
            saveVersion(context, version);
            // Order matters: a model containing "N9006" matches the Note 3 list (style 14) and
            // later the S5 list through "9006" (style 21), so it ends with style 21. Checks whose
            // flag is already set return false at once, so a version change only reaches checks
            // not run before.
            applySamsungS4Profile(context);
            applySamsungS3Profile(context);
            applySamsungNote3Profile(context);
            applySamsungNote2Profile(context);
            applyHtcOneProfile(context);
            applyHtcOneXProfile(context);
            applyNexus5Profile(context);
            applyLgG2Profile(context);
            applySamsung5360Profile(context);
            applySonyL36hProfile(context);
            applySamsungS5Profile(context);
            applyMotoGProfile(context);
            applySamsungNote4Profile(context);
            applySamsungS6Profile(context);
            applyXiaomiProfile(context);
        }

    }

    /**
     * Returns true only when this call matched and applied the profile; an already set flag or a
     * non-matching device gives false, and updateProfileIfVersionChanged ignores the result.
     */
    public static boolean applySamsungS4Profile(Context context) {
        boolean success = false;

        if (!isSamsungS4Marked(context)) {
            // The flag is set before the match, so a non-matching device is never checked again,
            // even after later version changes.
            markSamsungS4(context);

            // Prefixing "" turns a null manufacturer into "null"; trim and equalsIgnoreCase accept
            // "Samsung" or " SAMSUNG " alike.
            String manu = "" + Build.MANUFACTURER;
            if (manu.trim().equalsIgnoreCase("samsung")) {
                String model = "" + Build.MODEL;
                // String.contains is case-sensitive, which is why each code is listed in both
                // upper and lower case.
                if (model.contains("I9508") || model.contains("i9508")
                        || model.contains("I9502") || model.contains("i9502")
                        || model.contains("I959") || model.contains("i959")
                        || model.contains("I9505") || model.contains("i9505")
                        || model.contains("I9500") || model.contains("i9500")) {
                    success = true;
                    // Option 5 is shared by most of the checks keyed to the "samsung"
                    // manufacturer; applySamsung5360Profile uses 4 instead.
                    AppUtils.setDeviceStyle(context, 12);
                    AppUtils.setDeviceOption(context, 5);
                }
            }
        }

        return success;
    }


    public static boolean applySamsungS3Profile(Context context) {
        boolean success = false;

        if (!isSamsungS3Marked(context)) {
            markSamsungS3(context);

            String manu = "" + Build.MANUFACTURER;
            if (manu.trim().equalsIgnoreCase("samsung")) {
                String model = "" + Build.MODEL;
                // Any of these codes anywhere in the model name selects style 7 with option 5;
                // "I939" also covers "I939D", so the longer entries add no extra matches.
                if (model.contains("i9300") || model.contains("I9300")
                        || model.contains("i9308") || model.contains("I9308")
                        || model.contains("i9305") || model.contains("I9305")
                        || model.contains("i939d") || model.contains("I939D")
                        || model.contains("i939") || model.contains("I939")
                        || model.contains("i535") || model.contains("I535")
                        || model.contains("e210s") || model.contains("E210S")
                        || model.contains("i747") || model.contains("I747")
                        || model.contains("t999") || model.contains("T999")
                        ) {
                    success = true;
                    AppUtils.setDeviceStyle(context, 7);
                    AppUtils.setDeviceOption(context, 5);
                }
            }
        }


        return success;
    }

    public static boolean applySamsungNote3Profile(Context context) {
        boolean success = false;

        if (!isSamsungNote3Marked(context)) {
            markSamsungNote3(context);

            String manu = "" + Build.MANUFACTURER;
            if (manu.trim().equalsIgnoreCase("samsung")) {
                String model = "" + Build.MODEL;
                // Besides the N900x codes, any model containing "LTE-A" or "lte-a" also takes
                // style 14.
                if (model.contains("N9006") || model.contains("n9006")
                        || model.contains("N9002") || model.contains("n9002")
                        || model.contains("N9009") || model.contains("n9009")
                        || model.contains("N9008") || model.contains("n9008")
                        || model.contains("N9005") || model.contains("n9005")
                        || model.contains("LTE-A") || model.contains("lte-a")
                        ) {
                    success = true;
                    AppUtils.setDeviceStyle(context, 14);
                    AppUtils.setDeviceOption(context, 5);
                }
            }
        }

        return success;
    }

    public static boolean applySamsungNote4Profile(Context context) {
        boolean success = false;

        if (!isSamsungNote4Marked(context)) {
            markSamsungNote4(context);

            String manu = "" + Build.MANUFACTURER;
            if (manu.trim().equalsIgnoreCase("samsung")) {
                String model = "" + Build.MODEL;
                // Matches N9100, N9106, N9108 and N9109 in either case and sets style 23 with
                // option 5; this check runs after the S5 and MotoG checks in the update order.
                if (model.contains("N9100") || model.contains("n9100")
                        || model.contains("N9108") || model.contains("n9108")
                        || model.contains("N9109") || model.contains("n9109")
                        || model.contains("N9106") || model.contains("n9106")
                        ) {
                    success = true;
                    AppUtils.setDeviceStyle(context, 23);
                    AppUtils.setDeviceOption(context, 5);
                }
            }
        }

        return success;
    }

    public static boolean applySamsungNote2Profile(Context context) {
        boolean success = false;

        if (!isSamsungNote2Marked(context)) {
            markSamsungNote2(context);

            String manu = "" + Build.MANUFACTURER;
            if (manu.trim().equalsIgnoreCase("samsung")) {
                String model = "" + Build.MODEL;
                // The N7100 to N7108 and N719 codes give style 8 with option 5.
                if (model.contains("N7100") || model.contains("n7100")
                        || model.contains("N7102") || model.contains("n7102")
                        || model.contains("N7105") || model.contains("n7105")
                        || model.contains("N7108") || model.contains("n7108")
                        || model.contains("N719") || model.contains("n719")
                        ) {
                    success = true;
                    AppUtils.setDeviceStyle(context, 8);
                    AppUtils.setDeviceOption(context, 5);
                }
            }
        }

        return success;
    }



    public static boolean applyHtcOneProfile(Context context) {
        boolean success = false;

        if (!isHtcOneMarked(context)) {
            markHtcOne(context);

            String manu = "" + Build.MANUFACTURER;
            if (manu.trim().equalsIgnoreCase("HTC")) {
                String model = "" + Build.MODEL;
                // The exact name "HTC One" is compared with equals, so "HTC One X" does not match
                // here; the numbered codes are substring checks and give style 13 with option 10.
                if (model.equals("HTC One")
                        || model.contains("802t") || model.contains("802T")
                        || model.contains("802d") || model.contains("802D")
                        || model.contains("802w") || model.contains("802W")
                        || model.contains("801e") || model.contains("801E")
                        ) {
                    success = true;
                    AppUtils.setDeviceStyle(context, 13);
                    AppUtils.setDeviceOption(context, 10);
                }
            }
        }

        return success;
    }

    public static boolean applyHtcOneXProfile(Context context) {
        boolean success = false;

        if (!isHtcOneXMarked(context)) {
            markHtcOneX(context);

            String manu = "" + Build.MANUFACTURER;
            if (manu.trim().equalsIgnoreCase("HTC")) {
                String model = "" + Build.MODEL;
                // Same pattern as the previous check: the exact name, or the s720e, s720t and
                // x720d codes in either case, giving style 15 with option 3.
                if (model.equals("HTC One X")
                        || model.contains("s720e") || model.contains("S720E")
                        || model.contains("s720t") || model.contains("S720T")
                        || model.contains("x720d") || model.contains("X720D")
                        ) {
                    success = true;
                    AppUtils.setDeviceStyle(context, 15);
                    AppUtils.setDeviceOption(context, 3);
                }
            }
        }

        return success;
    }



    public static boolean applyNexus5Profile(Context context) {
        boolean success = false;

        if (!isNexus5Marked(context)) {
            markNexus5(context);

            String manu = "" + Build.MANUFACTURER;
            // Matches the manufacturer "lge" without regard to case; the model must contain "Nexus
            // 5" with exactly that case and spacing to get style 16 with option 2.
            if (manu.trim().equalsIgnoreCase("lge")) {
                String model = "" + Build.MODEL;
                if (model.contains("Nexus 5")
                        ) {
                    success = true;
                    AppUtils.setDeviceStyle(context, 16);
                    AppUtils.setDeviceOption(context, 2);
                }
            }
        }

        return success;
    }

    public static boolean applyLgG2Profile(Context context) {
        boolean success = false;

        if (!isLgG2Marked(context)) {
            markLgG2(context);

            String manu = "" + Build.MANUFACTURER;
            if (manu.trim().equalsIgnoreCase("lge")) {
                String model = "" + Build.MODEL;
                // Only the upper-case "D802" code is tested, giving style 17 with option 2.
                if (model.contains("D802")
                        ) {
                    success = true;
                    AppUtils.setDeviceStyle(context, 17);
                    AppUtils.setDeviceOption(context, 2);
                }
            }
        }

        return success;
    }

    public static boolean applySamsung5360Profile(Context context) {
        boolean success = false;

        if (!isSamsung5360Marked(context)) {
            markSamsung5360(context);

            String manu = "" + Build.MANUFACTURER;
            if (manu.trim().equalsIgnoreCase("samsung")) {
                String model = "" + Build.MODEL;
                // Three digit-only codes share style 19 with option 4, so no case variants are
                // needed.
                if (model.contains("5360")
                        || model.contains("5830")
                        || model.contains("5302")) {
                    success = true;
                    AppUtils.setDeviceStyle(context, 19);
                    AppUtils.setDeviceOption(context, 4);
                }
            }
        }

        return success;
    }

    public static boolean applySonyL36hProfile(Context context) {
        boolean success = false;

        if (!isSonyL36hMarked(context)) {
            markSonyL36h(context);

            String manu = "" + Build.MANUFACTURER;
            if (manu.trim().equalsIgnoreCase("sony")) {
                String model = "" + Build.MODEL;
                // Models containing 6602 or 6603 get style 20 with option 7.
                if (model.contains("6602")
                        || model.contains("6603")
                        ) {
                    success = true;
                    AppUtils.setDeviceStyle(context, 20);
                    AppUtils.setDeviceOption(context, 7);
                }
            }
        }

        return success;
    }



    public static boolean applySamsungS5Profile(Context context) {
        boolean success = false;

        if (!isSamsungS5Marked(context)) {
            markSamsungS5(context);

            String manu = "" + Build.MANUFACTURER;
            if (manu.trim().equalsIgnoreCase("samsung")) {
                String model = "" + Build.MODEL;
                // These bare digit codes also occur inside names such as "N9006", so this check
                // can overwrite the Note 3 result. "g900h" is checked in lower case only, so
                // "G900H" does not match.
                if (model.contains("9006")
                        || model.contains("9008")
                        || model.contains("9009")
                        || model.contains("g900h")
                        ) {
                    success = true;
                    AppUtils.setDeviceStyle(context, 21);
                    AppUtils.setDeviceOption(context, 5);
                }
            }
        }

        return success;
    }

    public static boolean applySamsungS6Profile(Context context) {
        boolean success = false;

        if (!isSamsungS6Marked(context)) {
            markSamsungS6(context);

            String manu = "" + Build.MANUFACTURER;
            if (manu.trim().equalsIgnoreCase("samsung")) {
                String model = "" + Build.MODEL;
                // "G920" and "G925" already cover the longer G92xx codes listed before them, so
                // any model containing them gets style 24 with option 5.
                if (model.contains("G9200") || model.contains("g9200")
                        || model.contains("G9208") || model.contains("g9208")
                        || model.contains("G9209") || model.contains("g9209")
                        || model.contains("G9250") || model.contains("g9250")
                        || model.contains("G920") || model.contains("g920")
                        || model.contains("G925") || model.contains("g925")
                        ) {
                    success = true;
                    AppUtils.setDeviceStyle(context, 24);
                    AppUtils.setDeviceOption(context, 5);
                }
            }
        }


        return success;
    }


    public static boolean applyXiaomiProfile(Context context) {
        boolean success = false;

        if (!isXiaomiMarked(context)) {
            markXiaomi(context);

            String manu = "" + Build.MANUFACTURER;
            // No model is read: any device whose manufacturer matches gets style 25, and the
            // stored option is left as it was.
            if (manu.trim().equalsIgnoreCase("xiaomi")) {
                success = true;
                AppUtils.setDeviceStyle(context, 25);
            }
        }

        return success;
    }


    public static boolean applyMotoGProfile(Context context) {
        boolean success = false;

        if (!isMotoGMarked(context)) {
            markMotoG(context);

            String manu = "" + Build.MANUFACTURER;
            if (manu.trim().equalsIgnoreCase("motorola")) {
                String model = "" + Build.MODEL;
                // Only the exact upper-case code "XT1033" qualifies for style 22 with option 2.
                if (model.contains("XT1033")) {
                    success = true;
                    AppUtils.setDeviceStyle(context, 22);
                    AppUtils.setDeviceOption(context, 2);
                }
            }
        }


        return success;
    }

    /**
     * commit() writes synchronously, so the saved version is on disk before the device checks
     * start.
     */
    private static void saveVersion(Context context, String version) {
        AppUtils.getPreferences(context).edit().putString("version", version).commit();
    }

    private static String getSavedVersion(Context context) {
        return AppUtils.getPreferences(context).getString("version", "");
    }


    /**
     * Each check has a read helper and a mark helper sharing one preference key. Renaming a key
     * resets its flag, so that check runs again at the next version change and can overwrite the
     * stored style.
     */
    private static boolean isMotoGMarked(Context context) {
        return AppUtils.getPreferences(context).getBoolean("moto_g", false);
    }

    private static void markMotoG(Context context) {
        AppUtils.getPreferences(context).edit().putBoolean("moto_g", true).commit();
    }

    private static boolean isNexus5Marked(Context context) {
        return AppUtils.getPreferences(context).getBoolean("google_nexus5", false);
    }

    private static void markNexus5(Context context) {
        AppUtils.getPreferences(context).edit().putBoolean("google_nexus5", true).commit();
    }

    private static boolean isLgG2Marked(Context context) {
        return AppUtils.getPreferences(context).getBoolean("lg_g2", false);
    }

    private static void markLgG2(Context context) {
        AppUtils.getPreferences(context).edit().putBoolean("lg_g2", true).commit();
    }

    private static boolean isSamsungS4Marked(Context context) {
        return AppUtils.getPreferences(context).getBoolean("samsung_s4", false);
    }

    private static void markSamsungS4(Context context) {
        AppUtils.getPreferences(context).edit().putBoolean("samsung_s4", true).commit();
    }

    private static boolean isSamsungS3Marked(Context context) {
        return AppUtils.getPreferences(context).getBoolean("samsung_s3", false);
    }

    private static void markSamsungS3(Context context) {
        AppUtils.getPreferences(context).edit().putBoolean("samsung_s3", true).commit();
    }


    private static boolean isSamsungNote2Marked(Context context) {
        return AppUtils.getPreferences(context).getBoolean("samsung_note2", false);
    }

    private static void markSamsungNote2(Context context) {
        AppUtils.getPreferences(context).edit().putBoolean("samsung_note2", true).commit();
    }

    private static boolean isSamsungNote3Marked(Context context) {
        return AppUtils.getPreferences(context).getBoolean("samsung_note3", false);
    }

    private static void markSamsungNote3(Context context) {
        AppUtils.getPreferences(context).edit().putBoolean("samsung_note3", true).commit();
    }

    private static boolean isSamsungNote4Marked(Context context) {
        return AppUtils.getPreferences(context).getBoolean("samsung_note4", false);
    }

    private static void markSamsungNote4(Context context) {
        AppUtils.getPreferences(context).edit().putBoolean("samsung_note4", true).commit();
    }


    private static boolean isHtcOneMarked(Context context) {
        return AppUtils.getPreferences(context).getBoolean("htc_one", false);
    }

    private static void markHtcOne(Context context) {
        AppUtils.getPreferences(context).edit().putBoolean("htc_one", true).commit();
    }

    private static boolean isHtcOneXMarked(Context context) {
        return AppUtils.getPreferences(context).getBoolean("htc_one_x", false);
    }

    private static void markHtcOneX(Context context) {
        AppUtils.getPreferences(context).edit().putBoolean("htc_one_x", true).commit();
    }


    private static boolean isSamsung5360Marked(Context context) {
        return AppUtils.getPreferences(context).getBoolean("samsung_5360", false);
    }

    private static void markSamsung5360(Context context) {
        AppUtils.getPreferences(context).edit().putBoolean("samsung_5360", true).commit();
    }

    private static boolean isSonyL36hMarked(Context context) {
        return AppUtils.getPreferences(context).getBoolean("sony_l36h", false);
    }

    private static void markSonyL36h(Context context) {
        AppUtils.getPreferences(context).edit().putBoolean("sony_l36h", true).commit();
    }


    private static boolean isSamsungS5Marked(Context context) {
        return AppUtils.getPreferences(context).getBoolean("samsung_s5", false);
    }

    private static void markSamsungS5(Context context) {
        AppUtils.getPreferences(context).edit().putBoolean("samsung_s5", true).commit();
    }

    private static boolean isSamsungS6Marked(Context context) {
        return AppUtils.getPreferences(context).getBoolean("samsung_s6", false);
    }

    private static void markSamsungS6(Context context) {
        AppUtils.getPreferences(context).edit().putBoolean("samsung_s6", true).commit();
    }

    private static boolean isXiaomiMarked(Context context) {
        return AppUtils.getPreferences(context).getBoolean("xiaomi", false);
    }

    private static void markXiaomi(Context context) {
        AppUtils.getPreferences(context).edit().putBoolean("xiaomi", true).commit();
    }


}
