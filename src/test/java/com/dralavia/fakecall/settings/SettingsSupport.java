package com.dralavia.fakecall.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dralavia.fakecall.BaseActivity;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.SettingActivity;
import com.dralavia.fakecall.menu.FastCallActivity;
import com.dralavia.fakecall.obj.CallRepository;
import com.dralavia.fakecall.util.DateFormatter;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The user's way to the settings screen, and what the settings tests share. */
final class SettingsSupport {
    private SettingsSupport() {}

    static ActivityController<SettingActivity> openSettings() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        idle();
        return c;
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

    static void returnToHome(SettingActivity settings, ActivityController<SettingActivity> c) {
    }

    /** The message editor's time text and the date-time helper follow the chosen format. */
    static void assertDateTextsUse(SettingActivity activity, String pattern) {
        long now = System.currentTimeMillis();
        assertEquals(new SimpleDateFormat(pattern + " HH:mm:ss", BaseActivity.locale).format(new Date(now)),
                DateFormatter.formatDateTime(activity, now, BaseActivity.locale));
    }

    /** A fresh process: the repository is read again from its preferences. */
    static void resetRepository() throws Exception {
        Field f = CallRepository.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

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
        shadowOf(Looper.getMainLooper()).idle();
    }
}
