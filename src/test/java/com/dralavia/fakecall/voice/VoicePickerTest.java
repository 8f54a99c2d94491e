package com.dralavia.fakecall.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.menu.VoicelistActivity;
import com.dralavia.fakecall.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The voice picker as the call editor opens it: extra "path" in, RESULT_OK with extra "voice" out. */
@RunWith(RobolectricTestRunner.class)
public class VoicePickerTest {
    String voiceDir;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppUtils.getSongs().clear();
        voiceDir = AppUtils.getVoicePath(RuntimeEnvironment.getApplication());
    }

    /** The intent NewCallFragment builds for its voice row (request 99). */
    private VoicelistActivity openFromEditor(String currentVoice) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoicelistActivity.class);
        intent.putExtra("path", currentVoice);
        return VoiceManageTabTest.waitForList(Robolectric.buildActivity(VoicelistActivity.class, intent).setup().get());
    }

    @Test
    public void chosenVoiceGoesBackToTheEditorAsItsPath() throws Exception {
        String path = voiceDir + "/hello.mp3";
        MediaStoreFake.install(new Object[]{1, "song.mp3", "/storage/Music/song.mp3"},
                new Object[]{4, "hello.mp3", path});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
        VoicelistActivity picker = openFromEditor("");

        ListView list = (ListView) picker.findViewById(R.id.voicemanageListList);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        picker.findViewById(R.id.voicelistConfirmBtn).performClick();

        ShadowActivity shadow = shadowOf(picker);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(path, shadow.getResultIntent().getStringExtra("voice"));
    }

    @Test
    public void noVoiceGoesBackAsEmptyPath() throws Exception {
        MediaStoreFake.install(new Object[]{4, "hello.mp3", voiceDir + "/hello.mp3"});
        VoicelistActivity picker = openFromEditor(voiceDir + "/hello.mp3");

        picker.findViewById(R.id.no_voice).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("", shadowOf(picker).getResultIntent().getStringExtra("voice"));
    }
}
