/*
 * Builds the in-call scenarios that the incall tests share. It saves a call through DBAUtils,
 * fires CallAlarm with a stored style page and launches whichever screen that alarm starts. It
 * then drives the screen with clicks and scripted swipes and checks ringing, answering and the
 * single call-log row written on ending. Every player the sandbox creates is recorded in creation
 * order, so the first is taken as the ring and the last as the voice. Each helper ends by running
 * the main looper, so the screen's posted work has happened before the next assertion.
 */
package com.dralavia.fakecall.incall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.dralavia.fakecall.database.DBAUtils;
import com.dralavia.fakecall.obj.Call;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Shared steps of the in-call tests: a saved call, its screen, gestures and what they leave. */
final class IncallTestRig {
    /**
     * Both paths get media info in the constructor, because the shadow player only accepts data
     * sources that have registered info.
     */
    static final String RING = "/sdcard/fakecall/ring/ring.mp3";
    static final String VOICE = "/sdcard/fakecall/voice/hello.amr";
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shadows of every MediaPlayer created after construction, in creation order; assertRinging
     * reads index 0 and assertAnswered treats the last one as the voice.
     */
    final List<ShadowMediaPlayer> players = new ArrayList<>();
    private int saved;

    IncallTestRig() {
        // A 30000 ms duration and no preparation delay for each path, so a test that moves the
        // looper less than that keeps both playing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RING), new ShadowMediaPlayer.MediaInfo(30000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VOICE), new ShadowMediaPlayer.MediaInfo(30000, 0));
        // The listener fills players for every player any screen creates, so in a test with
        // several screens the list holds all of them.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** Saves a call the way the editor does and returns the id its alarm carries. */
    String saveCall(String name, String number, int lengthOfCall) {
        // The short form always stores "kong" as the photo path; tests that need another photo
        // call the four-argument form.
        return saveCall(name, number, lengthOfCall, "kong");
    }

    String saveCall(String name, String number, int lengthOfCall, String photo) {
        Call call = new Call();
        call.setName(name);
        call.setNumber(number);
        call.setPhotoPath(photo);
        call.setRingPath(RING);
        call.setVibrate(true);
        call.setVoicePath(VOICE);
        call.setLengthOfCall(lengthOfCall);
        call.setUuid(System.currentTimeMillis());
        call.setCallTime(System.currentTimeMillis());
        // A failed insert stops the test here rather than at the screen.
        assertTrue(DBAUtils.getInstance().insertCall(context, call));
        // The id is this rig's own count of saves, not read back from the database: the first save
        // in a test returns "1", the second "2".
        return String.valueOf(++saved);
    }

    /** The call's alarm goes off with the screen style page stored: CallAlarm starts that page's screen. */
    <T extends Activity> T alarm(Class<T> screen, int page, String id) {
        // Written before the alarm fires, because CallAlarm picks the screen from "call_page" in
        // the "rate" preferences.
        context.getSharedPreferences("rate", 0).edit().putInt("call_page", page).commit();
        new CallAlarm().onReceive(context, new Intent("com.dralavia.fakecall.mycallcall").putExtra("ID", id));
        // CallAlarm is handed the application as its context, so the started intent is recorded on
        // the application's shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The screen is built from the very intent CallAlarm produced, extras and flags included.
        return launch(screen, started).get();
    }

    /** Starts a screen no page reaches with the intent CallAlarm would build for the call. */
    <T extends Activity> T start(Class<T> screen, String id) {
        return launch(screen, new Intent(context, screen).putExtra("ID", id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).get();
    }

    <T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible before
        // the window is marked shown.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        T activity = controller.get();
        // The sandbox leaves the window's visibility GONE; a shown window lets the call timer tick.
        activity.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // Runs what resume and the visibility change posted, without moving the clock.
        idle(0);
        return controller;
    }

    void idle(long millis) {
        // Advances the main looper's clock by millis and runs the tasks that fall due; the plain
        // idle after it runs whatever those tasks posted for the current time.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Gives the screen's own poll threads real time to post their work, running it as it comes. */
    void settle(long millis) throws InterruptedException {
        // Wall-clock time, not looper time; with millis 0 the loop never runs.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Each 50 ms pause is followed by a zero-time idle, so work posted by other threads
            // runs on the main looper between pauses.
            Thread.sleep(50);
            idle(0);
        }
    }

    void assertRinging(IncallBaseActivity a, String name, String number) {
        assertEquals(name, a.nameText.getText().toString());
        assertEquals(number, a.numberText.getText().toString());
        assertNotNull(a.photoView.getDrawable());
        // Index 0 is the first player created in the test, so the ring must be created before any
        // other player.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertTrue(shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    /** After the answer: ring and vibration stopped, the voice plays, the timer shows the time. */
    void assertAnswered(IncallBaseActivity a) {
        assertFalse(a.ringing);
        // Every player but the last counts as a ring; with a single player the sublist is empty
        // and only the voice check applies.
        for (ShadowMediaPlayer ring : players.subList(0, players.size() - 1))
            assertFalse(ring.getState() == ShadowMediaPlayer.State.STARTED);
        assertFalse(shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
        // 2.5 s of looper time must show "00:02", so the timer counts whole elapsed seconds.
        idle(2500);
        assertEquals(View.VISIBLE, a.callTimer.getVisibility());
        assertEquals("00:02", a.callTimer.getText().toString());
    }

    boolean speakerOn() {
        return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn();
    }

    /** The one call-log row the screen wrote, checked against the type the end should give. */
    ContentValues assertLogged(Activity a, int type) {
        assertTrue(a.isFinishing());
        List<ContentValues> rows = new ArrayList<>();
        for (ShadowContentResolver.InsertStatement s : shadowOf(context.getContentResolver()).getInsertStatements())
            if (s.getUri().toString().equals("content://call_log/calls"))
                rows.add(s.getContentValues());
        // Exactly one row, so a second write from the same end fails here.
        assertEquals(1, rows.size());
        assertEquals(type, rows.get(0).getAsInteger("type").intValue());
        return rows.get(0);
    }

    void click(Activity a, int id) {
        // performClick returns true only when a click listener ran, so a control with no listener
        // fails here.
        assertTrue(a.findViewById(id).performClick());
        idle(0);
    }

    /** A finger pressed on the view at (x1, y1) and moved to (x2, y2), in view coordinates. */
    void swipe(View v, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        // Events at 0, 50, 100 and 150 ms after one down time: press at the start, move through
        // the midpoint to the end, release there.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x2, y2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x2, y2, 0));
        idle(0);
    }

    /** The same gesture on the whole screen, in window coordinates. */
    void swipe(Activity a, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        // Unlike the view form, the first move repeats the start point before the jump to the end.
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x1, y1, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x2, y2, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x2, y2, 0));
        idle(0);
    }

    /** Centre of a view in window coordinates. */
    static float[] centre(View v) {
        int[] p = new int[2];
        v.getLocationInWindow(p);
        // The window position of the top-left corner plus half the size: a 200 × 80 view at (40,
        // 100) gives (140, 140).
        return new float[] { p[0] + v.getWidth() / 2f, p[1] + v.getHeight() / 2f };
    }
}
