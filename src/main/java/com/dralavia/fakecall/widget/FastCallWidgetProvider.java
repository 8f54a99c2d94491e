/*
 * Handles the fast-call widget's broadcasts. Update broadcasts redraw the label through
 * WidgetUpdater. The widget's own tap action writes a new call record from the stored call plus
 * the quick-call ring settings, then asks AlarmScheduler to fire it by id. storedCall is shared
 * with WidgetUpdater, so the label and the placed call come from the same data.
 */
package com.dralavia.fakecall.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dralavia.fakecall.BaseActivity;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.obj.Call;
import com.dralavia.fakecall.obj.CallRepository;
import com.dralavia.fakecall.sql.DBAdapter;
import com.dralavia.fakecall.util.AlarmScheduler;
import com.dralavia.fakecall.util.DateFormatter;

import java.util.Map;

/**
 * The home-screen widget of the fast call: it shows the stored call's name, and a tap places that
 * call 15 s later the way the quick call tab places one, with the quick call's ring settings.
 */
public class FastCallWidgetProvider extends AppWidgetProvider {

    static final String ACTION_PLACE_CALL = "com.dralavia.fakecall.widget.PLACE_FAST_CALL";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        WidgetUpdater.update(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass call comes first so the standard update broadcasts still reach onUpdate;
        // only the custom tap action goes on past the check.
        super.onReceive(context, intent);
        if (!ACTION_PLACE_CALL.equals(intent.getAction())) {
            return;
        }
        Call call = storedCall(context);
        DBAdapter sqlite = new DBAdapter(context);
        Map<String, String> ring = sqlite.getMyset();
        // The record id is the current time in whole seconds as text, e.g. 1234567 ms gives
        // "1234".
        String id = "" + System.currentTimeMillis() / 1000L;
        long callTime = System.currentTimeMillis() + 15000L;
        // The displayed date and time and the stored millisecond string all come from the same
        // callTime, 15 s ahead.
        sqlite.insertRecord(id, call.getPhotoPath(), call.getName(), call.getNumber(), ring.get("RING"), ring.get("VIBRATE"), ring.get("VOICE"),
                DateFormatter.formatDate(context, callTime, BaseActivity.locale), DateFormatter.formatTime(callTime, BaseActivity.locale), ring.get("REPEAT"),
                String.valueOf(callTime), 0, 0, 0);
        new AlarmScheduler(context).scheduleCallById(id);
    }

    /** The fast call as the editor keeps it, with the editor's private-number fallback when empty. */
    static Call storedCall(Context context) {
        Call call = new Call();
        call.fromJson(CallRepository.getInstance(context).getCallData());
        // The fallback applies only when both name and number are empty; a call with just one of
        // them is used as it is.
        if (TextUtils.isEmpty(call.getName()) && TextUtils.isEmpty(call.getNumber())) {
            call.setName(context.getString(R.string.new_call_private_number_content));
            call.setNumber("212-000-2668");
        }
        return call;
    }
}
