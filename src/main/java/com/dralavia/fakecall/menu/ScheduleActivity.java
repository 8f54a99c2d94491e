/*
 * Shows the stored scheduled calls and messages as one list. onResume rebuilds it from DBAUtils,
 * turning each call and message into a ScheduledItem with a type marker. The items are then sorted
 * and the adapter that shares the same list is refreshed. Item clicks, long clicks and a
 * delete-all menu entry are handled by listener objects that receive the activity.
 */
package com.dralavia.fakecall.menu;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ListView;

import com.dralavia.fakecall.BaseActivity;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.adapter.ScheduleAdapter;
import com.dralavia.fakecall.database.DBAUtils;
import com.dralavia.fakecall.obj.Call;
import com.dralavia.fakecall.obj.Msg;
import com.dralavia.fakecall.obj.ScheduledItem;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the scheduled calls and messages stored through DBAUtils, latest time first.
 */
public class ScheduleActivity extends BaseActivity {
	   /**与“schedule_layout”径布局相对应的List对象*/
	   private ListView scheduleList;

		/**闹钟信息列表*/
		ArrayList schedules = new ArrayList();
	/**数据库操作对象*/
	   DBAUtils dbUtils;
	/**
	 * Holds the same schedules list that loadSchedules rebuilds, so notifyDataSetChanged is enough
	 * to show new rows.
	 */
	ScheduleAdapter adapter;
	/** Set while the delete-all dialog is open. */
	boolean clearDialogShown = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.schedule_layout);
	    
	    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
	    toolbar.setTitle(getString(R.string.fakecall_schedule_text));
	    setSupportActionBar(toolbar);

	    // One shared DBAUtils instance serves every load.
	    dbUtils = DBAUtils.getInstance();
	    scheduleList 			= (ListView)findViewById(R.id.scheduleListList);
	    adapter = new ScheduleAdapter(this, schedules);
	    scheduleList.setAdapter(adapter);
	    scheduleList.setOnItemClickListener(new ScheduleItemClickListener(this));
        scheduleList.setOnItemLongClickListener(new ScheduleItemLongClickListener(this));
	}
	/**
	 * Rebuilds the rows from the stored calls (type 0) and messages (type 1), so the list shows the
	 * current schedule rows.
	 */
	public final void loadSchedules()
	   {
		// Clearing first keeps repeated resumes from adding duplicate rows.
		schedules.clear();
		ArrayList calls = dbUtils.getAllCalls(this);
		for (int i = 0; i < calls.size(); i++) {
			Call call = (Call) calls.get(i);
			ScheduledItem item = new ScheduledItem();
			item.setType(0);
			item.setId(call.getId());
			// Only calls carry a uuid; message items leave it unset.
			item.setUuid("" + call.getUuid());
			item.setContent(call.getName());
			item.setTarget(call.getNumber());
			item.setTime(call.getCallTime());
			schedules.add(item);
		}
		ArrayList messages = dbUtils.getAllMessages(this);
		for (int i = 0; i < messages.size(); i++) {
			Msg msg = (Msg) messages.get(i);
			ScheduledItem item = new ScheduledItem();
			item.setType(1);
			item.setId(msg.getId());
			item.setContent(msg.getName());
			item.setTarget(msg.getNumber());
			item.setTime(msg.getSendTime());
			schedules.add(item);
		}
		Collections.sort(schedules, new ScheduleTimeComparator(this));
	     adapter.notifyDataSetChanged();
	   }
	
	 @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on every resume, so changes made on other screens show up here.
        loadSchedules();
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_schedule, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Delete all asks first; one dialog at a time.
		if (item.getItemId() == R.id.menu_delete && !clearDialogShown) {
			// The flag is set before the dialog opens, so repeated menu taps do not stack dialogs
			// until it is cleared again.
			clearDialogShown = true;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.delete_all);
			builder.setMessage(R.string.schedule_deletedialog_message_text);
			builder.setPositiveButton(R.string.schedule_deletedialog_confirm_btn, new ScheduleDeleteAllListener(this));
			builder.setNegativeButton(R.string.schedule_deletedialog_cancel_btn, new ScheduleCancelListener(this));
			builder.setOnCancelListener(new ScheduleDismissListener(this));
			builder.show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
}
