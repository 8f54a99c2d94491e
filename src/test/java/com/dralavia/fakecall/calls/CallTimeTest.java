/*
 * Tests the time picker: each preset row sets the call's time relative to now, stores the call and
 * schedules its alarm. A repeating call gets one alarm per ring, the custom row goes through a
 * date dialog and then a time dialog, and a past time writes the system call log instead of
 * setting an alarm. The static helpers are shared with CallScheduleTest. timePicker builds the
 * picker's intent from a fresh editor; pick and custom start the picker on it and return the
 * newest stored call. nextSecond keeps two saves out of the same second, and the alarm counters
 * match exact trigger times.
 */
package com.dralavia.fakecall.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CallLog;
import android.support.v7.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.database.DBAUtils;
import com.dralavia.fakecall.menu.EditActivity;
import com.dralavia.fakecall.menu.ResultActivity;
import com.dralavia.fakecall.menu.SelectTimeActivity;
import com.dralavia.fakecall.obj.Call;
import com.dralavia.fakecall.util.SendCustomBroadcast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallTimeTest {

    /** The editor's save: the time picker's intent for a caller typed on the editor. */
    static Intent timePicker(String name) {
        // Each call builds a whole new app path from home, so every intent comes from its own
        // editor.
        EditActivity editor = CallsSupport.newCallEditor().get();
        ((EditText) editor.findViewById(R.id.name)).setText(name);
        ((EditText) editor.findViewById(R.id.number)).setText("123");
        editor.findViewById(R.id.save).performClick();
        return CallsSupport.next(SelectTimeActivity.class);
    }

    /** A user saves one call per second at most: the second is the call's alarm key. */
    static void nextSecond() {
        // Polls every 50 ms until the wall-clock second changes, which waits at most about one
        // second.
        long second = System.currentTimeMillis() / 1000;
        while (System.currentTimeMillis() / 1000 == second) {
            // An interrupt fails the test rather than ending the wait early.
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** Picks the row and returns the stored call it saved. */
    static Call pick(Intent timePicker, int row) {
        // One intent can be reused for several picks; each pick stores a further call.
        nextSecond();
        SelectTimeActivity time = CallsSupport.start(SelectTimeActivity.class, timePicker);
        CallsSupport.clickRow((ListView) time.findViewById(R.id.listview), row);
        assertTrue(time.isFinishing());
        ArrayList calls = DBAUtils.getInstance().getAllCalls(time);
        // The last entry of getAllCalls is taken as the call just saved.
        return (Call) calls.get(calls.size() - 1);
    }

    @Test
    public void eachRowSetsTheTimeSavesTheCallAndSetsItsAlarm() {
        Intent picker = timePicker("Bob");
        // Expected delays in ms for rows 0 to 5: 10 s, 30 s, 1 min, 5 min, 15 min and 30 min.
        long[] later = {10000, 30000, 60000, 300000, 900000, 1800000};
        for (int row = 0; row < later.length; row++) {
            long before = System.currentTimeMillis();
            Call call = pick(picker, row);
            assertEquals("Bob", call.getName());
            // The 5000 ms window covers the time between reading before and the save, including
            // nextSecond's wait. For row 3 the delay must be in [300000, 305000).
            assertTrue(row + ": " + (call.getCallTime() - before), call.getCallTime() - before >= later[row]
                    && call.getCallTime() - before < later[row] + 5000);
            List<ScheduledAlarm> alarms = CallsSupport.alarms();
            // Alarms pile up, one per saved call, so after row r there are r + 1.
            assertEquals(row + 1, alarms.size());
            assertTrue(alarmAt(call.getCallTime()));
            // A new call gives the result screen id 0; the default of -1 tells a missing extra
            // apart from 0.
            assertEquals(0, CallsSupport.next(ResultActivity.class).getLongExtra("id", -1));
            assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(later.length, DBAUtils.getInstance().getAllCalls(CallsSupport.app()).size());
    }

    static boolean alarmAt(long time) {
        return alarmsAt(time) > 0;
    }

    /**
     * Counts exact-millisecond matches, so a second alarm at the same time shows up as 2.
     */
    static int alarmsAt(long time) {
        int n = 0;
        for (ScheduledAlarm alarm : CallsSupport.alarms()) {
            if (alarm.getTriggerAtMs() == time) n++;
        }
        return n;
    }

    @Test
    public void aRepeatingCallGetsOneAlarmPerRing() {
        Intent picker = timePicker("Rep");
        Call call = (Call) picker.getSerializableExtra("call");
        call.setRepeatInterval(5);
        call.setRepeatCount(3);
        // The altered call is put back under "call" so the picker reads the repeat settings.
        picker.putExtra("call", call);
        Call saved = pick(picker, 2);
        // Row 2 is 60 s ahead; with interval 5 and count 3, rings fall at t, t + 300000 and t +
        // 600000 ms.
        assertEquals(3, CallsSupport.alarms().size());
        for (int i = 0; i < 3; i++) {
            assertTrue(alarmAt(saved.getCallTime() + i * 5 * 60000L));
        }

        // A long typed interval: the tenth ring, 9 x 5000 min on, is set on saving and by both
        // of SendCustomBroadcast's setters (which replace their own alarm).
        call.setRepeatInterval(5000);
        call.setRepeatCount(10);
        picker.putExtra("call", call);
        saved = pick(picker, 2);
        // 9 × 5000 × 60000 = 2700000000 ms, which is past int's range; the L on 60000L keeps the
        // product in long.
        long tenth = saved.getCallTime() + 9 * 5000 * 60000L;
        assertEquals(1, alarmsAt(tenth));
        // "" + uuid turns the uuid into the String that addOne takes.
        new SendCustomBroadcast(CallsSupport.app()).addOne("" + saved.getUuid());
        assertEquals(2, alarmsAt(tenth));
        new SendCustomBroadcast(CallsSupport.app()).addAll();
        assertEquals(2, alarmsAt(tenth));
    }

    /** The custom row: the date dialog, then the time dialog. */
    static Call custom(Intent picker, Calendar when) {
        nextSecond();
        SelectTimeActivity time = CallsSupport.start(SelectTimeActivity.class, picker);
        CallsSupport.clickRow((ListView) time.findViewById(R.id.listview), 6);
        AlertDialog date = (AlertDialog) CallsSupport.dialog();
        ((DatePicker) date.findViewById(R.id.datePicker1)).updateDate(
                when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog clock = (AlertDialog) CallsSupport.dialog();
        TimePicker timePicker = (TimePicker) clock.findViewById(R.id.timePicker1);
        timePicker.setCurrentHour(when.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(when.get(Calendar.MINUTE));
        clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the save that follows the time dialog finish before the database is read.
        CallsSupport.idle();
        ArrayList calls = DBAUtils.getInstance().getAllCalls(time);
        return (Call) calls.get(calls.size() - 1);
    }

    @Test
    public void aCustomDateAndTimeRingsThenAndAPastOneOnlyWritesTheCallLog() {
        Intent picker = timePicker("Later");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 9);
        tomorrow.set(Calendar.MINUTE, 30);
        tomorrow.set(Calendar.SECOND, 0);
        Call call = custom(picker, tomorrow);
        // Compared in whole seconds because the Calendar keeps the current milliseconds, which are
        // never cleared.
        assertEquals(tomorrow.getTimeInMillis() / 1000, call.getCallTime() / 1000);
        assertTrue(alarmAt(call.getCallTime()));

        // A time already past sets no alarm; the call goes straight into the call log.
        Call missed = (Call) picker.getSerializableExtra("call");
        // Phone type 3 is then expected as the "type" column of the call-log row.
        missed.setPhoneType(3);
        picker.putExtra("call", missed);
        // Yesterday at the current hour and minute, so a full day in the past.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        custom(picker, yesterday);
        // Still only the alarm for tomorrow's call; the past call added none.
        assertEquals(1, CallsSupport.alarms().size());
        ShadowContentResolver resolver = shadowOf(CallsSupport.app().getContentResolver());
        // The newest insert recorded by the resolver shadow is the call-log row.
        ShadowContentResolver.InsertStatement log = resolver.getInsertStatements().get(resolver.getInsertStatements().size() - 1);
        assertEquals(CallLog.Calls.CONTENT_URI, log.getUri());
        assertEquals("Later", log.getContentValues().getAsString("name"));
        assertEquals(Integer.valueOf(3), log.getContentValues().getAsInteger("type"));
    }
}
