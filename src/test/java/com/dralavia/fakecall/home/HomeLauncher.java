/*
 * Boots the app as the launcher would: the ad screen is set up, and the intent it started is
 * reused to build the home screen.
 */
package com.dralavia.fakecall.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dralavia.fakecall.AdActivity;
import com.dralavia.fakecall.FakeCallActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as the launcher does: AdActivity, then the home screen it opens. */
public final class HomeLauncher {
    private HomeLauncher() {
    }

    public static ActivityController<FakeCallActivity> launch() {
        AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        Intent home = shadowOf(ad).getNextStartedActivity();
        ActivityController<FakeCallActivity> controller = Robolectric.buildActivity(FakeCallActivity.class, home).setup();
        // Drains work the home screen posted during setup, so dialogs it shows late already exist
        // when the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }
}
