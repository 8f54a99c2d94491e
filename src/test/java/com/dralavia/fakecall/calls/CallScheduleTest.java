/*
 * Tests the schedule list, filled with two calls saved through the editor and time picker plus one
 * message written straight to the database with its alarm. They check the order and formatting of
 * rows, that a tap opens the matching editor, and that re-saving a call moves its alarm. They also
 * cover long-press deletion, delete-all behind a confirm dialog, and the result screen's buttons.
 * Database rows and scheduled alarms are the shared state being asserted, read through DBAUtils
 * and the alarm shadow.
 */
package com.dralavia.fakecall.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.database.DBAUtils;
import com.dralavia.fakecall.menu.EditActivity;
import com.dralavia.fakecall.menu.ResultActivity;
import com.dralavia.fakecall.menu.ScheduleActivity;
import com.dralavia.fakecall.menu.SelectTimeActivity;
import com.dralavia.fakecall.obj.Call;
import com.dralavia.fakecall.obj.Msg;
import com.dralavia.fakecall.util.MessageCustomBroadcast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CallScheduleTest {

    /**
     * Builds a fresh row view from the adapter, so it reads any position whether or not it is laid
     * out on screen.
     */
    private static String row(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_schedule)).getText().toString();
    }

    /** Two calls saved through the editor (in 5 and in 30 minutes) and a message an hour ahead, with its alarm. */
    private static ListView threeItems() {
        // In CallTimeTest's table, rows 3 and 5 are 300000 and 1800000 ms ahead.
        CallTimeTest.pick(CallTimeTest.timePicker("Soon"), 3);
        CallTimeTest.pick(CallTimeTest.timePicker("Later"), 5);
        Msg msg = new Msg();
        msg.setName("Mum");
        msg.setMessage("hi");
        // 3600000 ms is one hour, which puts the message after both calls.
        msg.setSendTime(System.currentTimeMillis() + 3600000);
        long id = DBAUtils.getInstance().insertMessage(CallsSupport.app(), msg);
        // The id that insertMessage returns keys the message's alarm, so this alarm is the one
        // delete-all must remove.
        new MessageCustomBroadcast(CallsSupport.app()).addOneMessage(id, msg.getSendTime(), "Mum", "", "hi", 0, 0);
        ScheduleActivity schedule = CallsSupport.schedule().get();
        return (ListView) schedule.findViewById(R.id.scheduleListList);
    }

    @Test
    public void theListShowsEveryCallAndMessageLatestFirstAndATapOpensItsEditor() {
        ListView list = threeItems();
        assertEquals(3, list.getAdapter().getCount());
        // Latest first: the message an hour ahead, then the 30-minute call, then the 5-minute
        // call.
        assertEquals("Mum", row(list, 0));
        assertEquals("Later", row(list, 1));
        assertEquals("Soon", row(list, 2));
        assertTrue(((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_time)).getText().toString().matches("\\d\\d:\\d\\d"));

        CallsSupport.clickRow(list, 0);
        Intent message = CallsSupport.next(EditActivity.class);
        // A message row opens EditActivity with "model" set to 1.
        assertEquals(1, message.getIntExtra("model", 0));

        // The call opens in the call editor; saving it again replaces it and moves its alarm.
        Call before = DBAUtils.getInstance().getCallById(CallsSupport.app(), 2);
        CallsSupport.clickRow(list, 1);
        Intent edit = CallsSupport.next(EditActivity.class);
        assertEquals(2L, edit.getLongExtra("_id", 0));
        ActivityController<EditActivity> editor = CallsSupport.controller(EditActivity.class, edit);
        EditText name = (EditText) editor.get().findViewById(R.id.name);
        assertEquals("Later", name.getText().toString());
        name.setText("Later still");
        editor.get().findViewById(R.id.save).performClick();
        Intent timePicker = CallsSupport.next(SelectTimeActivity.class);
        // Waits for a new wall-clock second because the second is the call's alarm key.
        CallTimeTest.nextSecond();
        SelectTimeActivity time = CallsSupport.start(SelectTimeActivity.class, timePicker);
        CallsSupport.clickRow((ListView) time.findViewById(R.id.listview), 0);
        // After an edit, ResultActivity gets a nonzero id; a new call gets 0 (see CallTimeTest).
        assertTrue(CallsSupport.next(ResultActivity.class).getLongExtra("id", 0) != 0);
        CallsSupport.back(editor, timePicker, shadowOf(time).getResultCode(), null);
        assertTrue(editor.get().isFinishing());

        assertEquals(2, DBAUtils.getInstance().getAllCalls(CallsSupport.app()).size());
        // The edited call is still second, and the totals stay at two calls and three alarms: the
        // save replaced the row and its alarm instead of adding new ones.
        Call after = (Call) DBAUtils.getInstance().getAllCalls(CallsSupport.app()).get(1);
        assertEquals("Later still", after.getName());
        assertFalse(CallTimeTest.alarmAt(before.getCallTime()));
        assertTrue(CallTimeTest.alarmAt(after.getCallTime()));
        assertEquals(3, CallsSupport.alarms().size()); // the two calls' and the message's
    }

    @Test
    public void aLongPressDeletesOneAndDeleteAllEmptiesTheListAfterItsConfirm() {
        ListView list = threeItems();
        Call later = (Call) DBAUtils.getInstance().getAllCalls(CallsSupport.app()).get(1);
        // The listener is called directly with position 1 ("Later"); a null view is enough here.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ((AlertDialog) CallsSupport.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CallsSupport.idle();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Soon", row(list, 1));
        assertEquals(1, DBAUtils.getInstance().getAllCalls(CallsSupport.app()).size());
        assertFalse(CallTimeTest.alarmAt(later.getCallTime()));

        ScheduleActivity schedule = (ScheduleActivity) list.getContext();
        shadowOf(schedule).clickMenuItem(R.id.menu_delete);
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) CallsSupport.dialog();
        // Declining the confirm leaves both rows in place.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(schedule).clickMenuItem(R.id.menu_delete);
        ((android.support.v7.app.AlertDialog) CallsSupport.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CallsSupport.idle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, DBAUtils.getInstance().getAllCalls(schedule).size());
        assertEquals(0, DBAUtils.getInstance().getAllMessages(schedule).size());
        // Delete-all also cancels the message's alarm, not just the calls'.
        assertEquals(0, CallsSupport.alarms().size());
    }

    @Test
    public void theResultScreenSharesAndItsOtherButtonOpensTheScheduleList() {
        // Row 0 schedules the call 10 s ahead, and a new call opens the result screen.
        CallTimeTest.pick(CallTimeTest.timePicker("Bob"), 0);
        ResultActivity result = CallsSupport.start(ResultActivity.class, CallsSupport.next(ResultActivity.class));
        result.findViewById(R.id.bt_share).performClick();
        assertEquals(Intent.ACTION_SEND, CallsSupport.next().getAction());
        result.findViewById(R.id.bt_ok).performClick();
        CallsSupport.next(ScheduleActivity.class);
        assertTrue(result.isFinishing());

        // After an edit (a stored id) the button only closes the screen.
        result = CallsSupport.start(ResultActivity.class, new Intent(result, ResultActivity.class).putExtra("id", 4L));
        result.findViewById(R.id.bt_ok).performClick();
        assertEquals(null, CallsSupport.next());
        assertTrue(result.isFinishing());
    }
}
