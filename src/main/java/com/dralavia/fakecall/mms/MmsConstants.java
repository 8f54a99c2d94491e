/*
 * Holds the MMS content provider root uri that MmsSender and MmsSendThread both use.
 */
package com.dralavia.fakecall.mms;

import android.net.Uri;

public class MmsConstants {
    public static final Uri MMS_URI = Uri.parse("content://mms");
}
