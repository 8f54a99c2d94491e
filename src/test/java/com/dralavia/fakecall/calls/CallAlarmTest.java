/*
 * Robolectric tests that a fired call alarm opens the in-call screen matching the stored call
 * page. One test runs from saving a call to the alarm's launch. The other feeds CallAlarm every
 * page and checks the screen class, the new-task flag and the static layout flags CallAlarm sets.
 * CallsSupport and CallTimeTest supply the app, the pickers, the alarm list and the queue of
 * started intents.
 */
package com.dralavia.fakecall.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dralavia.fakecall.database.DBAUtils;
import com.dralavia.fakecall.incall.*;
import com.dralavia.fakecall.obj.Call;
import com.dralavia.fakecall.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallAlarmTest {

    /** call_page 1..26, in AppUtils.getPhoneModelName's order. */
    private static final Class<?>[] SCREENS = {null, InCallActivity15.class, InCallActivity.class,
            InCallActivity40.class, InCallActivityHTC.class, InCallActivitySamsung.class, InCallActivitySamsung.class,
            InCallActivitySamsungGS3.class, InCallActivitySamsungNote2.class, InCallActivity.class,
            InCallActivitySony.class, InCallActivity41.class, InCallActivitySamsungGS4.class,
            InCallActivityHTCOne.class, InCallActivitySamsungNote3.class, InCallActivityHTCOneX.class,
            InCallActivity44.class, InCallActivityLG_G2.class, InCallActivitySamsung.class,
            InCallActivitySamsungFor5360.class, InCallActivitySonyL36H.class, InCallActivitySamsungGS5.class,
            InCallActivity44.class, InCallActivitySamsungNote4.class, InCallActivitySamsungS6.class,
            InCallActivityXiaoMi.class, InCallActivity60.class};

    @Test
    public void theSavedCallsAlarmOpensTheInCallScreenOfTheStoredStyleWithTheCallsId() throws Exception {
        AppUtils.setCallPage(CallsSupport.app(), 17);
        Call saved = CallTimeTest.pick(CallTimeTest.timePicker("Bob"), 0);
        CallsSupport.next();
        // Sends the first scheduled alarm's PendingIntent; idle then runs the queued work so
        // CallAlarm has reacted before the screen is looked up.
        CallsSupport.alarms().get(0).operation.send();
        CallsSupport.idle();
        Intent incall = CallsSupport.next(InCallActivityLG_G2.class);
        assertEquals("" + saved.getId(), incall.getStringExtra("ID"));
        assertEquals("Bob", DBAUtils.getInstance().getRecordById(CallsSupport.app(), incall.getStringExtra("ID")).get("NAME"));
    }

    @Test
    public void everyStoredStyleHasItsScreen() {
        for (int page = 1; page < SCREENS.length; page++) {
            AppUtils.setCallPage(CallsSupport.app(), page);
            new CallAlarm().onReceive(CallsSupport.app(), new Intent("com.dralavia.fakecall.mycallcall").putExtra("ID", "5"));
            Intent incall = CallsSupport.next();
            assertEquals("page " + page, SCREENS[page].getName(), incall.getComponent().getClassName());
            assertTrue((incall.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            // Each page must leave the static flags true only for its own case: page 22 for
            // isMotoDevice, pages 6 and 18 for useSamsungLayout, and page 9 for
            // useAndroid23Layout. A flag left over from an earlier page fails the loop.
            assertEquals(page == 22, CallAlarm.isMotoDevice);
            assertEquals(page == 6 || page == 18, CallAlarm.useSamsungLayout);
            assertEquals(page == 9, CallAlarm.useAndroid23Layout);
        }
    }
}
