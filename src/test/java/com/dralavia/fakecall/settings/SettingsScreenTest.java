/*
 * Opens the settings screen through the home screen's menu and checks each row: its subtitle, what
 * a tap opens and what the choice writes to preferences. Rows are addressed by list position
 * through the constants below, and every tap uses a row view freshly built by the adapter, so the
 * test sees what the adapter would draw. Most choices are read back from the "rate" preferences,
 * while the version row's hidden picker and the fast call data live in "call_repository". click,
 * subtitle and the row constants are package-visible because FastCallEditorTest reaches the editor
 * through them.
 */
package com.dralavia.fakecall.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dralavia.fakecall.BaseActivity;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.SettingActivity;
import com.dralavia.fakecall.menu.FastCallActivity;
import com.dralavia.fakecall.menu.HelpActivity;
import com.dralavia.fakecall.obj.CallRepository;
import com.dralavia.fakecall.util.CorruptFileDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Home → more → setting: each row of the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    /**
     * List positions of the rows; position 6 has no constant and no test here.
     */
    static final int FAST_CALL = 0, HELP = 1, DATE = 2, LANGUAGE = 3, FEEDBACK = 4, RATE = 5, VERSION = 7;

    private Context app;
    /**
     * Kept so a test can pause, resume or save the state of the screen it opened.
     */
    private ActivityController<SettingActivity> settings;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SettingsSupport.resetRepository();
    }

    private SettingActivity open() {
        settings = SettingsSupport.openSettings();
        return settings.get();
    }

    /**
     * Builds a new view for the position from the adapter instead of reading the on-screen child,
     * so it works whether or not that row has been laid out.
     */
    private static View row(SettingActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.listview);
        return list.getAdapter().getView(position, null, list);
    }

    static String subtitle(SettingActivity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.sub_title)).getText().toString();
    }

    static void click(SettingActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // performItemClick calls the list's item listener with row, position and id, the same call
        // a tap makes.
        list.performItemClick(row(activity, position), position, position);
        SettingsSupport.idle();
    }

    private static AlertDialog dialog() {
        // Idles first so that a dialog shown by posted work is already the latest one.
        SettingsSupport.idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Taps an item in the latest dialog's list, which runs that dialog's item listener.
     */
    private static void choose(int position) {
        ListView list = dialog().getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        SettingsSupport.idle();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("rate", Context.MODE_PRIVATE);
    }

    @Test
    public void languageIsStoredAppliedAndRestartsTheApp() {
        SettingActivity activity = open();
        // With nothing stored, the language subtitle reads "default".
        assertEquals("default", subtitle(activity, LANGUAGE));
        click(activity, LANGUAGE);
        // Item 1 stores 1 under "language", switches the app to French and finishes with
        // RESULT_OK.
        choose(1);

        assertEquals(1, prefs().getInt("language", -1));
        assertEquals(Locale.FRENCH, app.getResources().getConfiguration().locale);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The home must answer the result by restarting the app, after which BaseActivity.locale
        // also holds French.
        SettingsSupport.returnToHome(activity);
        assertEquals(Locale.FRENCH, BaseActivity.locale);
    }

    @Test
    public void rePickingTheCurrentLanguageOnlyClosesTheDialog() {
        // Stored before opening, so the subtitle already shows language 2 by its own name.
        prefs().edit().putInt("language", 2).commit();
        SettingActivity activity = open();
        assertEquals("Italiano", subtitle(activity, LANGUAGE));
        click(activity, LANGUAGE);
        // Choosing the language that is already stored neither finishes nor restarts; only the
        // dialog closes.
        choose(2);
        assertFalse(activity.isFinishing());
        assertFalse(dialog().isShowing());
    }

    @Test
    public void dateFormatIsStoredAndUsedByTheDateTexts() {
        SettingActivity activity = open();
        click(activity, DATE);
        // Dialog item 3 stores 2 under "date", so dialog positions and stored values are one
        // apart.
        choose(3);

        assertEquals(2, prefs().getInt("date", -1));
        // The subtitle is today's date in the chosen pattern, built the same way here.
        String today = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date());
        assertEquals(today, subtitle(activity, DATE));
        // The message editor's send time must then use the same date pattern followed by a time.
        SettingsSupport.assertDateTextsUse("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}");
    }

    @Test
    public void helpRowShowsTheHelpTexts() {
        SettingActivity activity = open();
        click(activity, HELP);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), next.getComponent().getClassName());
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, next).setup().get();
        String all = SettingsSupport.texts(help.getWindow().getDecorView());
        assertTrue(all.contains(help.getString(R.string.help)));
        // Samples three of the help strings along with the title.
        for (int id : new int[]{R.string.help_0, R.string.help_3, R.string.help_6}) {
            assertTrue(all.contains(help.getString(id)));
        }
    }

    @Test
    public void rateOpensTheRateDialogThenTheStoreAndFeedbackTheMail() {
        SettingActivity activity = open();
        click(activity, RATE);
        ListView stars = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // Item 4 of the rating list leads straight to the store page and sets "is_rate_us".
        stars.performItemClick(stars.getAdapter().getView(4, null, stars), 4, 4);
        SettingsSupport.idle();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().endsWith("details?id=com.dralavia.fakecall"));
        assertTrue(prefs().getBoolean("is_rate_us", false));

        click(activity, FEEDBACK);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // Feedback has exactly one recipient, and the body includes the phone model label.
        assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.phone_model)));
    }

    @Test
    public void eleventhVersionTapStoresTheChosenAdSource() throws Exception {
        SettingActivity activity = open();
        ShadowDialog.reset();
        // Ten taps open nothing; the eleventh opens the ad source picker.
        for (int i = 0; i < 10; i++) {
            click(activity, VERSION);
        }
        assertNull(ShadowDialog.getLatestDialog());
        click(activity, VERSION);
        // Item 4 stores 4 as the ad source, turns on only one of the four source flags and
        // finishes the screen.
        choose(4);

        SharedPreferences repo = app.getSharedPreferences("call_repository", Context.MODE_PRIVATE);
        assertEquals(4, repo.getInt("ad_source", -1));
        // The count stays at 10 after the eleventh tap, which is why the next visit opens the
        // picker at once.
        assertEquals(10, repo.getInt("version_click_count", -1));
        assertTrue(repo.getBoolean("facebook_enabled", false));
        assertFalse(repo.getBoolean("altamob_enabled", true));
        assertFalse(repo.getBoolean("self_enabled", true));
        assertFalse(repo.getBoolean("other_enabled", true));
        assertTrue(activity.isFinishing());

        // The reached count is kept: on the next visit the first tap opens the picker.
        SettingsSupport.resetRepository();
        ShadowDialog.reset();
        // Built directly rather than through the home, since only the version row matters here.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(again, VERSION);
        // The picker opens with the stored source, 4, already checked.
        assertEquals(4, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition());
    }

    @Test
    public void fastCallRowOpensTheEditorAndShowsTheStoredCall() {
        SettingActivity activity = open();
        click(activity, FAST_CALL);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FastCallActivity.class.getName(), next.getComponent().getClassName());

        // Edits through the real editor; pause and resume then make the screen read the repository
        // again.
        SettingsSupport.editFastCall(next, "Mom", "555-0101");
        settings.pause().resume();
        assertEquals("Mom", subtitle(activity, FAST_CALL));

        // With an empty name the subtitle falls back to the number.
        CallRepository.getInstance(app).setCallData("{\"name\":\"\",\"number\":\"555-0199\"}");
        settings.pause().resume();
        assertEquals("555-0199", subtitle(activity, FAST_CALL));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "es-rES")
    public void corruptFileDialogSpeaksTheDeviceLanguageOfARegion() {
        new CorruptFileDialog(open()).show();
        TextView message = (TextView) dialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString(), message.getText().toString().startsWith("Archivo"));
    }

    @Test
    public void turningTheScreenSavesItsViewState() {
        open();
        Bundle state = new Bundle();
        settings.saveInstanceState(state);
        // Saving state must include the view hierarchy bundle under its framework key.
        assertNotNull(state.getBundle("android:viewHierarchyState"));
    }
}
