/*
 * Provides the steps the in-call II tests share. It saves a call and registers its ring and voice
 * with the shadow media player, fires CallAlarm with a stored style page and launches the screen
 * it starts, then touches, clicks and checks what the screen plays, shows and logs. Every launched
 * controller is kept in screens, which both the tests' loops and the @After cleanup walk.
 * Choreographer frames are paused at launch, so ring animations advance only as seconds, waitFor
 * or animate move the looper. The private ring and voice players are read by reflection from the
 * screen's direct superclass.
 */
package com.dralavia.fakecall.incall2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.database.DBAUtils;
import com.dralavia.fakecall.incall.CallAlarm;
import com.dralavia.fakecall.obj.Call;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Shared steps of the in-call II tests: a saved call, the screen CallAlarm opens for it, touches. */
abstract class InCall2Support {
	/**
	 * A content URI, so its media info is registered through the context form of toDataSource.
	 */
	static final String RING = "content://media/internal/audio/media/7";
	static final String VOICE = "/sdcard/fakecall/voice.mp3";

	final Context context = RuntimeEnvironment.getApplication();
	/**
	 * JUnit builds a new instance for each test, so this list starts empty and holds only that
	 * test's screens, in launch order.
	 */
	final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

	/** Leaves the screen as the system would, which stops its animation threads. */
	@After
	public void leaveScreen() {
		for (ActivityController<? extends Activity> screen : screens) {
			// Pause, stop and destroy, in the order the system uses when a screen is left.
			screen.pause().stop().destroy();
		}
		// The animation threads see their flag cleared after one more sleep and post a last frame.
		animate();
	}

	/**
	 * Also reset with each new instance, so ids start at "1" in every test.
	 */
	private int saved;

	/** Saves a call the way the call editor does and returns the id its alarm carries. */
	String saveCall(String name, String number, int lengthOfCall) {
		Call call = new Call();
		call.setName(name);
		call.setNumber(number);
		// "kong" is stored as the photo path, the value the tests treat as a call with no photo.
		call.setPhotoPath("kong");
		call.setRingPath(RING);
		call.setVibrate(true);
		call.setVoicePath(VOICE);
		call.setLengthOfCall(lengthOfCall);
		org.junit.Assert.assertTrue(DBAUtils.getInstance().insertCall(context, call));
		// Registered on every save: 60000 ms with no preparation delay for the ring URI and the
		// voice file, since the shadow player refuses sources without info.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(RING)), new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VOICE), new ShadowMediaPlayer.MediaInfo(60000, 0));
		// The id is the count of saves, not read back from the database: the first save returns
		// "1".
		return String.valueOf(++saved);
	}

	/** The call's alarm goes off with the style page stored: CallAlarm starts that page's screen. */
	<T extends Activity> T alarm(Class<T> screen, int page, String id) {
		// Stored before the alarm fires, because CallAlarm chooses the screen from "call_page" in
		// the "rate" preferences.
		context.getSharedPreferences("rate", 0).edit().putInt("call_page", page).commit();
		new CallAlarm().onReceive(context, new Intent("com.dralavia.fakecall.mycallcall").putExtra("ID", id));
		// CallAlarm was handed the application as its context, so the start is recorded on the
		// application's shadow.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		org.junit.Assert.assertEquals(screen.getName(), started.getComponent().getClassName());
		return launch(screen, started);
	}

	/** Starts a screen no page reaches with the intent CallAlarm builds for a call. */
	<T extends Activity> T ring(Class<T> screen, String id) {
		// Sets the flags and the ID extra on an intent aimed straight at the screen.
		return launch(screen, new Intent(context, screen).addFlags(0x10000000).putExtra("ID", id));
	}

	<T extends Activity> T launch(Class<T> screen, Intent intent) {
		// Frames run only as the clock moves, so endless ring animations do not keep idle() busy.
		ShadowChoreographer.setPaused(true);
		// setup() runs create through resume and makes the activity visible; the controller is
		// kept so @After and the tests can pause, resume and destroy it.
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		screens.add(controller);
		// Robolectric leaves the window marked gone; on a device it is shown, which runs the timer.
		View decor = controller.get().getWindow().getDecorView();
		decor.dispatchWindowVisibilityChanged(View.VISIBLE);
		// A zero width means no layout pass has run on the window.
		if (decor.getWidth() == 0) {
			// Nor does it always lay the screen out; a device lays it out to the display.
			View root = ((android.view.ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
			// Measures the content root at exactly 480 × 800 and lays it out at the origin, so
			// views report real sizes and tab touches at width − 2 land inside the tab.
			root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 480, 800);
		}
		// Runs what create, resume and the visibility change posted.
		idle();
		return controller.get();
	}

	static void idle() {
		// Runs everything posted for the current time without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the screen's animation threads post a few frames, then runs them. */
	static void animate() {
		try {
			// Real sleep, not looper time, because the threads pace themselves with their own
			// sleeps; the idle afterwards runs the frames they posted.
			Thread.sleep(700);
		} catch (InterruptedException e) {
			// An interrupt fails the test instead of being swallowed.
			throw new RuntimeException(e);
		}
		idle();
	}

	static void seconds(int s) {
		// Advances the looper clock by s seconds, running timer ticks and any other work that
		// falls due.
		ShadowLooper.idleMainLooper(s, TimeUnit.SECONDS);
	}

	static void touch(View v) {
		// Press and release at (1, 1) inside the view, 10 ms apart, dispatched to the view itself
		// rather than through the window.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}

	static void click(View v) {
		// The return value of performClick is ignored, so a control with no listener shows up only
		// in the checks that follow.
		v.performClick();
		idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static boolean shown(Activity a, int id) {
		// Checks only the view's own flag; a visible view inside a hidden parent still counts as
		// shown.
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	boolean vibrating() {
		return shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
	}

	/** The base's private players, read as a listener would hear them. */
	static boolean playing(Activity a, String player) {
		try {
			// getSuperclass, not the screen's class, so this works only for screens that directly
			// extend the class declaring the field; otherwise NoSuchFieldException ends the test
			// as a RuntimeException.
			Field f = a.getClass().getSuperclass().getDeclaredField(player);
			f.setAccessible(true);
			android.media.MediaPlayer p = (android.media.MediaPlayer) f.get(a);
			// A player never created counts as not playing.
			return p != null && p.isPlaying();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Rows written to the system call log. */
	List<ContentValues> callLog() {
		List<ContentValues> rows = new ArrayList<>();
		for (ShadowContentResolver.InsertStatement s : shadowOf(context.getContentResolver()).getInsertStatements()) {
			if (s.getUri().toString().equals("content://call_log/calls")) {
				rows.add(s.getContentValues());
			}
		}
		return rows;
	}

	/** Checks ringing: name, number, ring and vibration. */
	void assertRinging(Activity a) {
		org.junit.Assert.assertEquals("Ann", text(a, R.id.nameTV));
		org.junit.Assert.assertEquals("555-0101", text(a, R.id.numberTV));
		org.junit.Assert.assertTrue("ring", playing(a, "ringPlayer"));
		org.junit.Assert.assertTrue("vibration", vibrating());
	}

	/** Checks the answered state after a few seconds: ring off, voice on, timer visible. */
	void assertAnswered(Activity a) {
		// Three seconds of looper time first, so the timer has ticked past "00:00" before anything
		// is read.
		seconds(3);
		org.junit.Assert.assertFalse("ring", playing(a, "ringPlayer"));
		org.junit.Assert.assertFalse("vibration", vibrating());
		org.junit.Assert.assertTrue("voice", playing(a, "voicePlayer"));
		org.junit.Assert.assertTrue("timer", shown(a, R.id.time));
		org.junit.Assert.assertNotEquals("00:00", text(a, R.id.time));
	}

	/** The screen's speaker control switches the speakerphone on. */
	void speaker(Activity a, int id) {
		click(a.findViewById(id));
		// A single click must turn the speakerphone on; switching it off again is not checked.
		org.junit.Assert.assertTrue("speaker", ((android.media.AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn());
	}

	/** A ringing animation thread has tinted the view. */
	static void assertTinted(Activity a, int id) {
		android.widget.ImageView v = (android.widget.ImageView) a.findViewById(id);
		// The tint comes while the looper runs, so it is polled rather than read once.
		boolean ok = waitFor(() -> v.getColorFilter() != null);
		org.junit.Assert.assertTrue("ring animation", ok);
	}

	/** Runs what the screen's threads post until the condition holds, for up to five seconds. */
	static boolean waitFor(java.util.function.BooleanSupplier condition) {
		// The condition is checked before every round, so an already true condition returns at
		// once; each of the 50 rounds sleeps 100 ms of real time and then moves the looper 100 ms.
		for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		}
		// The value after the last round decides the result.
		return condition.getAsBoolean();
	}

	/** The view's frame animation runs. */
	static void assertAnimating(Activity a, int id) {
		// The background must be an AnimationDrawable; any other background fails with a
		// ClassCastException.
		org.junit.Assert.assertTrue("ring animation", ((android.graphics.drawable.AnimationDrawable) a.findViewById(id).getBackground()).isRunning());
	}

	/** Checks the end: the screen closes and one incoming (1) or missed (3) entry is logged. */
	void assertLogged(Activity a, int type) {
		org.junit.Assert.assertTrue(a.isFinishing());
		List<ContentValues> rows = callLog();
		org.junit.Assert.assertEquals(1, rows.size());
		org.junit.Assert.assertEquals(type, (int) rows.get(0).getAsInteger("type"));
		// The logged name is checked too, so only calls saved as "Ann" pass.
		org.junit.Assert.assertEquals("Ann", rows.get(0).getAsString("name"));
	}
}
