/*
 * Checks the menu's voice tab, VoicemanageActivity, with MediaStoreFake as the device's audio list
 * and Robolectric's MediaRecorder and MediaPlayer shadows in place of real audio. launchVoiceTab
 * follows launcher, home and the voice button to the menu intent, then builds the tab's activity
 * directly. waitForList polls until the background scan has set the list adapter. rows, field,
 * latestDialog and press read what the screen shows and drive its dialogs, idling the main looper
 * so handlers run. Each test seeds the store with install before opening the screen.
 */
package com.dralavia.fakecall.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dralavia.fakecall.AdActivity;
import com.dralavia.fakecall.FakeCallActivity;
import com.dralavia.fakecall.MenuActivity;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.menu.VoicelistActivity;
import com.dralavia.fakecall.menu.VoicemanageActivity;
import com.dralavia.fakecall.sql.DBAdapter;
import com.dralavia.fakecall.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The menu's voice tab: record, list, play and delete voices. */
@RunWith(RobolectricTestRunner.class)
public class VoiceManageTabTest {
    /**
     * Set in setUp before each test.
     */
    Application app;
    /**
     * The folder the app records into, read from AppUtils after storage is mounted.
     */
    String voiceDir;

    @Before
    public void setUp() {
        // Storage must read as mounted before the voice path is asked for and before any screen is
        // built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = RuntimeEnvironment.getApplication();
        // The song list AppUtils hands out is emptied, so each test starts with no entries.
        AppUtils.getSongs().clear();
        voiceDir = AppUtils.getVoicePath(app);
    }

    /**
     * Launcher, home, its "voice manage" button (the tab screen on tab 4), then the screen that tab
     * holds, started with the intent MenuActivity gives it. (Under Robolectric the TabActivity
     * brings up no tab content, so the tab's activity is started directly.)
     */
    static ActivityController<VoicemanageActivity> launchVoiceTab() throws Exception {
        // The launcher is built first; the home screen comes from the intent it actually starts.
        AdActivity launcher = Robolectric.buildActivity(AdActivity.class).setup().get();
        FakeCallActivity home = Robolectric.buildActivity(FakeCallActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Home's posted work runs before its button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.fakecallVoicemanageBtn).performClick();
        Intent toMenu = shadowOf(home).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), toMenu.getComponent().getClassName());
        // The extra defaults to 0 if missing, so this asserts that the button asks for tab index
        // 4.
        assertEquals(4, toMenu.getIntExtra("currentTab", 0));
        // The tab activity gets a plain intent with no extras.
        ActivityController<VoicemanageActivity> tab = Robolectric.buildActivity(VoicemanageActivity.class,
                new Intent(home, VoicemanageActivity.class)).setup();
        return tab;
    }

    static VoicemanageActivity openVoiceTab() throws Exception {
        return waitForList(launchVoiceTab().get());
    }

    /** Waits until the loader thread has put the list's adapter in place. */
    static <T extends VoicelistActivity> T waitForList(T activity) throws Exception {
        ListView list = (ListView) activity.findViewById(R.id.voicemanageListList);
        // Up to 300 rounds of 10 ms, about three seconds in all. Each sleep gives the loader
        // thread real time, and each idle applies any result it posted to the main looper.
        for (int i = 0; i < 300 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the scan filled the list", list.getAdapter() != null);
        return activity;
    }

    static List<String> rows(VoicelistActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.voicemanageListList);
        ListAdapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView inflates every row, visible or not, so all adapter entries are
            // read.
            View row = adapter.getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.song_name)).getText().toString());
        }
        return names;
    }

    static Object field(VoicelistActivity activity, String name) throws Exception {
        // The field is looked up on VoicelistActivity, where it is declared, so this also works on
        // its subclass VoicemanageActivity. It is read as stored: null if nothing set it yet.
        Field f = VoicelistActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(activity);
    }

    static AlertDialog latestDialog() {
        // Idling first lets a dialog shown by posted work exist before the latest one is taken.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(AlertDialog dialog, int which) {
        // Idling after the click lets the button's handler finish, whether it shows the next
        // dialog or refreshes the list.
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsRecordingsFirstThenTheDevicesMp3Files() throws Exception {
        // The rows mix an outside mp3, an upper-case .MP3 in the voice folder, a .txt file and an
        // mp3 in the voice folder.
        MediaStoreFake.install(new Object[]{1, "song.mp3", "/storage/Music/song.mp3"},
                new Object[]{2, "memo.MP3", voiceDir + "/memo.MP3"},
                new Object[]{3, "notes.txt", "/storage/notes.txt"},
                new Object[]{4, "hello.mp3", voiceDir + "/hello.mp3"});
        VoicemanageActivity activity = openVoiceTab();

        // Voice-folder files come first in store order, then other mp3 files; the .txt row is
        // dropped, and the extension check ignores case.
        assertEquals(List.of("memo.MP3", "hello.mp3", "song.mp3"), rows(activity));
    }

    @Test
    public void newRecordingWithBlankNameIsSavedInTheVoiceFolderAtTheTopOfTheList() throws Exception {
        MediaStoreFake.install(new Object[]{1, "song.mp3", "/storage/Music/song.mp3"});
        VoicemanageActivity activity = openVoiceTab();

        activity.findViewById(R.id.voiceListAddNew).performClick();
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);   // name left blank
        // Accepting the name dialog created a recorder and started it.
        MediaRecorder recorder = (MediaRecorder) field(activity, "recorder");
        ShadowMediaRecorder shadowRecorder = shadowOf(recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowRecorder.getState());
        String path = shadowRecorder.getOutputPath();
        String name = new File(path).getName();
        assertEquals(voiceDir, new File(path).getParent());
        // With no name typed, the file name is fourteen digits plus .mp3, inside the voice folder.
        assertTrue(name, name.matches("\\d{14}\\.mp3"));

        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);   // stop and save
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowRecorder.getState());
        // The new recording heads the list, ahead of the outside song, because it is a
        // voice-folder file and the store prepends inserts.
        assertEquals(List.of(name, "song.mp3"), rows(activity));
        assertTrue(MediaStoreFake.has(path));
        // The media store keeps the date in seconds.
        long date = MediaStoreFake.inserted.get(0).getAsLong(MediaStore.MediaColumns.DATE_MODIFIED);
        // A value stored in milliseconds would be a thousand times too large and fall outside the
        // 60-second window.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - date) < 60);
    }

    @Test
    public void discardedRecordingKeepsNoFileAndNoRow() throws Exception {
        MediaStoreFake.install();
        VoicemanageActivity activity = openVoiceTab();

        activity.findViewById(R.id.voiceListAddNew).performClick();
        AlertDialog nameDialog = latestDialog();
        ((EditText) nameDialog.findViewById(R.id.voicemanage_new_name)).setText("hello");
        press(nameDialog, DialogInterface.BUTTON_POSITIVE);
        File file = new File(voiceDir, "hello.mp3");
        assertEquals(file.getAbsolutePath(), shadowOf((MediaRecorder) field(activity, "recorder")).getOutputPath());
        // The shadow recorder writes no file, so the test creates one to check that discarding
        // deletes it.
        assertTrue(file.createNewFile());   // what the recorder has written so far

        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);   // stop and discard
        // Discarding removes the file, adds no row and inserts nothing into the store.
        assertFalse(file.exists());
        assertTrue(rows(activity).isEmpty());
        assertTrue(MediaStoreFake.inserted.isEmpty());
    }

    /** A recording too short to hold any audio: stop fails, as it does on a device. */
    @Implements(MediaRecorder.class)
    public static class ShortRecording extends ShadowMediaRecorder {
        /**
         * stop throws on every call, so the tests below check that release and cleanup still
         * happen after a failed stop.
         */
        @Implementation
        protected void stop() {
            throw new RuntimeException("stop failed");
        }
    }

    /**
     * The throwing shadow replaces the recorder shadow for this test only.
     */
    @Test
    @Config(shadows = ShortRecording.class)
    public void discardedTooShortRecordingStillFreesTheRecorderAndDropsTheFile() throws Exception {
        MediaStoreFake.install();
        VoicemanageActivity activity = openVoiceTab();

        activity.findViewById(R.id.voiceListAddNew).performClick();
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        MediaRecorder recorder = (MediaRecorder) field(activity, "recorder");
        File file = new File(shadowOf(recorder).getOutputPath());
        assertTrue(file.createNewFile());

        // The negative button stops and discards; the recorder must still end released and the
        // file deleted, despite the exception.
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertFalse(file.exists());

        // Saving one as short frees its recorder too.
        activity.findViewById(R.id.voiceListAddNew).performClick();
        // This starts a second recording with a new recorder, so the field is read again below.
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        recorder = (MediaRecorder) field(activity, "recorder");
        // The positive button on the recording dialog saves it; stop throws again, and the
        // recorder must still be released.
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
    }

    @Test
    public void eachTapFreesTheLastPlayerAndLeavingAfterAnUnreadableFileStillWorks() throws Exception {
        String path = voiceDir + "/hello.mp3", broken = voiceDir + "/broken.mp3";
        MediaStoreFake.install(new Object[]{4, "hello.mp3", path}, new Object[]{5, "broken.mp3", broken});
        // The good file has a 1000 ms clip, and the broken one fails with IOException when it is
        // set as the data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.addException(DataSource.toDataSource(broken), new IOException("unreadable"));
        // Calls a device refuses in the player's state throw here too.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        ActivityController<VoicemanageActivity> controller = launchVoiceTab();
        VoicemanageActivity activity = waitForList(controller.get());
        ListView list = (ListView) activity.findViewById(R.id.voicemanageListList);

        // Row 0 is hello.mp3, since both files are in the voice folder and keep store order.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        MediaPlayer first = (MediaPlayer) field(activity, "mediaPlayer");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the clip plays to its end
        // Tapping the broken row must first release the earlier player, which END shows.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        // Tearing down after the failed data source must not make an invalid-state call, and the
        // player left behind must end released.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) field(activity, "mediaPlayer")).getState());
    }

    @Test
    public void longPressOpensTheDeleteDialogWithoutPlayingTheRow() throws Exception {
        String path = voiceDir + "/hello.mp3";
        MediaStoreFake.install(new Object[]{4, "hello.mp3", path});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
        VoicemanageActivity activity = openVoiceTab();
        ListView list = (ListView) activity.findViewById(R.id.voicemanageListList);
        // Idling lays the list out, so getChildAt(0) returns a measured row to touch.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(0);
        // The touch lands in the middle of the first row.
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();

        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // One second of held touch exceeds the long-press timeout, so the long press fires before
        // the release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(latestDialog().isShowing());
        // A null player shows that the release after the long press started no playback.
        assertNull(field(activity, "mediaPlayer"));
    }

    @Test
    public void aRowWithoutAPathIsSkippedAndTheScanIsClosed() throws Exception {
        String path = voiceDir + "/hello.mp3";
        // The first row has a null path and must be skipped without ending the scan.
        MediaStoreFake.install(new Object[]{1, "song.mp3", null}, new Object[]{4, "hello.mp3", path});
        VoicemanageActivity activity = openVoiceTab();

        // The cursor from the scan's query must have been closed.
        assertTrue(MediaStoreFake.last.isClosed());
        assertEquals(Arrays.asList("hello.mp3"), rows(activity));
    }

    @Test
    public void tappingAVoicePlaysItAndLeavingTheScreenStopsIt() throws Exception {
        String path = voiceDir + "/hello.mp3";
        MediaStoreFake.install(new Object[]{4, "hello.mp3", path});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ActivityController<VoicemanageActivity> controller = launchVoiceTab();
        VoicemanageActivity activity = waitForList(controller.get());

        ListView list = (ListView) activity.findViewById(R.id.voicemanageListList);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        MediaPlayer player = (MediaPlayer) field(activity, "mediaPlayer");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        // The player was given the tapped row's path as its data source.
        assertEquals(DataSource.toDataSource(path), shadowOf(player).getDataSource());
        // The tab plays only: "New" stays, the picker's buttons never show.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.voiceListAddNew).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.voicelistConfirmBtn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.no_voice).getVisibility());

        // Pausing the screen must stop the player.
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
    }

    @Test
    public void longPressAndConfirmDeletesFileMediaStoreEntryAndRow() throws Exception {
        File file = new File(voiceDir, "hello.mp3");
        assertTrue(file.createNewFile());
        MediaStoreFake.install(new Object[]{4, "hello.mp3", file.getAbsolutePath()},
                new Object[]{1, "song.mp3", "/storage/Music/song.mp3"});
        VoicemanageActivity activity = openVoiceTab();

        ListView list = (ListView) activity.findViewById(R.id.voicemanageListList);
        // The long-click listener is called directly, with no touch events, and the dialog's
        // positive button confirms the delete.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);

        assertFalse(file.exists());
        // The delete removes the file from disk, its store row by path, and its row from the list.
        assertFalse(MediaStoreFake.has(file.getAbsolutePath()));
        assertEquals(List.of("song.mp3"), rows(activity));
    }

    @Test
    public void deletingThePlayingDefaultVoiceClearsTheChoiceAndResetsTheDefault() throws Exception {
        File file = new File(voiceDir, "hello.mp3");
        assertTrue(file.createNewFile());
        MediaStoreFake.install(new Object[]{4, "hello.mp3", file.getAbsolutePath()});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Makes this file the chosen voice in the database before the screen opens.
        new DBAdapter(app).updateMysetVoice(file.getAbsolutePath(), "hello");
        VoicemanageActivity activity = openVoiceTab();
        ListView list = (ListView) activity.findViewById(R.id.voicemanageListList);
        View row = list.getAdapter().getView(0, null, list);
        // Tapping starts it playing, so the delete below hits a playing, chosen voice.
        list.performItemClick(row, 0, 0);

        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);

        // After the delete the player is stopped, and the screen is back to its New-button layout.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf((MediaPlayer) field(activity, "mediaPlayer")).getState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.voiceListAddNew).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.voicelistConfirmBtn).getVisibility());
        Map<String, String> myset = new DBAdapter(app).getMyset();
        // The choice is reset to the literal values "kong" and "No Voice".
        assertEquals("kong", myset.get("VOICE"));
        assertEquals("No Voice", myset.get("VOICENAME"));
    }

    @Test
    public void withoutMountedStorageTheScreenSaysSoAndHidesTheList() throws Exception {
        // Storage is set to unmounted after setUp, so voiceDir was computed while it was mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        MediaStoreFake.install();
        // No scan runs without storage, so the test does not wait for an adapter.
        VoicemanageActivity activity = launchVoiceTab().get();

        assertEquals(activity.getString(R.string.noSdcard), ShadowToast.getTextOfLatestToast());
        // The screen shows the noSdcard toast and hides both the list and the New button.
        assertEquals(View.GONE, activity.findViewById(R.id.voicemanageListList).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.voiceListAddNew).getVisibility());
    }
}
