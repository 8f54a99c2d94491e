package com.dralavia.fakecall.incall2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.view.MotionEvent;
import android.view.View;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.incall.InCallActivitySamsung;
import com.dralavia.fakecall.incall.InCallActivitySamsungGS3;
import com.dralavia.fakecall.incall.InCallActivitySamsungS6;
import com.dralavia.fakecall.incall.InCallActivityXiaoMi60;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Declining by each screen's own control (the base's length and timeout rules are tested in incall/). */
@RunWith(RobolectricTestRunner.class)
public class InCall2RulesTest extends InCall2Support {

	@Test
	public void declineWhileRingingLogsOneMissedCall() {
		String id = saveCall("Ann", "555-0101", 0);
		Activity samsung = alarm(InCallActivitySamsung.class, 5, id);
		View tab = samsung.findViewById(R.id.slidingTab);
		tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, tab.getWidth() - 2, 10, 0));
		tab.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 2, 10, 0));
		Activity gs3 = alarm(InCallActivitySamsungGS3.class, 7, id);
		touch(gs3.findViewById(R.id.gs3_endcall));
		Activity s6 = alarm(InCallActivitySamsungS6.class, 24, id);
		click(s6.findViewById(R.id.reject));
		Activity xiaomi60 = ring(InCallActivityXiaoMi60.class, id);
		xiaomi60.findViewById(R.id.reject_layout).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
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
