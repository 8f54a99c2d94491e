/*
 * Drives the quick call tab inside the menu's tab host and checks the calls it stores through
 * DBAUtils and the alarms it schedules. The tab is opened from a new home through TabsSupport,
 * with the TabsRealTabs shadows in place for the whole class and native graphics enabled. The
 * tests expect TabsFakeProvider's NAME and NUMBER back in the stored call. A placed call is taken
 * as the last entry of getAllCalls and checked against the count read before the click, so calls
 * stored earlier do not matter.
 */
package com.dralavia.fakecall.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.Spinner;

import com.dralavia.fakecall.MenuActivity;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.database.DBAUtils;
import com.dralavia.fakecall.menu.QuickcallActivity;
import com.dralavia.fakecall.menu.ScheduleActivity;
import com.dralavia.fakecall.obj.Call;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The five TabsRealTabs shadows apply to every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {TabsRealTabs.Host.class, TabsRealTabs.Spec.class, TabsRealTabs.Tabs.class, TabsRealTabs.Group.class, TabsRealTabs.Sandbox.class})
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class QuickcallTabTest {

    // The menu activity goes back through the one-element array only when the caller passes one;
    // the tab's current activity is cast to QuickcallActivity.
    static QuickcallActivity openQuickcall(MenuActivity[] menuOut) {
        MenuActivity menu = TabsSupport.openTab(TabsSupport.home(), R.id.fakecallQuickcallBtn);
        if (menuOut != null) menuOut[0] = menu;
        return (QuickcallActivity) TabsSupport.current(menu);
    }

    static void click(QuickcallActivity quick, int id) {
        quick.findViewById(id).performClick();
        TabsSupport.idle();
    }

    static void flip() {
        // Advances the main looper four times by 300 ms, 1200 ms in all, so timed page changes
        // have run before visibility is checked.
        for (int i = 0; i < 4; i++) ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    // Unlike SettingsSupport.texts, it ends each text with '|' and does not descend below a
    // TextView.
    static String texts(View view) {
        if (view instanceof android.widget.TextView) return ((android.widget.TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                all.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    // Reads every call from the database on each call, so a count always reflects what the last
    // click wrote.
    static ArrayList<Call> calls() {
        return DBAUtils.getInstance().getAllCalls(RuntimeEnvironment.getApplication());
    }

    static AlarmManager alarms(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    @Test
    public void contactDelayRingAndVoiceScheduleTheCallSeenInScheduleTab() throws Exception {
        MenuActivity[] menu = new MenuActivity[1];
        QuickcallActivity quick = openQuickcall(menu);

        // name suggestions from the contacts; picking one fills in its number
        AutoCompleteTextView name = (AutoCompleteTextView) quick.findViewById(R.id.quickcallNameAuto);
        name.setText("ann");
        // Advancing 500 ms lets the filter run and publish its results, giving one suggestion for
        // "ann".
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ListAdapter suggestions = name.getAdapter();
        assertEquals(1, suggestions.getCount());
        assertEquals(TabsFakeProvider.NAME, suggestions.getItem(0));
        // what the drop-down does on a pick: the text becomes the name, then the item listener runs
        View row = suggestions.getView(0, null, null);
        // setText with false skips filtering again; the item listener is then called directly, the
        // same order the drop-down uses.
        name.setText(TabsFakeProvider.NAME, false);
        name.getOnItemClickListener().onItemClick(null, row, 0, 0);

        // ring setup page: ringtone and voice
        click(quick, R.id.quickcallRingsetupBtn);
        flip();
        assertEquals(View.VISIBLE, quick.findViewById(R.id.ringsetupLayout).getVisibility());
        click(quick, R.id.ringsetupRingBtn);
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        Uri ring = Uri.parse("content://media/internal/audio/media/42");
        // Media info for the picked uri is registered before the result arrives, so using it as a
        // MediaPlayer source finds it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(quick, ring), new ShadowMediaPlayer.MediaInfo());
        shadowOf(quick).receiveResult(picker, QuickcallActivity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, ring));
        Spinner voices = (Spinner) quick.findViewById(R.id.ringsetupVoiceSpinner);
        assertEquals(2, voices.getAdapter().getCount());
        // Voice entry 1 is expected to end up as TabsFakeProvider.songPath in the call.
        voices.setSelection(1);
        TabsSupport.idle();
        ((android.widget.CheckBox) quick.findViewById(R.id.ringsetupVibrateCheckBox)).setChecked(true);
        click(quick, R.id.ringsetupSaveBtn);
        flip();
        assertEquals(View.VISIBLE, quick.findViewById(R.id.quickcallLayout).getVisibility());

        // 15 s delay, place the call
        int before = calls().size();
        click(quick, R.id.quickcallS15Btn);
        // The chosen delay button gets the blue background, while the others stay light blue.
        assertEquals(R.drawable.blue, shadowOf(quick.findViewById(R.id.quickcallS15Btn).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.lightblue, shadowOf(quick.findViewById(R.id.quickcallM1Btn).getBackground()).getCreatedFromResId());
        long now = System.currentTimeMillis();
        click(quick, R.id.quickcallPlacecallBtn);
        ArrayList<Call> all = calls();
        assertEquals(before + 1, all.size());
        Call call = all.get(all.size() - 1);
        assertEquals(TabsFakeProvider.NAME, call.getName());
        assertEquals(TabsFakeProvider.NUMBER, call.getNumber());
        assertEquals(ring.toString(), call.getRingPath());
        assertEquals(TabsFakeProvider.songPath, call.getVoicePath());
        assertTrue(call.isVibrate());
        // The call is due 15000 ms after the click, give or take 2000 ms, and the alarm fires at
        // exactly that time.
        assertTrue(Math.abs(call.getCallTime() - (now + 15000)) < 2000);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms(quick)).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(call.getCallTime(), alarm.triggerAtTime);

        // the schedule tab comes up and lists it
        assertEquals(3, MenuActivity.tabHost.getCurrentTab());
        ScheduleActivity schedule = (ScheduleActivity) TabsSupport.current(menu[0]);
        android.widget.ListView list = (android.widget.ListView) schedule.findViewById(R.id.scheduleListList);
        boolean listed = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row view is built from the adapter and searched for the caller's name.
            listed |= texts(list.getAdapter().getView(i, null, list)).contains(TabsFakeProvider.NAME);
        }
        assertTrue(listed);
    }

    @Test
    public void contactsButtonPicksTheCallersNameAndNumber() {
        QuickcallActivity quick = openQuickcall(null);
        click(quick, R.id.quickcallBrowseBtn);
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Contact 7's uri as the picked result fills the name field.
        shadowOf(quick).receiveResult(pick, QuickcallActivity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/contacts/7")));
        assertEquals(TabsFakeProvider.NAME, ((AutoCompleteTextView) quick.findViewById(R.id.quickcallNameAuto)).getText().toString());
        click(quick, R.id.quickcallS30Btn);
        click(quick, R.id.quickcallPlacecallBtn);
        ArrayList<Call> all = calls();
        Call call = all.get(all.size() - 1);
        assertEquals(TabsFakeProvider.NAME, call.getName());
        assertEquals(TabsFakeProvider.NUMBER, call.getNumber());

        // the caller is kept as the quick call's default for the next visit
        QuickcallActivity again = openQuickcall(null);
        assertEquals(TabsFakeProvider.NAME, ((AutoCompleteTextView) again.findViewById(R.id.quickcallNameAuto)).getText().toString());
    }

    @Test
    public void noDelayOrPastCustomTimeIsRefusedFutureCustomTimeIsScheduled() {
        QuickcallActivity quick = openQuickcall(null);
        int before = calls().size();

        // With no delay chosen, placing shows the null-time toast and stores nothing.
        click(quick, R.id.quickcallPlacecallBtn);
        assertEquals(quick.getString(R.string.quickcall_checktime_null_text), ShadowToast.getTextOfLatestToast());
        assertEquals(before, calls().size());

        click(quick, R.id.quickcallCustomizeBtn);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 00:00 counts as past: the tip toast shows and placing still stores nothing.
        picker.updateTime(0, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TabsSupport.idle();
        assertEquals(quick.getString(R.string.quickcall_customize_tip_text), ShadowToast.getTextOfLatestToast());
        click(quick, R.id.quickcallPlacecallBtn);
        assertEquals(before, calls().size());

        click(quick, R.id.quickcallCustomizeBtn);
        picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 23:59 is taken as future; the stored call keeps that hour and minute.
        picker.updateTime(23, 59);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TabsSupport.idle();
        click(quick, R.id.quickcallPlacecallBtn);
        ArrayList<Call> all = calls();
        assertEquals(before + 1, all.size());
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.setTimeInMillis(all.get(all.size() - 1).getCallTime());
        assertEquals(23, at.get(java.util.Calendar.HOUR_OF_DAY));
        assertEquals(59, at.get(java.util.Calendar.MINUTE));
    }
}
