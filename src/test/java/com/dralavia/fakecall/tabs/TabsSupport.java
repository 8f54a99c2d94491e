/*
 * Builds the path a user takes into the tab screen. home mounts external storage, registers
 * TabsFakeProvider for contacts and media, starts the launcher AdActivity and follows the intent
 * it starts to the home screen. openTab clicks a home button and builds MenuActivity from the
 * intent that click starts. home must run first, since it registers the providers the later
 * screens query. Each builder idles the main looper so posted work has run before the activity is
 * returned.
 */
package com.dralavia.fakecall.tabs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.dralavia.fakecall.AdActivity;
import com.dralavia.fakecall.FakeCallActivity;
import com.dralavia.fakecall.MenuActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/** The user's way in: launcher, home, a home button, the tab screen. */
final class TabsSupport {
    private TabsSupport() {}

    static FakeCallActivity home() {
        // Storage is marked mounted before any activity is built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(TabsFakeProvider.class, "com.android.contacts");
        Robolectric.setupContentProvider(TabsFakeProvider.class, "media");
        AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        // The home screen is reached only through the intent the launcher actually started.
        Intent next = shadowOf(ad).getNextStartedActivity();
        FakeCallActivity home = Robolectric.buildActivity(FakeCallActivity.class, next).setup().get();
        idle();
        return home;
    }

    static MenuActivity openTab(FakeCallActivity home, int buttonId) {
        home.findViewById(buttonId).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, next).setup().get();
        idle();
        return menu;
    }

    static Activity current(MenuActivity menu) {
        // Returns the activity the menu's LocalActivityManager currently shows, which is the
        // selected tab's screen.
        return menu.getLocalActivityManager().getCurrentActivity();
    }

    static void idle() {
        // Runs every main-looper task that is due now; delayed tasks stay queued until the clock
        // is advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
