/*
 * Robolectric tests drive the more-settings screen opened from the new-call editor, working its
 * rows, list dialogs and typed-input dialogs, then check both the labels it shows and the Call
 * that reaches the time picker. The helpers read a label only when it is visible, open a row's
 * dialog, type into the input dialog, and open the screen while keeping its request intent. That
 * intent is needed later so the screen's result can be delivered back to the editor. The first
 * test follows values through the editor and back; the second covers an empty typed interval and
 * the call type's effect on the notification box.
 */
package com.dralavia.fakecall.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.menu.CallMoreSettingActivity;
import com.dralavia.fakecall.menu.EditActivity;
import com.dralavia.fakecall.menu.SelectTimeActivity;
import com.dralavia.fakecall.obj.Call;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CallMoreSettingsTest {

    /**
     * A hidden label reads as "", so an expected text also asserts that the label is shown, and an
     * empty expectation holds for a GONE label.
     */
    private static String text(Activity a, int id) {
        TextView view = (TextView) a.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    /**
     * dialog() idles the main looper first, so the dialog that the click posts exists before it is
     * fetched.
     */
    private static AlertDialog open(Activity a, int row) {
        a.findViewById(row).performClick();
        return (AlertDialog) CallsSupport.dialog();
    }

    /**
     * Expects the latest dialog to be the one holding R.id.dialog_input. Idling after the button
     * lets the next dialog appear, such as the count list that follows a typed interval.
     */
    private static void type(String value, int button) {
        AlertDialog input = (AlertDialog) CallsSupport.dialog();
        ((EditText) input.findViewById(R.id.dialog_input)).setText(value);
        input.getButton(button).performClick();
        CallsSupport.idle();
    }

    /**
     * request is a one-slot out parameter: the caller keeps the start intent so CallsSupport.back
     * can hand the screen's result to the editor, since receiveResult is keyed by the request it
     * answers.
     */
    private static CallMoreSettingActivity moreSettings(EditActivity editor, Intent[] request) {
        editor.findViewById(R.id.more_setting_layout).performClick();
        request[0] = CallsSupport.next(CallMoreSettingActivity.class);
        return CallsSupport.start(CallMoreSettingActivity.class, request[0]);
    }

    @Test
    public void moreSettingsAreStoredInTheCallAndShownBack() {
        ActivityController<EditActivity> screen = CallsSupport.newCallEditor();
        Intent[] request = new Intent[1];
        CallMoreSettingActivity more = moreSettings(screen.get(), request);
        assertEquals("Off", text(more, R.id.private_text));

        more.findViewById(R.id.private_layout).performClick();
        more.findViewById(R.id.vibrate_layout).performClick();
        more.findViewById(R.id.ring_layout).performClick();
        // The ring row starts a chooser that wraps the ringtone picker. Answering OK with an empty
        // intent leads to the R.string.detailSilent text as the ring path, which is checked after
        // the save.
        Intent chooser = CallsSupport.next();
        Intent picker = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        shadowOf(more).receiveResult(chooser, Activity.RESULT_OK, new Intent());

        // Repeat: every 5 minutes, 3 times; then a typed interval of 7 minutes, 10 times.
        CallsSupport.clickRow(open(more, R.id.repeat_layout).getListView(), 2);
        // Interval row 2 then count row 1 give "3 times , 5 minutes" on the label.
        CallsSupport.clickRow(((AlertDialog) CallsSupport.dialog()).getListView(), 1);
        assertEquals("3 times , 5 minutes", text(more, R.id.repeat));
        // The negative button of the interval list opens the typed-interval input instead of
        // choosing a row.
        open(more, R.id.repeat_layout).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        type("7", DialogInterface.BUTTON_POSITIVE);
        CallsSupport.clickRow(((AlertDialog) CallsSupport.dialog()).getListView(), 4);
        assertEquals("10 times , 7 minutes", text(more, R.id.repeat));
        // A number past int's range keeps the interval (and below, the length) as it was.
        open(more, R.id.repeat_layout).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // 99999999999 is larger than Integer.MAX_VALUE (2147483647).
        type("99999999999", DialogInterface.BUTTON_POSITIVE);
        CallsSupport.clickRow(((AlertDialog) CallsSupport.dialog()).getListView(), 4);
        assertEquals("10 times , 7 minutes", text(more, R.id.repeat));

        // Length: 30 s from the list, then a typed 45 s.
        CallsSupport.clickRow(open(more, R.id.talk_time_layout).getListView(), 1);
        assertEquals("30 s", text(more, R.id.talk_time));
        open(more, R.id.talk_time_layout).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        type("45", DialogInterface.BUTTON_POSITIVE);
        assertEquals("45 s", text(more, R.id.talk_time));
        open(more, R.id.talk_time_layout).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        type("99999999999", DialogInterface.BUTTON_POSITIVE);
        assertEquals("45 s", text(more, R.id.talk_time));

        // Picking the missed-call type is what shows the notification checkbox; the saved call
        // then reports phone type 3.
        more.findViewById(R.id.new_call_missed).performClick();
        CheckBox notify = (CheckBox) more.findViewById(R.id.new_call_missed_notification);
        assertEquals(View.VISIBLE, notify.getVisibility());
        notify.setChecked(true);
        // Pressing Back is what finishes the screen and sets its result; back() then pauses and
        // stops the editor, delivers that result and resumes it, as a real return would.
        more.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(more.isFinishing());
        CallsSupport.back(screen, request[0], Activity.RESULT_OK, shadowOf(more).getResultIntent());

        // Shown back when more settings open again, and kept in the saved call.
        more = moreSettings(screen.get(), request);
        assertEquals("On", text(more, R.id.private_text));
        assertEquals("On", text(more, R.id.vibrate_text));
        assertEquals("10 times , 7 minutes", text(more, R.id.repeat));
        assertEquals("45 s", text(more, R.id.talk_time));
        assertTrue(((CheckBox) more.findViewById(R.id.new_call_missed_notification)).isChecked());
        // Saving sends the editor's call to the time picker as the Serializable "call" extra, so
        // it carries everything merged from the more-settings result.
        screen.get().findViewById(R.id.save).performClick();
        Call call = (Call) CallsSupport.next(SelectTimeActivity.class).getSerializableExtra("call");
        assertTrue(call.isPrivateNumber());
        assertTrue(call.isVibrate());
        assertEquals(more.getString(R.string.detailSilent), call.getRingPath());
        assertEquals(7, call.getRepeatInterval());
        assertEquals(10, call.getRepeatCount());
        assertEquals(45, call.getLengthOfCall());
        assertEquals(3, call.getPhoneType());
        assertTrue(call.isShowNotification());
    }

    /**
     * This result is read straight from the finishing screen, without going through the editor.
     */
    @Test
    public void anEmptyTypedIntervalTurnsRepeatingOffAndOnlyMissedCallsNotify() {
        Intent[] request = new Intent[1];
        CallMoreSettingActivity more = moreSettings(CallsSupport.newCallEditor().get(), request);
        CallsSupport.clickRow(open(more, R.id.repeat_layout).getListView(), 0);
        CallsSupport.clickRow(((AlertDialog) CallsSupport.dialog()).getListView(), 0);
        // Interval row 0 with count row 0 gives "2 times , 1 minute".
        assertEquals("2 times , 1 minute", text(more, R.id.repeat));
        open(more, R.id.repeat_layout).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // An empty typed interval followed by a cancelled count dialog ends with both the count
        // and the interval at 0, not at the earlier 2 and 1.
        type("", DialogInterface.BUTTON_POSITIVE);
        CallsSupport.dialog().cancel();
        CallsSupport.idle();

        more.findViewById(R.id.new_call_missed).performClick();
        ((CheckBox) more.findViewById(R.id.new_call_missed_notification)).setChecked(true);
        // Switching to the outgoing type hides the box, and the call reports no notification even
        // though the box had been checked; the phone type becomes 2.
        more.findViewById(R.id.new_call_outgoing).performClick();
        assertEquals(View.GONE, more.findViewById(R.id.new_call_missed_notification).getVisibility());
        more.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Call call = (Call) shadowOf(more).getResultIntent().getSerializableExtra("call");
        assertEquals(0, call.getRepeatCount());
        assertEquals(0, call.getRepeatInterval());
        assertEquals(2, call.getPhoneType());
        assertFalse(call.isShowNotification());
    }
}
