/*
 * Drives the fast call editor the way a user reaches it, through the settings screen's fast call
 * row, and checks what it writes to the "call_repository" preferences under "call_data" and what
 * it shows when reopened. setUp resets the repository singleton, opens settings, captures the
 * intent the row starts and builds the editor from it, so each test starts with a freshly loaded
 * editor. The photo tests go through photoChoice, which opens the photo dialog, taps a row, then
 * pauses and stops the editor before returning the request it started. answer then delivers the
 * result and restarts the editor, the order seen when leaving for another app and coming back. The
 * last test follows a saved call on to the home screen widget, the alarm a tap schedules and the
 * screen that alarm opens.
 */
package com.dralavia.fakecall.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.SettingActivity;
import com.dralavia.fakecall.menu.FastCallActivity;
import com.dralavia.fakecall.menu.SelectCallActivity;
import com.dralavia.fakecall.obj.Call;
import com.dralavia.fakecall.util.AppUtils;
import com.dralavia.fakecall.widget.FastCallWidgetProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Settings → fast call: the editor stores name, number and photo in CallRepository. */
@RunWith(RobolectricTestRunner.class)
public class FastCallEditorTest {
    private Context app;
    /**
     * Captured once in setUp; openEditor reuses it, so a reopened editor gets exactly the extras
     * the settings row put in.
     */
    private Intent editorIntent;
    /**
     * Replaced by every openEditor call, so the helpers always act on the latest editor instance.
     */
    private ActivityController<FastCallActivity> editor;

    /** Answers every contacts query with one contact, id 7, "Ann", 555-0107. */
    public static class OneContact extends ContentProvider {
        /**
         * Every cursor handed out is kept so a test can check afterwards that the editor closed
         * it; the list is static and outlives a test, so a test must clear it before use.
         */
        static final List<Cursor> served = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores uri, projection, selection and sort order: every query, whichever table it asks
         * for, gets a new cursor holding the same single row.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "display_name", "data1"});
            c.addRow(new Object[]{7, "Ann", "555-0107"});
            served.add(c);
            return c;
        }
        /**
         * Only queries matter here; the other operations do nothing and return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Clearing the singleton first makes the editor read its data from preferences instead of
        // reusing an instance left by an earlier test.
        SettingsSupport.resetRepository();
        SettingActivity settings = SettingsSupport.openSettings().get();
        SettingsScreenTest.click(settings, SettingsScreenTest.FAST_CALL);
        // The editor is built from the intent the settings row actually started, not from one
        // built by hand.
        editorIntent = shadowOf(settings).getNextStartedActivity();
        openEditor();
    }

    private void openEditor() {
        // setup() runs create, start and resume; idle then runs whatever the editor posted, so its
        // fields are filled before a test reads them.
        editor = Robolectric.buildActivity(FastCallActivity.class, editorIntent).setup();
        SettingsSupport.idle();
    }

    private String field(int id) {
        return ((EditText) editor.get().findViewById(id)).getText().toString();
    }

    /**
     * Reads the call from the preferences file the repository writes, not from the in-memory
     * singleton, so it shows what a new process would load.
     */
    private Call stored() {
        Call call = new Call();
        call.fromJson(app.getSharedPreferences("call_repository", Context.MODE_PRIVATE).getString("call_data", ""));
        return call;
    }

    /** Opens the photo dialog, taps one of its rows, returns the request the editor started (it goes to the back). */
    private ShadowActivity.IntentForResult photoChoice(int rowId) {
        // Cleared so that getLatestDialog below returns the photo dialog opened here and not one
        // from an earlier step.
        ShadowDialog.reset();
        editor.get().findViewById(R.id.photo_layout).performClick();
        SettingsSupport.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(rowId).performClick();
        SettingsSupport.idle();
        // Pausing and stopping sends the editor to the background, as when the chosen picker comes
        // to the front; answer's start and resume later bring it back.
        editor.pause().stop();
        // The returned request carries the original intent, which answer must hand back so the
        // result matches its request code.
        return shadowOf(editor.get()).getNextStartedActivityForResult();
    }

    private void answer(ShadowActivity.IntentForResult request, Intent data) {
        // receiveResult matches the intent to its request code and calls onActivityResult with
        // RESULT_OK and the data, which may be null, as the camera test passes.
        shadowOf(editor.get()).receiveResult(request.intent, Activity.RESULT_OK, data);
        // The result arrives before onStart and onResume, the same order as a real return from
        // another activity.
        editor.start().resume();
        SettingsSupport.idle();
    }

    /**
     * Writes a solid 40 by 40 ARGB image as a lossless PNG and returns the same file, giving the
     * editor a real, decodable image to copy or scale.
     */
    private static File png(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void nameAndNumberSurviveLeavingAndReturning() {
        EditText name = (EditText) editor.get().findViewById(R.id.name);
        name.setText("Boss");
        ((EditText) editor.get().findViewById(R.id.number)).setText(" 555-0123 ");
        editor.get().findViewById(R.id.save).performClick();
        // Saving finishes the editor; pause, stop and destroy then run its exit path so everything
        // written on leaving is in preferences before stored() reads them.
        assertTrue(editor.get().isFinishing());
        editor.pause().stop().destroy();
        assertEquals("Boss", stored().getName());
        assertEquals("555-0123", stored().getNumber());

        // Reopening with the same intent checks the round trip: the fields show the stored,
        // trimmed values.
        openEditor();
        assertEquals("Boss", field(R.id.name));
        assertEquals("555-0123", field(R.id.number));
    }

    @Test
    public void emptyNameAndNumberAreKeptAsThePrivateNumber() {
        // A fresh repository shows the private-number string as the name and "212-000-2668" as the
        // number.
        String privateName = app.getString(R.string.new_call_private_number_content);
        assertEquals(privateName, field(R.id.name));
        assertEquals("212-000-2668", field(R.id.number));

        ((EditText) editor.get().findViewById(R.id.name)).setText("");
        ((EditText) editor.get().findViewById(R.id.number)).setText("");
        editor.get().findViewById(R.id.save).performClick();
        // Empty fields are not stored as empty: after save and onPause the defaults above are
        // still what preferences hold.
        editor.pause();
        assertEquals(privateName, stored().getName());
        assertEquals("212-000-2668", stored().getNumber());
    }

    @Test
    public void contactPhotoNameAndNumberComeFromTheContact() {
        // Registers OneContact under the contacts authority, so every query the editor makes on
        // the picked uri lands there.
        Robolectric.setupContentProvider(OneContact.class, "com.android.contacts");
        OneContact.served.clear();
        ShadowActivity.IntentForResult pick = photoChoice(R.id.contacts);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked uri names contact 7, the same id as the provider's single row.
        answer(pick, new Intent().setData(Uri.parse("content://com.android.contacts/contacts/7")));
        // The first cursor served is for the picked contact's row, and the editor must have closed
        // it.
        assertTrue(OneContact.served.get(0).isClosed());   // the picked contact's row

        assertEquals("Ann", stored().getName());
        assertEquals("555-0107", stored().getNumber());
        // The photo path is the contact uri with "/photo" appended, not a copied file.
        assertEquals("content://com.android.contacts/contacts/7/photo", stored().getPhotoPath());
        assertEquals("Ann", field(R.id.name));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryPhotoIsCopiedIntoThePhotoFolderAndCropped() throws Exception {
        File picked = png(new File(app.getCacheDir(), "picked.png"));
        ShadowActivity.IntentForResult pick = photoChoice(R.id.gallery);
        // The gallery request targets the external images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        answer(pick, new Intent().setData(Uri.fromFile(picked)));

        File photo = new File(stored().getPhotoPath());
        // The copy sits directly in the folder AppUtils.getPhotoPath names, not in a subfolder.
        assertEquals(new File(AppUtils.getPhotoPath(app)), photo.getParentFile());
        assertTrue(photo.length() > 0);
        // After copying, the editor starts a crop request for result as its next activity.
        Intent crop = shadowOf(editor.get()).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
    }

    @Test
    public void cameraPhotoIsStoredAsAScaledCopyAndACancelledShotKeepsIt() throws Exception {
        ShadowActivity.IntentForResult shot = photoChoice(R.id.camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The camera writes to the file named in EXTRA_OUTPUT; the test creates that file itself
        // and answers with null data, as a camera returns.
        File taken = new File(((Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        png(taken);
        answer(shot, null);

        File photo = new File(stored().getPhotoPath());
        // The stored path differs from the shot file, so the editor keeps its own scaled copy
        // instead of the camera's file.
        assertNotEquals(taken, photo);
        assertTrue(photo.length() > 0);

        ShadowActivity.IntentForResult cancelled = photoChoice(R.id.camera);
        // RESULT_CANCELED on a second shot must leave the stored path of the first copy in place.
        shadowOf(editor.get()).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null);
        editor.start().resume();
        assertEquals(photo.getPath(), stored().getPhotoPath());
    }

    @Test
    public void defaultPhotoTakesThePresetNameAndClearsTheNumber() {
        // The preset row starts SelectCallActivity for result; building that activity from the
        // same intent lets its result be read back.
        ShadowActivity.IntentForResult preset = photoChoice(R.id.special_contacts);
        assertEquals(SelectCallActivity.class.getName(), preset.intent.getComponent().getClassName());
        SelectCallActivity select = Robolectric.buildActivity(SelectCallActivity.class, preset.intent).setup().get();
        ListView list = (ListView) select.findViewById(R.id.listview);
        // Picks list position 5 the way a tap would; row view, position and id all refer to the
        // same item.
        list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);
        ShadowActivity shadowSelect = shadowOf(select);
        // The chooser's result intent goes to the editor unchanged.
        answer(preset, shadowSelect.getResultIntent());

        Call call = stored();
        // The name comes from the chooser's "name" extra, the number is cleared to empty and a
        // non-empty photo file is written.
        assertEquals(shadowSelect.getResultIntent().getStringExtra("name"), call.getName());
        assertEquals("", call.getNumber());
        assertTrue(new File(call.getPhotoPath()).length() > 0);
        assertEquals("", field(R.id.number));
        assertEquals(call.getName(), field(R.id.name));
    }

    @Test
    public void theWidgetShowsTheFastCallAndATapRingsItInFifteenSeconds() throws Exception {
        // A widget instance must exist before saving, so that saving refreshes its views and the
        // name can appear in them.
        int widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(FastCallWidgetProvider.class, R.layout.fast_call_widget);
        ((EditText) editor.get().findViewById(R.id.name)).setText("Dr. Weiss");
        ((EditText) editor.get().findViewById(R.id.number)).setText("+41 44 555 01 23");
        editor.get().findViewById(R.id.save).performClick();
        editor.pause().stop().destroy();
        TextView shown = (TextView) shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget).findViewById(R.id.widget_call_name);
        assertEquals("Dr. Weiss", shown.getText().toString());

        long tapped = System.currentTimeMillis();
        shown.performClick();
        SettingsSupport.idle();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The alarm must fall 15000 ms after the tap, give or take 2000 ms for the time between
        // reading the clock and scheduling.
        assertTrue(Math.abs(alarm.triggerAtTime - (tapped + 15000)) < 2000);
        // Registers media info for the system ringtone uri so that playing it when the alarm fires
        // finds a data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("content://settings/system/ringtone")), new ShadowMediaPlayer.MediaInfo());
        // Sending the alarm's PendingIntent by hand is how the alarm goes off here.
        alarm.operation.send();
        SettingsSupport.idle();
        Intent incall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started screen's class is loaded by name and built, so the check does not depend on
        // which activity the alarm opens.
        Class<? extends Activity> screen = Class.forName(incall.getComponent().getClassName()).asSubclass(Activity.class);
        String texts = SettingsSupport.texts(Robolectric.buildActivity(screen, incall).setup().get().getWindow().getDecorView());
        // texts ends every text with a newline, so name and number must each be one whole text on
        // that screen.
        assertTrue(texts, texts.contains("Dr. Weiss\n") && texts.contains("+41 44 555 01 23\n"));
    }
}
