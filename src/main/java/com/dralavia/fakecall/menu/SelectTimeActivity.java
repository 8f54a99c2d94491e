package com.dralavia.fakecall.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.dralavia.fakecall.BaseActivity;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.adapter.SelectTimeAdapter;
import com.dralavia.fakecall.ads.CallEditFullScreenAd;
import com.dralavia.fakecall.ads.CallPageFullScreenAd;
import com.dralavia.fakecall.ads.TimePickerAdManager;
import com.dralavia.fakecall.database.DBAUtils;
import com.dralavia.fakecall.obj.Call;
import com.dralavia.fakecall.obj.TypedText;
import com.dralavia.fakecall.util.AlarmScheduler;
import com.dralavia.fakecall.util.DateFormatter;
import com.dralavia.fakecall.util.ErrorReporter;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Chooses when a Call fires. An id of 0 marks a new call to insert; any other value marks
 * an edit of an existing one.
 */
public class SelectTimeActivity extends BaseActivity {

	Call call;
	ArrayList items;
	private ListView listView;
	private SelectTimeAdapter adapter;
    private boolean hasAd = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_time);

		Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
		toolbar.setTitle(getString(R.string.title_activity_select_time));
		toolbar.setTitleTextColor(getResources().getColor(R.color.white));
		setSupportActionBar(toolbar);

		call = (Call) getIntent().getSerializableExtra("call");
        hasAd = getIntent().getBooleanExtra("has_ad",false);
		// Without a call in the intent the screen closes at once. The return keeps the rest of
		// onCreate from using the null call.
		if (call == null) {
			finish();
			return;
		}
		listView = (ListView) findViewById(R.id.listview);

		items = new ArrayList();
		TypedText tenSeconds = new TypedText(R.string.second_later_10, "");
		items.add(tenSeconds);
		TypedText thirtySeconds = new TypedText(R.string.second_later_30, "");
		items.add(thirtySeconds);

		TypedText oneMinute = new TypedText(R.string.minute_later_1, "");
		items.add(oneMinute);
		TypedText fiveMinutes = new TypedText(R.string.new_call_time_5, "");
		items.add(fiveMinutes);
		TypedText fifteenMinutes = new TypedText(R.string.new_call_time_15, "");
		items.add(fifteenMinutes);
		TypedText thirtyMinutes = new TypedText(R.string.new_call_time_30, "");
		items.add(thirtyMinutes);

		// Only this entry has secondary text: the current date and time, formatted for the locale.
		TypedText custom = new TypedText(R.string.newcall_timedialog_custom_btn, DateFormatter.formatDateTime(SelectTimeActivity.this, System.currentTimeMillis(), locale));
		items.add(custom);

		TypedText adRow = new TypedText(R.string.app_name, "");
		items.add(adRow);

        bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
        adapter = new SelectTimeAdapter(SelectTimeActivity.this, items, bannerContainer);

		listView.setAdapter(adapter);
		bindItemClick();
		// New calls tie the close of CallPageFullScreenAd to CallPageAdReleaseCallback; edits tie the
		// close of CallEditFullScreenAd to CallEditAdReleaseCallback.
		if (call.getId() == 0) {
			CallPageFullScreenAd.getInstance().isAdReady();
			CallPageFullScreenAd.getInstance().setCloseListener(new CallPageAdReleaseCallback(this));
		} else {
            CallEditFullScreenAd.getInstance().isAdReady();
            CallEditFullScreenAd.getInstance().setCloseListener(new CallEditAdReleaseCallback(this));
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		ErrorReporter.logScreen(this, "设置时间页面");
	}

	@Override
	public void onResume() {
		TimePickerAdManager.getInstance().resumeAd();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		if (adapter!=null){
			adapter.clearAd();
		}
		TimePickerAdManager.getInstance().detachAd();
		TimePickerAdManager.getInstance().preloadAd(this);
		// The ad singletons outlive this screen; the close callback set in onCreate holds it.
		if (call != null && call.getId() == 0) {
			CallPageFullScreenAd.getInstance().setCloseListener(null);
		} else if (call != null) {
			CallEditFullScreenAd.getInstance().setCloseListener(null);
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		TimePickerAdManager.getInstance().pauseAd();
		super.onPause();
	}

	@Override
	public String getPageTitle() {
		return "选择时间页面";
	}

	private void bindItemClick() {
		listView.setOnItemClickListener(new SelectTimeItemClickListener(SelectTimeActivity.this));
	}

	final void showDatePicker() {

		try {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			View v = getLayoutInflater().inflate(R.layout.dateselect, null);

			builder.setView(v);
			Calendar calendar = Calendar.getInstance();
			// The picker starts from the call time already set, and the listeners work on
			// this same Calendar.
			calendar.setTimeInMillis(call.getCallTime());

            DatePicker datePicker = (DatePicker) v.findViewById(R.id.datePicker1);

            datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DateChangedListener(this, calendar));
            builder.setPositiveButton(getString(R.string.ok), new DateConfirmListener(this, calendar, datePicker));
            builder.setTitle(getString(R.string.title_activity_select_time));
            builder.show();

        } catch (Exception e) {

            e.printStackTrace();
            // If the date dialog can't be built, the time picker is offered instead, so the user
            // can still set a time.
            showTimePicker();
			ErrorReporter.logError(this, "SelectTimeActivity/updateDate", e, false);
		}

	}

	final void showTimePicker() {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            View v = getLayoutInflater().inflate(R.layout.time_picker, null);
            builder.setView(v);
            TimePicker picker = (TimePicker) v.findViewById(R.id.timePicker1);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(call.getCallTime());

            // Shown as a 24-hour clock, starting from the hour and minute of the call time.
            picker.setIs24HourView(true);
            picker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            picker.setCurrentMinute(calendar.get(Calendar.MINUTE));

            builder.setPositiveButton(getString(R.string.ok), new TimeConfirmListener(this, calendar, picker));
            builder.setTitle(getString(R.string.title_activity_select_time));
            builder.show();

        } catch (Exception e) {

            e.printStackTrace();
			ErrorReporter.logError(this, "SelectTimeActivity/updateTime", e, false);
		}
	}

	final void applySelectedTime() {

		// Time types 0 to 6 set the call time to now plus 10 s, 30 s, 1, 5, 15, 30 or 45 min;
		// e.g. type 3 adds 5*60*1000 = 300000 ms. Any other type keeps the time already chosen in
		// the pickers.
		switch (call.getTimeType()) {
		case 0:
			call.setCallTime(System.currentTimeMillis() + 10 * 1000);
			break;
		case 1:
			call.setCallTime(System.currentTimeMillis() + 30 * 1000);
			break;

		case 2:
			call.setCallTime(System.currentTimeMillis() + 60 * 1000);
			break;

		case 3:
			call.setCallTime(System.currentTimeMillis() + 5 * 60 * 1000);
			break;
		case 4:
			call.setCallTime(System.currentTimeMillis() + 15 * 60 * 1000);
			break;
		case 5:
			call.setCallTime(System.currentTimeMillis() + 30 * 60 * 1000);
			break;
		case 6:
			call.setCallTime(System.currentTimeMillis() + 45 * 60 * 1000);
			break;

		default:
			break;
		}
		AlarmScheduler scheduler = new AlarmScheduler(this);
		if (call.getId() == 0) {
			// A new call's uuid is set to the current epoch seconds, e.g. 1700000000. Its text
			// form is the key used to schedule and cancel the alarm.
			call.setUuid(System.currentTimeMillis() / 1000);
			if (DBAUtils.getInstance().insertCall(this, call)) {
				// The alarm is scheduled only after the insert succeeds, so a failed save never
				// leaves an alarm behind.
				scheduler.scheduleCallById("" + call.getUuid());
				Toast.makeText(this, getString(R.string.settings_saved), Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(this, ResultActivity.class);
				// The id is 0 on this branch, so ResultActivity's OK button will open the
				// schedule list.
				intent.putExtra("id", call.getId());
				startActivity(intent);
			} else {
				Toast.makeText(this, getString(R.string.failed_to_save), Toast.LENGTH_LONG).show();
			}

			setResult(RESULT_CANCELED);
		} else {
			// update the call
			scheduler.cancelCallById("" + call.getUuid());

			if (DBAUtils.getInstance().insertCall(this, call)) {
				scheduler.scheduleCallById("" + call.getUuid());
				Toast.makeText(this, getString(R.string.settings_saved), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this, ResultActivity.class);
                intent.putExtra("id", call.getId());
                startActivity(intent);
            } else {
				Toast.makeText(this, getString(R.string.failed_to_save), Toast.LENGTH_LONG).show();
			}
			// The result code depends only on new versus edit, not on whether the save succeeded;
			// the screen closes either way.
			setResult(RESULT_OK);
		}

		finish();

	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return true;
    }

}
