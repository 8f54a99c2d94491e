package com.dralavia.fakecall.incall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Broadcast receiver that opens the fake incoming-call screen. It picks the activity from the
 * stored call_page choice and sets the static layout flags that the activities read.
 */
public class CallAlarm extends BroadcastReceiver {

    public static boolean useSamsungLayout = false;
    public static boolean useAndroid23Layout = false;
    public static boolean isMotoDevice = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The flags are static and outlive each broadcast, so reset them here. Otherwise a flag
        // left over from an earlier call would carry into this one.
        useSamsungLayout = false;
        useAndroid23Layout = false;
        isMotoDevice = false;
        String id = intent.getStringExtra("ID");
        // A call_page of 0 (also the default when none is stored) picks the screen from the
        // device. Values 1 to 26 (AppUtils.getPhoneModelName) force one screen.
        int activity = context.getSharedPreferences("rate", 0).getInt("call_page", 0);

        Intent intent1 = null;
        switch (activity)
        {
        case 0:
            String s = (new StringBuilder()).append(Build.MANUFACTURER).toString();
            // Manufacturer is trimmed and matched case-insensitively. HTC is tested before
            // Samsung.
            if (s.trim().equalsIgnoreCase("HTC"))
            {
                intent1 = new Intent(context, InCallActivityHTC.class);
                break;
            }
            if (s.trim().equalsIgnoreCase("samsung"))
            {
                s = (new StringBuilder()).append(Build.MODEL).toString();
                // contains() is case-sensitive, so each model code is listed in upper and lower
                // case. Note2 models are tested before GS3, and GS3 before the generic Samsung
                // screen.
                if ((s.contains("N7100")) || (s.contains("n7100")) || (s.contains("N7102")) || (s.contains("n7102")) || (s.contains("N7108")) || (s.contains("n7108")) || (s.contains("N719")) || 
                    (s.contains("n719")))
                {
                    intent1 = new Intent(context, InCallActivitySamsungNote2.class);
                    break;
                }
                if ((s.contains("I9300")) || (s.contains("i9300")))
                {
                    intent1 = new Intent(context, InCallActivitySamsungGS3.class);
                    break;
                }
                // Only the generic Samsung screen chosen by device sets useSamsungLayout.
                useSamsungLayout = true;
                intent1 = new Intent(context, InCallActivitySamsung.class);
                break;
            }
            // SDK is parsed from its string form. For example, 7 gives InCallActivity without the
            // 2.3 layout, 10 gives it with the 2.3 layout, and 15 gives InCallActivity40.
            int i = Integer.parseInt(Build.VERSION.SDK);
            if (i == 3 || i == 4)
            {
                intent1 = new Intent(context, InCallActivity15.class);
                break;
            }
            if (i > 4 && i <= 8)
            {
                useAndroid23Layout = false;
                intent1 = new Intent(context, InCallActivity.class);
                break;
            }
            if (i >= 9 && i <= 13)
            {
                useAndroid23Layout = true;
                intent1 = new Intent(context, InCallActivity.class);
                break;
            }
            if (i >= 14)
                intent1 = new Intent(context, InCallActivity40.class);
            else
            {
                // Reached only for SDK values below 3.
                useAndroid23Layout = true;
                intent1 = new Intent(context, InCallActivity.class);
            }
            break;

        case 1:
            intent1 = new Intent(context, InCallActivity15.class);
            break;

        // Same activity as case 6, which differs only in setting useSamsungLayout to true.
        case 5:
            useSamsungLayout = false;
            intent1 = new Intent(context, InCallActivitySamsung.class);
            break;

        case 7:
            intent1 = new Intent(context, InCallActivitySamsungGS3.class);
            break;

        // Cases 9 and 2 open the same activity and differ only in useAndroid23Layout.
        case 9:
            useAndroid23Layout = true;
            intent1 = new Intent(context, InCallActivity.class);
            break;

        case 2:
            useAndroid23Layout = false;
            intent1 = new Intent(context, InCallActivity.class);
            break;

        case 3:
            intent1 = new Intent(context, InCallActivity40.class);
            break;

        case 6:
            useSamsungLayout = true;
            intent1 = new Intent(context, InCallActivitySamsung.class);
            break;

        case 4:
            intent1 = new Intent(context, InCallActivityHTC.class);
            break;

        case 8:
            intent1 = new Intent(context, InCallActivitySamsungNote2.class);
            break;

        case 10:
            intent1 = new Intent(context, InCallActivitySony.class);
            break;

        case 11:
            intent1 = new Intent(context, InCallActivity41.class);
            break;

        case 12:
            intent1 = new Intent(context, InCallActivitySamsungGS4.class);
            break;

        case 13:
            intent1 = new Intent(context, InCallActivityHTCOne.class);
            break;

        case 14:
            intent1 = new Intent(context, InCallActivitySamsungNote3.class);
            break;

        case 15:
            intent1 = new Intent(context, InCallActivityHTCOneX.class);
            break;

        // Cases 16 and 22 open the same activity and differ only in isMotoDevice.
        case 16:
            isMotoDevice = false;
            intent1 = new Intent(context, InCallActivity44.class);
            break;

        case 17:
            intent1 = new Intent(context, InCallActivityLG_G2.class);
            break;

        case 18:
            useSamsungLayout = true;
            intent1 = new Intent(context, InCallActivitySamsung.class);
            break;

        case 19:
            intent1 = new Intent(context, InCallActivitySamsungFor5360.class);
            break;

        case 20:
            intent1 = new Intent(context, InCallActivitySonyL36H.class);
            break;

        case 21:
            intent1 = new Intent(context, InCallActivitySamsungGS5.class);
            break;

        case 22:
            isMotoDevice = true;
            intent1 = new Intent(context, InCallActivity44.class);
            break;

        case 23:
            intent1 = new Intent(context, InCallActivitySamsungNote4.class);
            break;

        case 24:
            intent1 = new Intent(context, InCallActivitySamsungS6.class);
            break;

        case 25:
            intent1 = new Intent(context, InCallActivityXiaoMi.class);
            break;

        case 26:
            intent1 = new Intent(context, InCallActivity60.class);
            break;
        }
        // Each case from 0 to 26 assigns intent1 above. No other call_page value does.
        intent1.addFlags(0x10000000);
        intent1.putExtra("ID", id);
        context.startActivity(intent1);
    }

}
