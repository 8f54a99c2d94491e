/*
 * Drives the message editor the way a user reaches it, from AdActivity through the home screen's
 * menu, and checks what it writes into test content providers. Three MessagesTestProvider
 * instances serve the sms, mms and media.test authorities; some tests add one for "media" to
 * collect registered pictures and recordings. Another package starts as the default SMS app, so
 * every save first goes through the change-default request and ends with the editor handing the
 * default back. Attachments are picked through faked activity results, and each test that attaches
 * first sets MessagesTestProvider's static attachment file.
 */
package com.dralavia.fakecall.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Telephony;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dralavia.fakecall.AdActivity;
import com.dralavia.fakecall.FakeCallActivity;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.MenuActivity;
import com.dralavia.fakecall.database.DBAUtils;
import com.dralavia.fakecall.menu.EditActivity;
import com.dralavia.fakecall.menu.ScheduleActivity;
import com.dralavia.fakecall.mms.MessageInserter;
import com.dralavia.fakecall.obj.Msg;
import com.dralavia.fakecall.util.AppUtils;
import com.dralavia.fakecall.voice.VoiceManageTabTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Home → more → message: the editor writes an SMS or MMS into the system stores after the default-SMS step. */
@RunWith(RobolectricTestRunner.class)
public class MessageEditorTest {
    /**
     * A fresh folder per test holds part files and created attachments, and it is deleted
     * afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    private MessagesTestProvider sms;
    private MessagesTestProvider mms;
    private MessagesTestProvider pictures;
    private EditActivity editor;
    private FakeCallActivity home;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The authority strings decide which content URIs each provider answers: sms and mms for
        // the message stores, media.test for picked attachments.
        sms = Robolectric.setupContentProvider(MessagesTestProvider.class, "sms");
        mms = Robolectric.setupContentProvider(MessagesTestProvider.class, "mms");
        pictures = Robolectric.setupContentProvider(MessagesTestProvider.class, "media.test");
        // Static, so every provider instance in this test writes its part files into this folder.
        MessagesTestProvider.partDir = tmp.newFolder("parts");
        // Another app starts as default, so saving has to ask to become default first.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.android.messaging");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        AdActivity launcher = Robolectric.buildActivity(AdActivity.class).setup().get();
        // AdActivity starts home, and home is built from that very intent.
        home = Robolectric.buildActivity(FakeCallActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The listener class is not public and is reached by name; its constructor takes the home
        // screen.
        Class<?> listener = Class.forName("com.dralavia.fakecall.MenuItemClickListener");
        java.lang.reflect.Constructor<?> ctor = listener.getDeclaredConstructor(FakeCallActivity.class);
        // Needed because the constructor is not accessible from this package.
        ctor.setAccessible(true);
        ((android.support.v7.widget.PopupMenu.OnMenuItemClickListener) ctor.newInstance(home))
                .onMenuItemClick(new RoboMenuItem(R.id.preview));
        // Choosing the preview item makes home start the editor, and that intent builds it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        editor = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // Runs what the editor posted during setup before any test types into it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the field's text directly, without key events.
     */
    private void type(int id, String text) {
        ((EditText) editor.findViewById(id)).setText(text);
    }

    private AlertDialog latestDialog() {
        // Idles first, because dialogs are shown from work posted on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void chooseItem(int position) {
        ListView list = latestDialog().getListView();
        // Clicks a list item by position; the row view comes from the adapter and the item id
        // passed is the position itself.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Runs what the choice posted, which may be the next dialog or a started activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses done, lets the default-SMS request come back with the app made default. */
    private void saveThroughDefaultSmsStep() {
        // Done first asks to become the default SMS app instead of writing at once.
        editor.findViewById(R.id.done_btn).performClick();
        Intent change = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT, change.getAction());
        // The package is made default before the result comes back, as the system would do after
        // the user agrees.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        // RESULT_OK with no data is all the editor gets back.
        shadowOf(editor).receiveResult(change, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent back = shadowOf(editor).getNextStartedActivity();
        // After saving, the editor must hand the default back to the package that held it at the
        // start.
        assertEquals("com.android.messaging", back.getStringExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME));
    }

    @Test
    public void smsIsWrittenWithFolderAndDate() {
        type(R.id.name_input, "Ben");
        type(R.id.number_input, "5550201");
        type(R.id.content_input, "Running late");
        editor.findViewById(R.id.type_btn).performClick();
        // Position 3 of the type list; the label then reads outbox.
        chooseItem(3);
        assertEquals(app.getString(R.string.outbox), ((TextView) editor.findViewById(R.id.type_label_view)).getText().toString());

        editor.findViewById(R.id.date_btn).performClick();
        // The date dialog's positive button opens the time dialog, which the next latestDialog
        // returns.
        AlertDialog dateDialog = latestDialog();
        ((DatePicker) dateDialog.findViewById(R.id.datePicker)).updateDate(2021, Calendar.MARCH, 4);
        dateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog timeDialog = latestDialog();
        TimePicker time = (TimePicker) timeDialog.findViewById(R.id.timePicker);
        time.setCurrentHour(9);
        time.setCurrentMinute(30);
        timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the time dialog's result before saving.
        shadowOf(Looper.getMainLooper()).idle();

        saveThroughDefaultSmsStep();

        // topRows gives the rows inserted at the top of the authority, so the first is the message
        // itself.
        ContentValues row = sms.topRows().get(0);
        assertEquals("5550201", row.getAsString("address"));
        assertEquals("Running late", row.getAsString("body"));
        // Type 4 is what the outbox choice writes.
        assertEquals(4, (int) row.getAsInteger("type"));
        Calendar when = Calendar.getInstance();
        // Read back in the default time zone, the fields must match what the pickers were set to.
        when.setTimeInMillis(row.getAsLong("date"));
        assertEquals(2021, when.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, when.get(Calendar.MONTH));
        assertEquals(4, when.get(Calendar.DAY_OF_MONTH));
        assertEquals(9, when.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, when.get(Calendar.MINUTE));
    }

    private void attachPicture(File file) {
        // The file behind the attachment pick is set before the attach button is pressed.
        MessagesTestProvider.attachment = file;
        editor.findViewById(R.id.attach_btn).performClick();
        // Position 0 of the attach list starts a pick.
        chooseItem(0);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result points at image 1 under media.test, the authority registered in setUp.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media.test/images/1")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mmsIsWrittenWithItsParts() throws Exception {
        // The bytes are plain text; only their copy into the part file is checked.
        File picture = tmp.newFile("beach.jpg");
        byte[] bytes = "not really a jpeg".getBytes();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(bytes);
        }
        type(R.id.number_input, "5550202");
        type(R.id.content_input, "Look at this");
        attachPicture(picture);
        // The picked file's name shows once the pick is handled.
        assertEquals("beach.jpg", ((TextView) editor.findViewById(R.id.attachment_name_view)).getText().toString());
        type(R.id.attachment_input, "Holiday");

        saveThroughDefaultSmsStep();

        List<ContentValues> headers = mms.topRows();
        assertEquals(1, headers.size());
        // The header is in box 1, and the attachment caption typed last becomes its subject.
        assertEquals(1, (int) headers.get(0).getAsInteger("msg_box"));
        assertEquals("Holiday", headers.get(0).getAsString("sub"));
        // The header is the first row the mms provider received; its id names the part and address
        // paths.
        long mmsId = mms.rows.get(0).id;
        assertEquals(3, mms.rowsUnder("/" + mmsId + "/part").size());
        ContentValues addr = mms.rowsUnder("/" + mmsId + "/addr").get(0);
        assertEquals("5550202", addr.getAsString("address"));
        // The address row must carry type "137".
        assertEquals("137", addr.getAsString("type"));
        // An MMS writes nothing to the SMS store.
        assertTrue(sms.topRows().isEmpty());

        // Part files are named "_" + message id + "_part_" + part row id; the part row is the
        // second row the mms provider received.
        File part = new File(MessagesTestProvider.partDir, "_" + mmsId + "_part_" + mms.rows.get(1).id);
        // The copy finishes on another thread, so the file is polled for up to 100 × 20 ms = 2 s
        // until it reaches the source's length.
        for (int i = 0; i < 100 && part.length() < bytes.length; i++) {
            Thread.sleep(20);
        }
        assertEquals(new String(bytes), new String(Files.readAllBytes(part.toPath())));
    }

    private static Msg mmsWith(String subject, Uri source) {
        // Only number, subject and file URI are set; insertMessage is called directly, without the
        // editor.
        Msg msg = new Msg();
        msg.setNumber("5550203");
        msg.setSubject(subject);
        msg.setFileUri(source.toString());
        return msg;
    }

    /** Two MMS whose copies start after both sends: the first copy fails and removes its own message only; the audio's length player is released. */
    @Test
    public void failedCopyRemovesOnlyItsOwnMms() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every player created from here on is recorded; index 1 is the second one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Uri source = Uri.parse("content://media.test/audio/1");
        // 3000 ms of audio registered for the URI, so a player can read its length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, source), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MessagesTestProvider.attachment = tmp.newFile("memo.amr");
        // The store cannot take the first message's attachment: a folder holds its part's file name.
        assertTrue(new File(MessagesTestProvider.partDir, "_1_part_2").mkdir());
        // Both inserts run while this thread holds the pictures provider's monitor, so any copy
        // that needs that monitor waits until both messages exist.
        synchronized (pictures) {
            MessageInserter.insertMessage(app, mmsWith("First", source));
            // The second message's attachment is reported as audio/amr; the static field is set
            // back to image/jpeg straight after.
            MessagesTestProvider.attachmentMime = "audio/amr";
            MessageInserter.insertMessage(app, mmsWith("Second", source));
            MessagesTestProvider.attachmentMime = "image/jpeg";
        }
        // Polls up to 2 s for the failed message's header to be removed.
        for (int i = 0; i < 100 && mms.topRows().size() > 1; i++) {
            Thread.sleep(20);
        }
        assertEquals(1, mms.topRows().size());
        // The surviving header is the second message's.
        assertEquals("Second", mms.topRows().get(0).getAsString("sub"));
        // The player at index 1 must have reached END, that is, been released.
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
    }

    /** A picture picked as a file URI and a camera photo are registered as images, dated in seconds. */
    @Test
    public void picturesAreRegisteredAsImages() throws Exception {
        // A provider on the "media" authority, where pictures and audio are registered.
        MessagesTestProvider media = Robolectric.setupContentProvider(MessagesTestProvider.class, "media");
        // Kept under target in the working directory, so a file URI can point at it.
        File picked = new File("target", "picked.jpg").getAbsoluteFile();
        Files.write(picked.toPath(), "jpeg".getBytes());
        MessagesTestProvider.attachment = picked;
        editor.findViewById(R.id.attach_btn).performClick();
        chooseItem(0);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The pick returns a file URI this time, not a content URI.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        editor.findViewById(R.id.attach_btn).performClick();
        // Position 1 starts a camera capture.
        chooseItem(1);
        Intent capture = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The test writes the photo where EXTRA_OUTPUT points, creating its folder first, before
        // returning the result.
        File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), "jpeg".getBytes());
        // A camera result carries no data; only the output file asked for holds the photo.
        shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        // One row for the picked picture and one for the photo.
        assertEquals(2, media.rows.size());
        for (MessagesTestProvider.Row row : media.rows) {
            assertEquals("/external/images/media", row.uri.getPath());
            assertEquals("image/jpeg", row.values.getAsString("mime_type"));
            // date_modified must be in seconds: a millisecond value, about a thousand times
            // larger, fails this bound.
            assertTrue(row.values.getAsLong("date_modified") <= System.currentTimeMillis() / 1000);
        }
    }

    /** A schedule row opens its message in the editor: the stored fields show, not the new-message draft. */
    @Test
    public void scheduleRowOpensTheStoredMessage() {
        // The one message this test stores; row 0 of the schedule list is expected to open it.
        Msg stored = new Msg();
        stored.setName("Dora");
        stored.setNumber("5550401");
        stored.setMessage("Stored text");
        DBAUtils.getInstance().insertMessage(app, stored);
        Msg draft = new Msg();
        draft.setName("Draft name");
        draft.setNumber("5550999");
        // A draft saved as the last message, which the editor must not show here.
        AppUtils.setLastMsg(app, draft.toJson());

        home.findViewById(R.id.fakecallScheduleBtn).performClick();
        // MenuActivity is only set up; its tab host is read from a static field.
        Robolectric.buildActivity(MenuActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // The current tab's content intent builds the schedule screen directly.
        Intent tab = shadowOf(shadowOf(MenuActivity.tabHost).getCurrentTabSpec()).getContentAsIntent();
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class, tab).setup().get();
        ListView list = (ListView) schedule.findViewById(R.id.scheduleListList);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, shadowOf(schedule).getNextStartedActivity()).setup().get();
        // Runs the editor's posted work before its fields are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Dora", ((TextView) edit.findViewById(R.id.name_input)).getText().toString());
        assertEquals("5550401", ((TextView) edit.findViewById(R.id.number_input)).getText().toString());
        assertEquals("Stored text", ((TextView) edit.findViewById(R.id.content_input)).getText().toString());
    }

    /** Record audio: the name dialog starts the recording; stop and save registers it as audio, dated in seconds, and attaches it. */
    @Test
    public void recordedVoiceIsAttached() throws Exception {
        MessagesTestProvider media = Robolectric.setupContentProvider(MessagesTestProvider.class, "media");
        editor.findViewById(R.id.attach_btn).performClick();
        // Position 5 of the attach list is the recording entry, which asks for a name first.
        chooseItem(5);
        AlertDialog nameDialog = latestDialog();
        ((EditText) nameDialog.findViewById(R.id.input)).setText("memo");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog recording = latestDialog();
        assertEquals(app.getString(R.string.stop_and_save), recording.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // The test writes the recorded file itself, under the voice path with the typed name plus
        // ".mp3".
        File voice = new File(AppUtils.getVoicePath(app), "memo.mp3");
        Files.write(voice.toPath(), "amr".getBytes());
        MessagesTestProvider.attachment = voice;
        // Stop and save must register the file and attach it.
        recording.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("/external/audio/media", media.rows.get(0).uri.getPath());
        // The registered type is audio/3gpp even though the name ends in ".mp3".
        assertEquals("audio/3gpp", media.rows.get(0).values.getAsString("mime_type"));
        assertTrue(media.rows.get(0).values.getAsLong("date_modified") <= System.currentTimeMillis() / 1000);
        assertEquals("memo.mp3", ((TextView) editor.findViewById(R.id.attachment_name_view)).getText().toString());
    }

    @Test
    @Config(shadows = VoiceManageTabTest.ShortRecording.class)
    public void discardedTooShortRecordingLeavesNoFile() throws Exception {
        editor.findViewById(R.id.attach_btn).performClick();
        chooseItem(5);
        AlertDialog nameDialog = latestDialog();
        ((EditText) nameDialog.findViewById(R.id.input)).setText("short");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File voice = new File(AppUtils.getVoicePath(app), "short.mp3");
        // createNewFile returns true only when it creates the file, so the file cannot exist
        // beforehand.
        assertTrue(voice.createNewFile());

        // The negative button discards, and the file created above must be removed.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(voice.exists());
    }

    @Test
    public void fileOverFiveMegabytesIsRefused() throws Exception {
        // Named .jpg, but only its size matters.
        File big = tmp.newFile("movie.jpg");
        try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) {
            // 5 × 1024 × 1024 + 1 = 5,242,881 bytes, one byte past five megabytes; setLength grows
            // the file without writing data.
            raf.setLength(5 * 1024 * 1024 + 1);
        }
        attachPicture(big);
        AlertDialog tip = latestDialog();
        // The refusal shows tip_mms as the dialog's message.
        assertEquals(app.getString(R.string.tip_mms), ((TextView) tip.findViewById(android.R.id.message)).getText().toString());
        // Nothing is attached, so the name view stays empty.
        assertEquals("", ((TextView) editor.findViewById(R.id.attachment_name_view)).getText().toString());
    }
}
