/*
 * Walks each in-call screen through one full call: ringing with its own ring animation, answering
 * by its own control and the layout change that answering brings. It then uses the speaker control
 * and the end control, which must close the screen and log one incoming row (type 1). Screens that
 * a style page reaches are opened through CallAlarm with that page; the rest are opened with ring.
 * Every test uses the same saved call, and the support class's @After leaves each launched screen.
 */
package com.dralavia.fakecall.incall2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.incall.InCallActivityHuaWei;
import com.dralavia.fakecall.incall.InCallActivitySamsung;
import com.dralavia.fakecall.incall.InCallActivitySamsungFor5360;
import com.dralavia.fakecall.incall.InCallActivitySamsungGS3;
import com.dralavia.fakecall.incall.InCallActivitySamsungGS4;
import com.dralavia.fakecall.incall.InCallActivitySamsungGS5;
import com.dralavia.fakecall.incall.InCallActivitySamsungGS7;
import com.dralavia.fakecall.incall.InCallActivitySamsungNote2;
import com.dralavia.fakecall.incall.InCallActivitySamsungNote3;
import com.dralavia.fakecall.incall.InCallActivitySamsungNote4;
import com.dralavia.fakecall.incall.InCallActivitySamsungNote5;
import com.dralavia.fakecall.incall.InCallActivitySamsungS6;
import com.dralavia.fakecall.incall.InCallActivityXiaoMi;
import com.dralavia.fakecall.incall.InCallActivityXiaoMi60;
import com.dralavia.fakecall.view.CountDownView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each screen: its call's alarm (or, for the screens no page reaches, its own intent) rings it;
 * it is answered by its own control, the speaker toggles, and its own control ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class InCall2ScreensTest extends InCall2Support {

	/**
	 * Ann, 555-0101 and length 0 are what assertRinging and assertLogged compare against.
	 */
	String call() {
		return saveCall("Ann", "555-0101", 0);
	}

	@Test
	public void samsung() {
		// Page 6 reaches this screen here; the rules test reaches it with page 5.
		InCallActivitySamsung a = alarm(InCallActivitySamsung.class, 6, call());
		assertRinging(a);
		View photo = a.findViewById(R.id.photoIV);
		// waitFor moves the looper in 100 ms steps for up to five seconds until the photo view has
		// a background.
		assertTrue("photo frames", waitFor(() -> photo.getBackground() != null));
		View tab = a.findViewById(R.id.slidingTab);
		// A drag along the tab at y = 10 from x = 2 to width − 2 answers; the opposite drag
		// declines.
		tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 10, 0));
		tab.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, tab.getWidth() - 2, 10, 0));
		idle();
		assertAnswered(a);
		// Answering hides the tab.
		assertFalse(shown(a, R.id.slidingTab));
		speaker(a, R.id.samsung_switch0);
		click(a.findViewById(R.id.samsung_end_call));
		// Type 1 is the incoming type that an answered and ended call logs.
		assertLogged(a, 1);
	}

	@Test
	public void samsung5360() {
		InCallActivitySamsungFor5360 a = alarm(InCallActivitySamsungFor5360.class, 19, call());
		assertRinging(a);
		// The arrow view must pick up a colour filter while the call rings.
		assertTinted(a, R.id.gs3_blue_0);
		touch(a.findViewById(R.id.gs3_answer));
		assertAnswered(a);
		assertTrue(shown(a, R.id.samsung_receive_call_linear));
		speaker(a, R.id.samsung_switch0);
		// This screen ends the call through samsung_backg2 rather than samsung_end_call.
		click(a.findViewById(R.id.samsung_backg2));
		assertLogged(a, 1);
	}

	@Test
	public void galaxyS3() {
		InCallActivitySamsungGS3 a = alarm(InCallActivitySamsungGS3.class, 7, call());
		assertRinging(a);
		assertTinted(a, R.id.gs3_blue_0);
		touch(a.findViewById(R.id.gs3_answer));
		assertAnswered(a);
		assertTrue(shown(a, R.id.gs3_volume));
		speaker(a, R.id.gs3_speak);
		click(a.findViewById(R.id.samsung_end_call));
		assertLogged(a, 1);
	}

	@Test
	public void note2() {
		InCallActivitySamsungNote2 a = alarm(InCallActivitySamsungNote2.class, 8, call());
		assertRinging(a);
		assertTinted(a, R.id.gs3_blue_0);
		touch(a.findViewById(R.id.note2_answer));
		assertAnswered(a);
		assertTrue(shown(a, R.id.note2_pasue_bar));
		speaker(a, R.id.gs3_speak);
		click(a.findViewById(R.id.samsung_end_call));
		assertLogged(a, 1);
	}

	@Test
	public void galaxyS4() {
		InCallActivitySamsungGS4 a = alarm(InCallActivitySamsungGS4.class, 12, call());
		assertRinging(a);
		// This screen's tinted arrow is gs3_blue_3, not gs3_blue_0.
		assertTinted(a, R.id.gs3_blue_3);
		touch(a.findViewById(R.id.gs3_answer));
		assertAnswered(a);
		assertTrue(shown(a, R.id.gs4_tab));
		speaker(a, R.id.gs4_speak_layout);
		click(a.findViewById(R.id.gs4_endcall_layout));
		assertLogged(a, 1);
	}

	@Test
	public void note3() {
		InCallActivitySamsungNote3 a = alarm(InCallActivitySamsungNote3.class, 14, call());
		assertRinging(a);
		assertTinted(a, R.id.gs3_blue_3);
		touch(a.findViewById(R.id.gs3_answer));
		assertAnswered(a);
		speaker(a, R.id.gs4_speak_layout);
		click(a.findViewById(R.id.gs4_endcall_layout));
		assertLogged(a, 1);
	}

	@Test
	public void galaxyS5() {
		InCallActivitySamsungGS5 a = alarm(InCallActivitySamsungGS5.class, 21, call());
		assertRinging(a);
		// Here the ring animation is a frame animation on the arrow's background, not a tint, and
		// answering hides the arrow.
		assertAnimating(a, R.id.blue_arrow);
		touch(a.findViewById(R.id.gs3_answer));
		assertAnswered(a);
		assertFalse(shown(a, R.id.blue_arrow));
		speaker(a, R.id.gs3_speak);
		click(a.findViewById(R.id.samsung_end_call));
		assertLogged(a, 1);
	}

	@Test
	public void note4() {
		InCallActivitySamsungNote4 a = alarm(InCallActivitySamsungNote4.class, 23, call());
		assertRinging(a);
		assertAnimating(a, R.id.red_arrow);
		touch(a.findViewById(R.id.gs3_answer));
		assertAnswered(a);
		speaker(a, R.id.gs3_speak);
		click(a.findViewById(R.id.samsung_end_call));
		assertLogged(a, 1);
	}

	@Test
	public void galaxyS6() {
		InCallActivitySamsungS6 a = alarm(InCallActivitySamsungS6.class, 24, call());
		assertRinging(a);
		click(a.findViewById(R.id.receive));
		assertAnswered(a);
		assertTrue(shown(a, R.id.endcall_layout));
		// isShown, unlike shown, also requires every ancestor to be visible and the view attached
		// to a window.
		assertFalse(a.findViewById(R.id.handle).isShown());
		speaker(a, R.id.speaker);
		click(a.findViewById(R.id.end_call));
		assertLogged(a, 1);
	}

	@Test
	public void galaxyS7() {
		// No style page reaches GS7, so ring builds the intent directly.
		InCallActivitySamsungGS7 a = ring(InCallActivitySamsungGS7.class, call());
		assertRinging(a);
		assertTinted(a, R.id.answer_arrow_1);
		touch(a.findViewById(R.id.receive));
		assertAnswered(a);
		speaker(a, R.id.speaker);
		click(a.findViewById(R.id.end_call));
		assertLogged(a, 1);
	}

	@Test
	public void note5() {
		InCallActivitySamsungNote5 a = ring(InCallActivitySamsungNote5.class, call());
		assertRinging(a);
		// Note5's ring animation tints the reject arrow rather than the answer arrow.
		assertTinted(a, R.id.reject_arrow_1);
		touch(a.findViewById(R.id.receive));
		assertAnswered(a);
		speaker(a, R.id.speaker);
		click(a.findViewById(R.id.end_call));
		assertLogged(a, 1);
	}

	@Test
	public void huawei() {
		InCallActivityHuaWei a = ring(InCallActivityHuaWei.class, call());
		assertRinging(a);
		// The count-down ring is the first child of count_down_layout.
		CountDownView ring = (CountDownView) ((ViewGroup) a.findViewById(R.id.count_down_layout)).getChildAt(0);
		assertTrue("ring animation", ring.isRunning());
		click(a.findViewById(R.id.answer));
		assertAnswered(a);
		assertFalse(ring.isRunning());
		speaker(a, R.id.speaker);
		click(a.findViewById(R.id.end_call_layout));
		assertLogged(a, 1);
	}

	@Test
	public void xiaomi() {
		// This screen has no speaker step; answering hides the receive key.
		InCallActivityXiaoMi a = alarm(InCallActivityXiaoMi.class, 25, call());
		assertRinging(a);
		click(a.findViewById(R.id.receive));
		assertAnswered(a);
		assertFalse(shown(a, R.id.receive));
		click(a.findViewById(R.id.end_call));
		assertLogged(a, 1);
	}

	@Test
	public void xiaomi60() {
		InCallActivityXiaoMi60 a = ring(InCallActivityXiaoMi60.class, call());
		assertRinging(a);
		// The answer, reject and message keys bounce and the guide arrow pulses.
		assertTrue("ring animation", android.animation.ValueAnimator.getCurrentAnimationsCount() >= 4);
		// A lone press on the answer key answers, as a lone press on the reject key declines in
		// the rules test.
		a.findViewById(R.id.answer_layout).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// Runs what the press posted before the answered checks.
		idle();
		assertAnswered(a);
		speaker(a, R.id.speak_layout);
		click(a.findViewById(R.id.end_call_layout));
		assertLogged(a, 1);
	}
}
