/*
 * Receives a broadcast and opens one of many in-call screens for it. The screen comes from the
 * "call_page" value in the "rate" preferences, or, when that value is 0, from the device
 * manufacturer, model and SDK level. The receiver also sets three static flags that the started
 * screen reads later, for example InCallActivity in its onResume and onCallConnected. The flags
 * are set before startActivity, so they are already in place when the activity runs. The "ID"
 * extra from the broadcast is passed on unchanged to the chosen activity.
 */
package com.dralavia.fakecall.incall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class CallAlarm extends BroadcastReceiver {

    /**
     * Set true on the automatic Samsung fallback path and for call_page 6 and 18. It is static so
     * the launched screen can read it without an extra.
     */
    public static boolean useSamsungLayout = false;
    /**
     * InCallActivity reads this flag to choose between its two sets of backgrounds and controls.
     */
    public static boolean useAndroid23Layout = false;
    /**
     * Set true only for call_page 22.
     */
    public static boolean isMotoDevice = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The flags are static and outlive each broadcast, so reset them here. Otherwise a flag
        // left over from an earlier call would carry into this one.
        useSamsungLayout = false;
        useAndroid23Layout = false;
        isMotoDevice = false;
        // May be null when the broadcast carries no "ID". It is forwarded as is below.
        String id = intent.getStringExtra("ID");
        // A call_page of 0 (also the default when none is stored) picks the screen from the
        // device. Values 1 to 26 (AppUtils.getPhoneModelName) force one screen.
        int callPage = context.getSharedPreferences("rate", Context.MODE_PRIVATE).getInt("call_page", 0);

        Intent screenIntent = null;
        switch (callPage)
        {
        case 0:
            // String.valueOf turns a null manufacturer into "null" rather than failing on trim().
            String device = String.valueOf(Build.MANUFACTURER);
            // The manufacturer is compared trimmed and ignoring case, so " htc" and "HTC" both
            // match. HTC is tested before Samsung.
            if (device.trim().equalsIgnoreCase("HTC"))
            {
                screenIntent = new Intent(context, InCallActivityHTC.class);
                break;
            }
            if (device.trim().equalsIgnoreCase("samsung"))
            {
                device = String.valueOf(Build.MODEL);
                // contains() is case-sensitive, so upper- and lower-case spellings are listed
                // separately. For example, a model "GT-N7100" matches here before the I9300 test
                // is reached.
                if ((device.contains("N7100")) || (device.contains("n7100")) || (device.contains("N7102")) || (device.contains("n7102")) || (device.contains("N7108")) || (device.contains("n7108")) || (device.contains("N719")) || 
                    (device.contains("n719")))
                {
                    screenIntent = new Intent(context, InCallActivitySamsungNote2.class);
                    break;
                }
                if ((device.contains("I9300")) || (device.contains("i9300")))
                {
                    screenIntent = new Intent(context, InCallActivitySamsungGS3.class);
                    break;
                }
                // Any Samsung model that matches neither list gets the generic Samsung screen,
                // with the flag set.
                useSamsungLayout = true;
                screenIntent = new Intent(context, InCallActivitySamsung.class);
                break;
            }
            // Build.VERSION.SDK is a string and is parsed here. For SDK 10, the 3–4 and 5–8 tests
            // fail and 9–13 matches, so InCallActivity opens with useAndroid23Layout true.
            int sdk = Integer.parseInt(Build.VERSION.SDK);
            if (sdk == 3 || sdk == 4)
            {
                screenIntent = new Intent(context, InCallActivity15.class);
                break;
            }
            if (sdk > 4 && sdk <= 8)
            {
                useAndroid23Layout = false;
                screenIntent = new Intent(context, InCallActivity.class);
                break;
            }
            if (sdk >= 9 && sdk <= 13)
            {
                useAndroid23Layout = true;
                screenIntent = new Intent(context, InCallActivity.class);
                break;
            }
            // Every level from 3 to 13 has already broken out above, so the else branch runs only
            // for levels below 3.
            if (sdk >= 14)
                screenIntent = new Intent(context, InCallActivity40.class);
            else
            {
                useAndroid23Layout = true;
                screenIntent = new Intent(context, InCallActivity.class);
            }
            break;

        case 1:
            screenIntent = new Intent(context, InCallActivity15.class);
            break;

        // Cases 5, 6 and 18 open the same activity. Case 5 leaves useSamsungLayout false, while 6
        // and 18 set it.
        case 5:
            useSamsungLayout = false;
            screenIntent = new Intent(context, InCallActivitySamsung.class);
            break;

        case 7:
            screenIntent = new Intent(context, InCallActivitySamsungGS3.class);
            break;

        case 9:
            useAndroid23Layout = true;
            screenIntent = new Intent(context, InCallActivity.class);
            break;

        case 2:
            useAndroid23Layout = false;
            screenIntent = new Intent(context, InCallActivity.class);
            break;

        case 3:
            screenIntent = new Intent(context, InCallActivity40.class);
            break;

        case 6:
            useSamsungLayout = true;
            screenIntent = new Intent(context, InCallActivitySamsung.class);
            break;

        case 4:
            screenIntent = new Intent(context, InCallActivityHTC.class);
            break;

        case 8:
            screenIntent = new Intent(context, InCallActivitySamsungNote2.class);
            break;

        case 10:
            screenIntent = new Intent(context, InCallActivitySony.class);
            break;

        case 11:
            screenIntent = new Intent(context, InCallActivity41.class);
            break;

        case 12:
            screenIntent = new Intent(context, InCallActivitySamsungGS4.class);
            break;

        case 13:
            screenIntent = new Intent(context, InCallActivityHTCOne.class);
            break;

        case 14:
            screenIntent = new Intent(context, InCallActivitySamsungNote3.class);
            break;

        case 15:
            screenIntent = new Intent(context, InCallActivityHTCOneX.class);
            break;

        // Cases 16 and 22 open the same activity and differ only in isMotoDevice.
        case 16:
            isMotoDevice = false;
            screenIntent = new Intent(context, InCallActivity44.class);
            break;

        case 17:
            screenIntent = new Intent(context, InCallActivityLG_G2.class);
            break;

        case 18:
            useSamsungLayout = true;
            screenIntent = new Intent(context, InCallActivitySamsung.class);
            break;

        case 19:
            screenIntent = new Intent(context, InCallActivitySamsungFor5360.class);
            break;

        case 20:
            screenIntent = new Intent(context, InCallActivitySonyL36H.class);
            break;

        case 21:
            screenIntent = new Intent(context, InCallActivitySamsungGS5.class);
            break;

        case 22:
            isMotoDevice = true;
            screenIntent = new Intent(context, InCallActivity44.class);
            break;

        case 23:
            screenIntent = new Intent(context, InCallActivitySamsungNote4.class);
            break;

        case 24:
            screenIntent = new Intent(context, InCallActivitySamsungS6.class);
            break;

        case 25:
            screenIntent = new Intent(context, InCallActivityXiaoMi.class);
            break;

        case 26:
            screenIntent = new Intent(context, InCallActivity60.class);
            break;
        }
        // Each case from 0 to 26 assigns screenIntent above. No other call_page value does.
        screenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        screenIntent.putExtra("ID", id);
        context.startActivity(screenIntent);
    }

}
