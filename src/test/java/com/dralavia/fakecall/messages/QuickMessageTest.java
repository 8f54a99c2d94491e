/*
 * Checks the quick-message screen started on its own, after a MenuActivity has been created and
 * destroyed. Without a chosen time, send only shows a toast; once the custom time picker is
 * confirmed, send stores one message, sets its alarm at the stored send time, shows a toast and
 * finishes the screen.
 */
package com.dralavia.fakecall.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dralavia.fakecall.MenuActivity;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.database.DBAUtils;
import com.dralavia.fakecall.menu.QuickMessageActivity;
import com.dralavia.fakecall.obj.Msg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/** The quick-message screen, started by its own intent: a custom time gives a message row and its alarm. */
@RunWith(RobolectricTestRunner.class)
public class QuickMessageTest {

    @Test
    public void customTimeSchedulesTheMessage() {
        Application app = RuntimeEnvironment.getApplication();
        // The tab screen opened and closed before: the quick-message screen is on its own.
        Robolectric.buildActivity(MenuActivity.class).setup().destroy();
        QuickMessageActivity quick = Robolectric.buildActivity(QuickMessageActivity.class).setup().get();
        ((EditText) quick.findViewById(R.id.message_name)).setText("Cara");
        ((EditText) quick.findViewById(R.id.message_number)).setText("5550301");
        ((EditText) quick.findViewById(R.id.message_content)).setText("Call me");

        // This first click comes before any time is chosen, so it is refused and nothing is
        // stored.
        quick.findViewById(R.id.message_send_message).performClick();
        assertEquals(app.getString(R.string.quickcall_checktime_null_text), ShadowToast.getTextOfLatestToast());

        quick.findViewById(R.id.quick_call_custom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the picker untouched accepts the time it opened with; the label then shows
        // that time and is read back below.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = ((TextView) quick.findViewById(R.id.quick_call_custom_text)).getText().toString();

        quick.findViewById(R.id.message_send_message).performClick();
        assertEquals(app.getString(R.string.message_have_placed), ShadowToast.getTextOfLatestToast());
        // A successful send finishes the screen.
        assertTrue(quick.isFinishing());

        List<?> rows = DBAUtils.getInstance().getAllMessages(app);
        assertEquals(1, rows.size());
        Msg row = (Msg) rows.get(0);
        assertEquals("5550301", row.getNumber());
        assertEquals(1, row.getMsgType());
        Calendar when = Calendar.getInstance();
        when.setTimeInMillis(row.getSendTime());
        // The stored send time must give the label's hour and minute: 1800000 ms past local
        // midnight shows "00:30".
        assertEquals(shown, String.format("%02d:%02d", when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE)));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The alarm triggers at exactly the stored send time, not rounded or shifted.
        assertEquals(row.getSendTime(), alarm.triggerAtTime);
    }
}
