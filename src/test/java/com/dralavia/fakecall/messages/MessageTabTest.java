/*
 * Drives the message tab end to end under Robolectric: openTab walks the launch chain to reach the
 * tab, fill enters a contact, and each test clicks send and then checks three things. These are
 * the message table through DBAUtils, the alarm the shadow AlarmManager recorded, and the rows
 * that the MessagesTestProvider registered for the sms authority received. Alarms never fire by
 * time; a test sends the alarm's PendingIntent itself and idles the main looper so the broadcast
 * and its notification run before the assertions. Each test gets a fresh provider and alarm shadow
 * from setUp.
 */
package com.dralavia.fakecall.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dralavia.fakecall.AdActivity;
import com.dralavia.fakecall.FakeCallActivity;
import com.dralavia.fakecall.MenuActivity;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.database.DBAUtils;
import com.dralavia.fakecall.menu.MessageActivity;
import com.dralavia.fakecall.menu.ScheduleActivity;
import com.dralavia.fakecall.obj.Msg;
import com.dralavia.fakecall.util.MessageCustomBroadcast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Home → message tab: a fake SMS is scheduled, listed on the schedule tab, its alarm writes it into the SMS store and notifies; deleting it there cancels the alarm. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {
    private Application app;
    /**
     * Registered for the sms authority, so rows the app writes into the SMS store land here.
     */
    private MessagesTestProvider sms;
    /**
     * Records every alarm set or cancelled, so tests can read trigger times and fire operations by
     * hand.
     */
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        sms = Robolectric.setupContentProvider(MessagesTestProvider.class, "sms");
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** Robolectric's TabHost starts no tab activity: the tab's intent is followed instead. */
    private static Intent currentTabIntent() {
        // Reads the static tabHost of MenuActivity, so a MenuActivity must already be set up; the
        // result is the intent the current tab would start.
        return shadowOf(shadowOf(MenuActivity.tabHost).getCurrentTabSpec()).getContentAsIntent();
    }

    /**
     * Follows the real chain: AdActivity's next started activity builds the home screen, clicking
     * fakecallShareBtn there starts MenuActivity, and the menu's current tab intent builds the
     * MessageActivity under test.
     */
    private MessageActivity openTab() {
        AdActivity launcher = Robolectric.buildActivity(AdActivity.class).setup().get();
        FakeCallActivity home = Robolectric.buildActivity(FakeCallActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Runs work the home screen posted to the main looper before its button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.fakecallShareBtn).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        Robolectric.buildActivity(MenuActivity.class, intent).setup();
        return Robolectric.buildActivity(MessageActivity.class, currentTabIntent()).setup().get();
    }

    /**
     * Name and content stay fixed; only the number varies, and emptyNumberIsRefused passes a blank
     * one.
     */
    private void fill(MessageActivity tab, String number) {
        ((EditText) tab.findViewById(R.id.message_name)).setText("Anna");
        ((EditText) tab.findViewById(R.id.message_number)).setText(number);
        ((EditText) tab.findViewById(R.id.message_content)).setText("See you at six");
    }

    @Test
    public void scheduledMessageArrivesThroughItsAlarm() throws Exception {
        MessageActivity tab = openTab();
        fill(tab, "5550101");
        // Turns on vibration and picks the fourth icon (index 3), which the notification check
        // below expects as stat_notify_mms_3.
        tab.findViewById(R.id.message_vibrate).performClick();
        ((LinearLayout) tab.findViewById(R.id.message_icon_linear)).getChildAt(3).performClick();
        tab.findViewById(R.id.message_15s).performClick();
        // Taken just before sending, so the trigger must fall 15000 ms after a moment between here
        // and the assertion; before = 1000 allows 16000 up to now + 15000.
        long before = System.currentTimeMillis();
        tab.findViewById(R.id.message_send_message).performClick();

        List<?> rows = DBAUtils.getInstance().getAllMessages(app);
        assertEquals(1, rows.size());
        Msg row = (Msg) rows.get(0);
        assertEquals("5550101", row.getNumber());
        assertEquals(1, row.getMsgType());
        // Sending switches the menu to tab index 3, the schedule tab whose list is built next from
        // the current tab intent.
        assertEquals(3, MenuActivity.tabHost.getCurrentTab());
        ListView schedule = (ListView) Robolectric.buildActivity(ScheduleActivity.class, currentTabIntent()).setup().get()
                .findViewById(R.id.scheduleListList);
        assertEquals(1, schedule.getAdapter().getCount());

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        assertTrue(alarm.triggerAtTime >= before + 15000 && alarm.triggerAtTime <= System.currentTimeMillis() + 15000);
        // Nothing reaches the SMS store until the alarm fires.
        assertTrue(sms.topRows().isEmpty());

        // Fires the alarm by hand; idling the looper lets the broadcast write the SMS row and post
        // the notification.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        ContentValues stored = sms.topRows().get(0);
        assertEquals("5550101", stored.getAsString("address"));
        assertEquals("See you at six", stored.getAsString("body"));
        // Type 1 in the SMS store marks a received message.
        assertEquals(1, (int) stored.getAsInteger("type"));
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(R.drawable.stat_notify_mms_3, n.getSmallIcon().getResId());

        // A long click on the first schedule row opens a confirm dialog; its positive button
        // deletes the message, and both the alarm and the table row must be gone.
        schedule.getOnItemLongClickListener().onItemLongClick(schedule, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(DBAUtils.getInstance().getAllMessages(app).isEmpty());
    }

    @Test
    public void emptyNumberIsRefused() {
        MessageActivity tab = openTab();
        // A single space counts as no number: the send is refused with a toast, and neither a row
        // nor an alarm is created.
        fill(tab, " ");
        tab.findViewById(R.id.message_send_message).performClick();
        assertEquals(app.getString(R.string.message_tip_null_phone), ShadowToast.getTextOfLatestToast());
        assertTrue(DBAUtils.getInstance().getAllMessages(app).isEmpty());
        assertEquals(null, alarms.getNextScheduledAlarm());
    }

    /** The picker offers 7 icons, MessageUtils names 6: the 7th still notifies; "now" inserts at once. */
    @Test
    public void nowWithLastIconInsertsAndNotifiesAtOnce() {
        MessageActivity tab = openTab();
        fill(tab, "5550102");
        ((LinearLayout) tab.findViewById(R.id.message_icon_linear)).getChildAt(6).performClick();
        tab.findViewById(R.id.message_now).performClick();
        tab.findViewById(R.id.message_send_message).performClick();

        // "Now" sets no alarm: the row and notification appear during the click itself, without
        // idling the looper.
        assertEquals(null, alarms.getNextScheduledAlarm());
        assertEquals("5550102", sms.topRows().get(0).getAsString("address"));
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    /** Editing a scheduled message (a schedule row opens the tab's screen with its _id) replaces row and alarm. */
    @Test
    public void editReplacesRowAndAlarm() throws Exception {
        MessageActivity tab = openTab();
        fill(tab, "5550103");
        // A 60 s delay keeps the alarm pending while the edit happens.
        tab.findViewById(R.id.message_60s).performClick();
        tab.findViewById(R.id.message_send_message).performClick();
        Msg first = (Msg) DBAUtils.getInstance().getAllMessages(app).get(0);

        // Opening the screen with the stored row's _id makes send update that message instead of
        // adding another.
        Intent edit = new Intent(app, MessageActivity.class).putExtra("_id", first.getId());
        MessageActivity editor = Robolectric.buildActivity(MessageActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.message_content)).setText("Changed");
        editor.findViewById(R.id.message_send_message).performClick();

        List<?> rows = DBAUtils.getInstance().getAllMessages(app);
        assertEquals(1, rows.size());
        assertEquals("Changed", ((Msg) rows.get(0)).getMessage());
        // A single alarm shows the old one was replaced, not joined by a second.
        assertEquals(1, alarms.getScheduledAlarms().size());
        alarms.getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Changed", sms.topRows().get(0).getAsString("body"));
    }

    /** Scheduling again under the same id replaces the alarm, and the alarm brings the new text. */
    @Test
    public void sameIdScheduledAgainDeliversTheNewText() throws Exception {
        // Calls the scheduler directly with id 9 and the same time twice; the one alarm left must
        // carry the second text.
        MessageCustomBroadcast scheduler = new MessageCustomBroadcast(app);
        long at = System.currentTimeMillis() + 60000;
        scheduler.addOneMessage(9, at, "Anna", "5550104", "First text", 1, 0);
        scheduler.addOneMessage(9, at, "Anna", "5550104", "Second text", 1, 0);
        assertEquals(1, alarms.getScheduledAlarms().size());
        alarms.getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Second text", sms.topRows().get(0).getAsString("body"));
    }
}
