package com.dralavia.fakecall.incall2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.view.MotionEvent;
import android.view.View;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.incall.InCallActivityHuaWei;
import com.dralavia.fakecall.incall.InCallActivitySamsung;
import com.dralavia.fakecall.incall.InCallActivitySamsungGS3;
import com.dralavia.fakecall.incall.InCallActivitySamsungGS4;
import com.dralavia.fakecall.incall.InCallActivitySamsungS6;
import com.dralavia.fakecall.incall.InCallActivityXiaoMi60;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules every screen rests on: the call's length, the unanswered timeout, declining. */
@RunWith(RobolectricTestRunner.class)
public class InCall2RulesTest extends InCall2Support {

	@Test
	public void answeredCallEndsItselfAfterItsLength() {
		String id = saveCall("Ann", "555-0101", 3);
		Activity gs3 = ring(InCallActivitySamsungGS3.class, id);
		touch(gs3.findViewById(R.id.gs3_answer));
		Activity huawei = ring(InCallActivityHuaWei.class, id);
		click(huawei.findViewById(R.id.answer));
		seconds(2);
		assertFalse(gs3.isFinishing());
		seconds(3);
		assertTrue(gs3.isFinishing());
		assertTrue(huawei.isFinishing());
		List<ContentValues> rows = callLog();
		assertEquals(2, rows.size());
		for (ContentValues row : rows) {
			assertEquals(1, (int) row.getAsInteger("type"));
			assertEquals(3L, (long) row.getAsLong("duration"));
		}
	}

	@Test
	public void unansweredCallEndsAsMissedAfterFortySeconds() throws InterruptedException {
		String id = saveCall("Ann", "555-0101", 0);
		Activity ringing = ring(InCallActivitySamsungGS4.class, id);
		Activity answered = ring(InCallActivitySamsungS6.class, id);
		click(answered.findViewById(R.id.receive));
		Thread.sleep(39000);
		idle();
		assertFalse(ringing.isFinishing());
		Thread.sleep(2500);
		idle();
		assertTrue(ringing.isFinishing());
		assertFalse("an answered call keeps running", answered.isFinishing());
		List<ContentValues> rows = callLog();
		assertEquals(1, rows.size());
		assertEquals(3, (int) rows.get(0).getAsInteger("type"));
		assertEquals("Ann", rows.get(0).getAsString("name"));
	}

	@Test
	public void declineWhileRingingLogsOneMissedCall() {
		String id = saveCall("Ann", "555-0101", 0);
		Activity gs3 = ring(InCallActivitySamsungGS3.class, id);
		touch(gs3.findViewById(R.id.gs3_endcall));
		Activity s6 = ring(InCallActivitySamsungS6.class, id);
		click(s6.findViewById(R.id.reject));
		Activity xiaomi60 = ring(InCallActivityXiaoMi60.class, id);
		xiaomi60.findViewById(R.id.reject_layout).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		Activity samsung = ring(InCallActivitySamsung.class, id);
		View tab = samsung.findViewById(R.id.slidingTab);
		tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, tab.getWidth() - 2, 10, 0));
		tab.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 2, 10, 0));
		// A second tap on an ended screen writes nothing more.
		touch(gs3.findViewById(R.id.gs3_endcall));
		idle();
		for (Activity a : new Activity[] {gs3, s6, xiaomi60, samsung}) {
			assertTrue(a.getClass().getSimpleName(), a.isFinishing());
		}
		List<ContentValues> rows = callLog();
		assertEquals(4, rows.size());
		for (ContentValues row : rows) {
			assertEquals(3, (int) row.getAsInteger("type"));
			assertEquals(0L, (long) row.getAsLong("duration"));
		}
	}
}
