/*
 * Checks the rules shared by the incoming-call screens through their common base, using
 * IncallTestRig to save a call, start a screen with its id, click, swipe, move the clock and read
 * what was logged. JUnit builds a new test instance, and so a new rig, for every test, so saved
 * calls, media players and logged inserts start fresh in each. The rig's players list is indexed
 * by position in the player test, so its order matters there. Some tests reach into the base's
 * fields directly, such as the timeout task, the ringing flag, the call start time and the sensor
 * listener, to trigger at once what would otherwise take time or hardware.
 */
package com.dralavia.fakecall.incall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.os.Environment;
import android.os.PowerManager;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.View;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.TimerTask;

/** The base's rules every screen rests on: missed calls, the call length, resuming, the proximity overlay. */
@RunWith(RobolectricTestRunner.class)
public class IncallBaseRulesTest {
    private final IncallTestRig rig = new IncallTestRig();

    @Test
    public void declinedOrUnansweredCallsAreLoggedAsMissed() throws Exception {
        InCallActivityHTC declined = rig.start(InCallActivityHTC.class, rig.saveCall("Mom", "5551234", 0));
        rig.click(declined, R.id.wait_endcall);
        // The declined call is checked against type 3; its name, number and zero duration come
        // from the saved call, which was never answered.
        ContentValues row = rig.assertLogged(declined, 3);
        assertEquals("Mom", row.getAsString("name"));
        assertEquals("5551234", row.getAsString("number"));
        assertEquals(0L, row.getAsLong("duration").longValue());

        // Left ringing, the timeout the base schedules logs it as missed and closes the screen.
        InCallActivityHTCOneX unanswered = rig.start(InCallActivityHTCOneX.class, "1"); // the same call again
        // The timeout task is private to the base, so reflection reaches it; running it directly
        // avoids waiting for the timer to fire.
        Field task = IncallBaseActivity.class.getDeclaredField("timeoutTask");
        task.setAccessible(true);
        ((TimerTask) task.get(unanswered)).run();
        // Lets work the task posted to the main thread run before the checks.
        rig.idle(0);
        assertTrue(unanswered.isFinishing());
        // Two inserts in all, the declined call and then this one, so the second row is the
        // unanswered call and carries the same type 3.
        assertEquals(2, shadowOf(rig.context.getContentResolver()).getInsertStatements().size());
        ContentValues missed = shadowOf(rig.context.getContentResolver()).getInsertStatements().get(1).getContentValues();
        assertEquals(3, missed.getAsInteger("type").intValue());
        assertEquals("Mom", missed.getAsString("name"));
    }

    /** Native graphics, as the start command runs: the photo file is decoded for real. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSavedPhotoOrThePagesDefaultPictureShows() {
        // No photo path is saved, so the screen shows its default picture, recognised by the
        // resource id the drawable was created from.
        InCallActivityHTC noPhoto = rig.alarm(InCallActivityHTC.class, 4, rig.saveCall("Mom", "5551234", 0));
        assertEquals(R.drawable.phone_default_300_htc, shadowOf(noPhoto.photoView.getDrawable()).getCreatedFromResId());

        // The editor's preset pick: the preset's picture saved as a JPEG in the photo folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Bitmap police = BitmapFactory.decodeResource(rig.context.getResources(), R.drawable.default_photo_police);
        // The file is written where the app's photo path points, and its absolute path is saved
        // with the call below.
        String photo = new File(AppUtils.getPhotoPath(rig.context), "police.jpeg").getAbsolutePath();
        assertTrue(AppUtils.saveBitmapToFile(rig.context, police, photo));
        InCallActivityHTC withPhoto = rig.start(InCallActivityHTC.class, rig.saveCall("Mom", "5551234", 0, photo));
        Bitmap shown = ((BitmapDrawable) withPhoto.photoView.getDrawable()).getBitmap();
        assertEquals(police.getWidth(), shown.getWidth());
        int x = police.getWidth() / 2, y = police.getHeight() / 2;
        // JPEG is lossy, so the centre pixel's channels are compared within 8 rather than exactly;
        // the equal widths show the file was decoded at full size.
        assertEquals(Color.red(police.getPixel(x, y)), Color.red(shown.getPixel(x, y)), 8);
        assertEquals(Color.blue(police.getPixel(x, y)), Color.blue(shown.getPixel(x, y)), 8);
    }

    @Test
    public void answeredCallEndsByItselfAfterItsLengthAndNotBefore() {
        // Saved with a length of 5: once answered, the call must still be open at 3 s and logged
        // with a positive duration by 6 s.
        InCallActivityLG_G2 a = rig.start(InCallActivityLG_G2.class, rig.saveCall("Boss", "5550000", 5));
        rig.click(a, R.id.receive_layout);
        rig.idle(3000);
        assertFalse(a.isFinishing());
        rig.idle(3000);
        // Type 1 is the type every answered call is logged with in these tests.
        assertTrue(rig.assertLogged(a, 1).getAsLong("duration") > 0);
    }

    @Test
    public void resumingOrTurningAnAnsweredCallDoesNotRingAgainNorTimeOut() {
        String id = rig.saveCall("Mom", "5551234", 0);
        ActivityController<InCallActivityHTCOneX> c = rig.launch(InCallActivityHTCOneX.class,
                new Intent(rig.context, InCallActivityHTCOneX.class).putExtra("ID", id));
        rig.click(c.get(), R.id.wait_answer);
        // Paused and resumed after answering: the resume must neither restart the ring nor bring
        // back the timeout.
        c.pause().resume();
        rig.idle(0);
        // Turned to landscape: the screen handles the change itself instead of being rebuilt.
        Configuration land = new Configuration(c.get().getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        c.configurationChange(land);
        rig.idle(0);
        assertFalse(c.get().ringing);
        // The first player, the ring, must not be playing after the resume and the turn.
        assertFalse(rig.players.get(0).getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(2, rig.players.size()); // the ring and the voice, no second ring
    }

    /** Resumed twice, the call key pressed twice, then closed: each replaced player is released, and so is the wake lock. */
    @Test
    public void repeatedResumesAndCallKeysLeaveNoPlayerNorWakeLockBehind() {
        ActivityController<InCallActivityHTC> c = rig.launch(InCallActivityHTC.class,
                new Intent(rig.context, InCallActivityHTC.class).putExtra("ID", rig.saveCall("Mom", "5551234", 0)));
        c.pause().resume();
        // Taken after the resume, so the lock checked is the one the screen holds at that point.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        c.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CALL));
        c.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CALL));
        // The rings of the two resumes, then the voice of each key press.
        assertEquals(ShadowMediaPlayer.State.END, rig.players.get(1).getState());
        assertEquals(ShadowMediaPlayer.State.END, rig.players.get(2).getState());
        // Only the newest voice still plays; the ring of the resume and the first voice were both
        // released when replaced.
        assertEquals(ShadowMediaPlayer.State.STARTED, rig.players.get(3).getState());
        c.pause().stop().destroy();
        // Destroying the screen must let go of the wake lock it acquired.
        assertFalse(lock.isHeld());
    }

    @Test
    public void coveringTheSensorDuringTheCallShowsTheBlackOverlayThatTakesTouches() throws InterruptedException {
        SensorManager sm = (SensorManager) rig.context.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSm = shadowOf(sm);
        // A proximity sensor with a maximum range of 5 is registered before the screen starts, so
        // the screen finds one; a reading of 0 then counts as covered and 5 as uncovered.
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(proximity).setMaximumRange(5f);
        shadowSm.addSensor(proximity);

        InCallActivitySamsungNote3 a = rig.start(InCallActivitySamsungNote3.class, rig.saveCall("Mom", "5551234", 0));
        assertFalse(shadowSm.hasListener(a.sensorListener)); // nothing listens while ringing
        // The start time is set and the connect hook is called directly, skipping the answer
        // gesture.
        a.callStartTime = new java.util.Date();
        a.onCallConnected();
        // The listener may register after a delay, so this waits up to 40 rounds of 50 ms for it.
        for (int i = 0; i < 40 && !shadowSm.hasListener(a.sensorListener); i++)
            rig.settle(50);
        View black = a.findViewById(R.id.incall_fullscreen_black);
        assertEquals(View.GONE, black.getVisibility());

        a.sensorListener.onSensorChanged(SensorEventBuilder.newBuilder(proximity, new float[] { 0f }).build());
        assertEquals(View.VISIBLE, black.getVisibility());
        rig.idle(100);
        float[] end = IncallTestRig.centre(a.findViewById(R.id.gs4_endcall_layout));
        rig.swipe(a, end[0], end[1], end[0], end[1]); // a cheek on the covered end-call button
        // The black overlay takes the touch, so the end-call control underneath never ends the
        // call.
        assertFalse(a.isFinishing());
        a.sensorListener.onSensorChanged(SensorEventBuilder.newBuilder(proximity, new float[] { 5f }).build());
        assertEquals(View.GONE, black.getVisibility());
    }
}
