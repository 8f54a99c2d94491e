/*
 * Shared Robolectric helpers that take each test in the way a user would: AdActivity, then home,
 * then a home button to MenuActivity's tab, then that tab's screen. Activities are started with
 * setup(), results are delivered with the same pause-and-resume order a real return has, and tests
 * read started intents, the latest dialog and scheduled alarms. Each helper that causes UI work
 * idles the main looper, so posted work has run before anything is asserted.
 */
package com.dralavia.fakecall.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.dralavia.fakecall.AdActivity;
import com.dralavia.fakecall.FakeCallActivity;
import com.dralavia.fakecall.MenuActivity;
import com.dralavia.fakecall.menu.EditActivity;
import com.dralavia.fakecall.menu.ScheduleActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.List;

/**
 * The user's way in: launcher, home, a home button, the tab screen's intent. The tab screen's
 * embedded activities do not start under Robolectric, so each test starts the tab's activity with
 * the intent MenuActivity builds for it (new Intent(menu, X.class)).
 */
final class CallsSupport {
    private CallsSupport() {}

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static FakeCallActivity home() {
        // Storage and the contacts provider are set up before the first activity starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(CallsContacts.class, "com.android.contacts");
        Robolectric.buildActivity(AdActivity.class).setup();
        // Home starts with the intent AdActivity started, so it is reached the way the app reaches
        // it.
        FakeCallActivity home = Robolectric.buildActivity(FakeCallActivity.class, next()).setup().get();
        idle();
        return home;
    }

    /** Home's button opens MenuActivity on its tab; that tab's activity starts with MenuActivity's intent. */
    static <T extends Activity> ActivityController<T> tab(int buttonId, int tab, Class<T> screen) {
        FakeCallActivity home = home();
        home.findViewById(buttonId).performClick();
        Intent menu = next();
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        // Tab 2 is the new-call editor and tab 3 is the schedule, as the callers below use them.
        assertEquals(tab, menu.getIntExtra("currentTab", -1));
        return controller(screen, new Intent(app(), screen));
    }

    static ActivityController<EditActivity> newCallEditor() {
        return tab(com.dralavia.fakecall.R.id.fakecallNewcallBtn, 2, EditActivity.class);
    }

    static ActivityController<ScheduleActivity> schedule() {
        return tab(com.dralavia.fakecall.R.id.fakecallScheduleBtn, 3, ScheduleActivity.class);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return controller(screen, intent).get();
    }

    static <T extends Activity> ActivityController<T> controller(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        // BaseActivity's resume puts the banner into this container; without it the resume fails.
        assertNotNull(controller.get().findViewById(com.dralavia.fakecall.R.id.ad_layout));
        return controller;
    }

    /** The screen is left for the one the request opened, which returns this result. */
    static void back(ActivityController<? extends Activity> screen, Intent request, int code, Intent data) {
        // Pause and stop come before the result, and restart and resume after it, so
        // onActivityResult runs while the screen is stopped.
        screen.pause().stop();
        shadowOf(screen.get()).receiveResult(request, code, data);
        screen.restart().resume();
        idle();
    }

    /** The next started activity, which must be of the given class. */
    static Intent next(Class<?> expected) {
        Intent next = next();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Takes the oldest started intent not yet read; returns null when nothing was started.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Dialog dialog() {
        idle();
        // Callers cast to the AlertDialog type they expect, framework or support-library.
        return ShadowDialog.getLatestDialog();
    }

    static void clickRow(ListView list, int position) {
        // Clicks a view built from the adapter and passes the position as the id, so rows need not
        // be laid out.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    static List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        // The tests expect a cancelled alarm to be gone from this list.
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
