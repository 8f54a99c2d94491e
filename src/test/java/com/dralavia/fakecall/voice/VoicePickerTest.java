/*
 * Drives the voice picker under Robolectric, both alone and reached through the app's own screens.
 * Each test installs fake media-store rows, and media durations where a row's playback is needed,
 * then builds VoicelistActivity with an intent. It clicks a list row or the no-voice control and
 * reads how the picker finishes. The first test walks the whole route: launcher, home screen, call
 * editor, picker, result handed back to the editor, then the Call the editor saves. setUp must run
 * before each test so storage counts as mounted and the voice folder is known.
 */
package com.dralavia.fakecall.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import com.dralavia.fakecall.AdActivity;
import com.dralavia.fakecall.FakeCallActivity;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.menu.EditActivity;
import com.dralavia.fakecall.obj.Call;
import com.dralavia.fakecall.menu.VoicelistActivity;
import com.dralavia.fakecall.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** The voice picker as the call editor opens it: extra "path" in, RESULT_OK with extra "voice" out. */
@RunWith(RobolectricTestRunner.class)
public class VoicePickerTest {
    /**
     * Voice folder from AppUtils.getVoicePath, read in setUp; tests put files and media rows under
     * it.
     */
    String voiceDir;

    @Before
    public void setUp() {
        // Reported as mounted before the voice path is read below, so code that checks the storage
        // state finds storage available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Emptied before each test so the picker's list is built only from the rows that test
        // installs.
        AppUtils.getSongs().clear();
        voiceDir = AppUtils.getVoicePath(RuntimeEnvironment.getApplication());
    }

    /** The intent NewCallFragment builds for its voice row (request 99). */
    private VoicelistActivity openFromEditor(String currentVoice) throws Exception {
        // Mirrors the editor's voice request: the current voice goes in as "path", and an empty
        // string means none is chosen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoicelistActivity.class);
        intent.putExtra("path", currentVoice);
        // setup() runs create, start and resume; the activity is then passed to waitForList, whose
        // return is used as the picker.
        return VoiceManageTabTest.waitForList(Robolectric.buildActivity(VoicelistActivity.class, intent).setup().get());
    }

    @Test
    public void voicePickedFromTheNewCallEditorIsShownAndKeptInTheCall() throws Exception {
        // A real empty file in the voice folder, so the path the saved Call holds names a file
        // that exists.
        File file = new File(voiceDir, "hello.mp3");
        assertTrue(file.createNewFile());
        MediaStoreFake.install(new Object[]{4, "hello.mp3", file.getAbsolutePath()});
        // MediaInfo(5000, 0) gives the file a 5000 ms duration and no preparation delay for
        // ShadowMediaPlayer.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        AdActivity launcher = Robolectric.buildActivity(AdActivity.class).setup().get();
        // Home is built from the intent AdActivity started, so the test follows the app's own
        // launch route.
        FakeCallActivity home = Robolectric.buildActivity(FakeCallActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Runs tasks posted to the main looper before the new-call button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.fakecallNewcallBtn).performClick();
        // getIntExtra defaults to 0, so the assertion fails if "currentTab" is missing as well as
        // if it differs from 2.
        assertEquals(2, shadowOf(home).getNextStartedActivity().getIntExtra("currentTab", 0));
        // tab 2 of the tab screen holds the call editor (model 0, NewCallFragment)
        ActivityController<EditActivity> editor = Robolectric.buildActivity(EditActivity.class,
                new Intent(home, EditActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();

        editor.get().findViewById(R.id.voice_layout).performClick();
        // The voice row must start its target for a result; the captured request supplies both the
        // picker's intent and the key used to deliver the result.
        ShadowActivity.IntentForResult request = shadowOf(editor.get()).getNextStartedActivityForResult();
        assertEquals(VoicelistActivity.class.getName(), request.intent.getComponent().getClassName());
        // Paused while the picker is in front, and resumed only after receiveResult, the order in
        // which Android calls onActivityResult before onResume.
        editor.pause();
        VoicelistActivity picker = VoiceManageTabTest.waitForList(
                Robolectric.buildActivity(VoicelistActivity.class, request.intent).setup().get());
        ListView list = (ListView) picker.findViewById(R.id.voicemanageListList);
        // Clicks row 0 with id 0, using a view freshly taken from the adapter as the clicked row.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The confirm button must be visible once a row is selected.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.voicelistConfirmBtn).getVisibility());
        picker.findViewById(R.id.voicelistConfirmBtn).performClick();
        // Feeds the picker's own result code and intent back to the editor under the original
        // request.
        shadowOf(editor.get()).receiveResult(request.intent, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        editor.resume();
        shadowOf(Looper.getMainLooper()).idle();

        TextView voiceName = (TextView) editor.get().findViewById(R.id.voice_name);
        assertEquals(View.VISIBLE, voiceName.getVisibility());
        assertEquals("hello.mp3", voiceName.getText().toString());
        editor.get().findViewById(R.id.save).performClick();
        // Saving starts an activity whose "call" extra is the Call; its voice path must be the
        // file's absolute path, not only the shown name.
        Call call = (Call) shadowOf(editor.get()).getNextStartedActivity().getSerializableExtra("call");
        assertEquals(file.getAbsolutePath(), call.getVoicePath());
    }

    @Test
    public void chosenVoiceGoesBackToTheEditorAsItsPath() throws Exception {
        String path = voiceDir + "/hello.mp3";
        // song.mp3 lies outside the voice folder and is installed first, yet row 0 must give the
        // hello.mp3 path, so the list must leave it out or place it after the voice file.
        MediaStoreFake.install(new Object[]{1, "song.mp3", "/storage/Music/song.mp3"},
                new Object[]{4, "hello.mp3", path});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
        VoicelistActivity picker = openFromEditor("");

        ListView list = (ListView) picker.findViewById(R.id.voicemanageListList);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        picker.findViewById(R.id.voicelistConfirmBtn).performClick();

        ShadowActivity shadow = shadowOf(picker);
        // The picker finishes itself after confirming, with no back press needed.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(path, shadow.getResultIntent().getStringExtra("voice"));
    }

    @Test
    public void noVoiceGoesBackAsEmptyPath() throws Exception {
        MediaStoreFake.install(new Object[]{4, "hello.mp3", voiceDir + "/hello.mp3"});
        // A voice is already chosen here, so the result must replace it rather than leave the
        // extra absent.
        VoicelistActivity picker = openFromEditor(voiceDir + "/hello.mp3");

        picker.findViewById(R.id.no_voice).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // No voice is returned as RESULT_OK with an empty string, not as a cancelled result, so
        // the editor can clear the voice.
        assertEquals("", shadowOf(picker).getResultIntent().getStringExtra("voice"));
    }
}
