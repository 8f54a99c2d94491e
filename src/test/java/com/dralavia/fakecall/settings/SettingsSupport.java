/*
 * Walks the path a user takes to settings, from the launcher activity through the home screen's
 * "more" popup, and holds the helpers both settings test classes share. openSettings records the
 * home activity and the intent of the settings request in static fields; returnToHome,
 * choosePopupItem and assertDateTextsUse act on that home, so openSettings must run first in the
 * same test. resetRepository clears the repository singleton by reflection so its next getInstance
 * reads preferences again. idle drains the main looper and follows most clicks so posted work has
 * run before anything is checked.
 */
package com.dralavia.fakecall.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dralavia.fakecall.AdActivity;
import com.dralavia.fakecall.FakeCallActivity;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.SettingActivity;
import com.dralavia.fakecall.menu.EditActivity;
import com.dralavia.fakecall.menu.FastCallActivity;
import com.dralavia.fakecall.obj.CallRepository;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.List;

/** The user's way to the settings screen, and what the settings tests share. */
final class SettingsSupport {
    private SettingsSupport() {}

    /**
     * Home activity from the last openSettings call; static, so each call overwrites it.
     */
    static FakeCallActivity home;
    /**
     * The intent of request 1, needed later to hand the settings result back to the home.
     */
    private static Intent settingsRequest;

    /** Launcher → home → options menu "more" → the popup's setting item (request 1). */
    static ActivityController<SettingActivity> openSettings() {
        // External storage is reported as mounted before the launcher starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AdActivity launcher = Robolectric.buildActivity(AdActivity.class).setup().get();
        // The home is built from the intent the launcher started, so it gets whatever extras the
        // launcher adds.
        home = Robolectric.buildActivity(FakeCallActivity.class, shadowOf(launcher).getNextStartedActivity())
                .setup().get();
        idle();
        choosePopupItem(R.id.setting);
        ShadowActivity.IntentForResult next = shadowOf(home).getNextStartedActivityForResult();
        // Settings must be started for result with request code 1, the request returnToHome
        // answers.
        assertEquals(1, next.requestCode);
        settingsRequest = next.intent;
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class, next.intent).setup();
        idle();
        return c;
    }

    /** Opens the home's "more" popup and clicks the item with this id. */
    static void choosePopupItem(int id) {
        // The options item shows a popup in its own window, outside the activity's view tree, so
        // popupList has to search the window manager.
        shadowOf(home).clickMenuItem(R.id.menu_more_action);
        idle();
        ListView popup = popupList(home);
        for (int i = 0; i < popup.getAdapter().getCount(); i++) {
            // Items are matched by menu id, not position, and every item with that id is clicked.
            if (((MenuItem) popup.getAdapter().getItem(i)).getItemId() == id) {
                popup.performItemClick(popup.getAdapter().getView(i, null, popup), i, i);
            }
        }
        idle();
    }

    /** The list of the popup window the home showed last. */
    private static ListView popupList(Activity activity) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // The shadow lists every view added as a window; the last one is the popup shown most
        // recently.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        return find(views.get(views.size() - 1), ListView.class);
    }

    /**
     * Depth-first search that returns the first view of the type, the root included, or null if
     * none matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the fast call editor, types name and number, saves and leaves it. */
    static void editFastCall(Intent intent, String name, String number) {
        ActivityController<FastCallActivity> c = Robolectric.buildActivity(FastCallActivity.class, intent).setup();
        idle();
        FastCallActivity editor = c.get();
        ((EditText) editor.findViewById(R.id.name)).setText(name);
        ((EditText) editor.findViewById(R.id.number)).setText(number);
        editor.findViewById(R.id.save).performClick();
        assertTrue(editor.isFinishing());
        c.pause().stop().destroy();
    }

    /** Settings finished with a result: the home gets it for request 1 and starts the app again (new home). */
    static void returnToHome(SettingActivity settings) {
        ShadowActivity shadow = shadowOf(settings);
        // Hands the settings result to the home against the recorded request intent, as the system
        // would when settings finishes.
        shadowOf(home).receiveResult(settingsRequest, shadow.getResultCode(), shadow.getResultIntent());
        idle();
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), restart.getComponent().getClassName());
        // The home answers by starting the launcher again and finishing itself.
        assertTrue(home.isFinishing());
        AdActivity launcher = Robolectric.buildActivity(AdActivity.class, restart).setup().get();
        // The new launcher and home are built so the restarted app runs its startup as on a real
        // restart.
        Robolectric.buildActivity(FakeCallActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
    }

    /** The message editor (home → more → message) shows its send time in the chosen format. */
    static void assertDateTextsUse(String regex) {
        // The "preview" popup item opens the message editor.
        choosePopupItem(R.id.preview);
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), editor.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(EditActivity.class, editor).setup().get();
        idle();
        String time = ((TextView) activity.findViewById(R.id.time_view)).getText().toString();
        // The regex must match the whole time text, not just part of it.
        assertTrue(time, time.matches(regex));
    }

    /** A fresh process: the repository is read again from its preferences. */
    static void resetRepository() throws Exception {
        // Clears the static field named "instance"; renaming that field makes this throw
        // NoSuchFieldException.
        Field f = CallRepository.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Joins the text of every TextView depth-first, each followed by a newline, so callers can
     * look for whole texts.
     */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    static void idle() {
        // Runs every message already due on the main looper, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
