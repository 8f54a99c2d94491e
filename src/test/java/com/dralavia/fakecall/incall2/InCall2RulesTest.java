/*
 * Runs the InCall2Support screens through rules that span more than one screen. Declining a
 * ringing call on four screens, each by its own control, must close every screen and log one
 * missed row apiece. Answered screens must keep their layout across pause and resume, and a quick
 * pause and resume while ringing must not start extra animation threads. All screens in a test
 * share one saved call, and the support class's list of launched controllers is what the loops
 * walk over.
 */
package com.dralavia.fakecall.incall2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.view.MotionEvent;
import android.view.View;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.incall.InCallActivitySamsung;
import com.dralavia.fakecall.incall.InCallActivitySamsungFor5360;
import com.dralavia.fakecall.incall.InCallActivitySamsungGS3;
import com.dralavia.fakecall.incall.InCallActivitySamsungGS4;
import com.dralavia.fakecall.incall.InCallActivitySamsungNote2;
import com.dralavia.fakecall.incall.InCallActivitySamsungNote3;
import com.dralavia.fakecall.incall.InCallActivitySamsungS6;
import com.dralavia.fakecall.incall.InCallActivityXiaoMi60;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Declining by each screen's own control, and leaving a screen and coming back (the base's length and timeout rules are tested in incall/). */
@RunWith(RobolectricTestRunner.class)
public class InCall2RulesTest extends InCall2Support {

	@Test
	public void declineWhileRingingLogsOneMissedCall() {
		// One call is saved and its id reused for all four screens, so all four rows come from the
		// same call.
		String id = saveCall("Ann", "555-0101", 0);
		Activity samsung = alarm(InCallActivitySamsung.class, 5, id);
		View tab = samsung.findViewById(R.id.slidingTab);
		// Dragging the sliding tab from its right edge (width − 2) to the left edge (2) at y = 10
		// declines; the layout test drags the other way to answer.
		tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, tab.getWidth() - 2, 10, 0));
		tab.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 2, 10, 0));
		Activity gs3 = alarm(InCallActivitySamsungGS3.class, 7, id);
		touch(gs3.findViewById(R.id.gs3_endcall));
		Activity s6 = alarm(InCallActivitySamsungS6.class, 24, id);
		click(s6.findViewById(R.id.reject));
		Activity xiaomi60 = ring(InCallActivityXiaoMi60.class, id);
		// A press alone, with no release, is enough on this screen's reject key.
		xiaomi60.findViewById(R.id.reject_layout).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// A second tap on an ended screen writes nothing more.
		touch(gs3.findViewById(R.id.gs3_endcall));
		// Runs anything the repeated tap posted before the finishing and log checks.
		idle();
		for (Activity a : new Activity[] {gs3, s6, xiaomi60, samsung}) {
			assertTrue(a.getClass().getSimpleName(), a.isFinishing());
		}
		List<ContentValues> rows = callLog();
		// Four screens give four rows, so the repeated tap added none.
		assertEquals(4, rows.size());
		for (ContentValues row : rows) {
			// Type 3 is the missed type, and a declined call has zero duration.
			assertEquals(3, (int) row.getAsInteger("type"));
			assertEquals(0L, (long) row.getAsLong("duration"));
		}
	}

	/** Leaving an answered call and coming back keeps the timer and keeps the incoming line hidden. */
	@Test
	public void resumingAnAnsweredCallKeepsItsLayout() {
		String id = saveCall("Ann", "555-0101", 0);
		// Left to right across the tab answers.
		View tab = alarm(InCallActivitySamsung.class, 5, id).findViewById(R.id.slidingTab);
		tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 10, 0));
		tab.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, tab.getWidth() - 2, 10, 0));
		touch(alarm(InCallActivitySamsungGS3.class, 7, id).findViewById(R.id.gs3_answer));
		touch(alarm(InCallActivitySamsungNote2.class, 8, id).findViewById(R.id.note2_answer));
		touch(alarm(InCallActivitySamsungGS4.class, 12, id).findViewById(R.id.gs3_answer));
		touch(alarm(InCallActivitySamsungNote3.class, 14, id).findViewById(R.id.gs3_answer));
		touch(alarm(InCallActivitySamsungFor5360.class, 19, id).findViewById(R.id.gs3_answer));
		// screens holds every controller launched in this test, in launch order, so each answered
		// screen is paused and resumed in turn.
		for (ActivityController<? extends Activity> screen : screens) {
			Activity a = screen.pause().resume().get();
			assertTrue(a.getClass().getSimpleName(), shown(a, R.id.time));
			assertFalse(a.getClass().getSimpleName(), shown(a, R.id.incomingTV));
		}
	}

	/** Leaving a ringing screen and coming back at once leaves one loop for each ring animation. */
	@Test
	public void quickPauseAndResumeKeepsOneLoopPerAnimation() {
		String id = saveCall("Ann", "555-0101", 0);
		alarm(InCallActivitySamsung.class, 5, id);
		alarm(InCallActivitySamsungGS3.class, 7, id);
		alarm(InCallActivitySamsungNote2.class, 8, id);
		alarm(InCallActivitySamsungGS4.class, 12, id);
		alarm(InCallActivitySamsungNote3.class, 14, id);
		alarm(InCallActivitySamsungFor5360.class, 19, id);
		for (ActivityController<? extends Activity> screen : screens) {
			// Pause and resume run back to back with no looper run between them; the wait below
			// then gives the threads up to five seconds to settle at the expected counts.
			screen.pause().resume();
		}
		// The call has no photo: dots and placeholder loop, only the placeholder on Samsung, only the dots on 5360.
		assertTrue(waitFor(() -> loops("BackgroundAnimationThread") == 1 && loops("Gs3") == 2 && loops("Note2") == 2
				&& loops("GS4$") == 2 && loops("Note3$") == 2 && loops("For5360$") == 1));
	}

	/** Live threads of the classes whose name holds the given part. */
	static long loops(String part) {
		// Counts live threads whose class name contains the part, case-sensitively; a trailing
		// "$", as in "GS4$", matches only classes nested in that screen's class, not the screen
		// class itself.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getName().contains(part)).count();
	}
}
