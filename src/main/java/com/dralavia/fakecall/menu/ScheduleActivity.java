package com.dralavia.fakecall.menu;

import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.dralavia.fakecall.BaseActivity;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.database.CallRecordDao;

import java.util.List;

/**
 * Lists the scheduled calls stored through CallRecordDao.
 */
public class ScheduleActivity extends BaseActivity {
	   /**与“schedule_layout”径布局相对应的List对象*/
	   private ListView scheduleList;

		/**闹钟信息列表*/
		List scheduleItems;
	/**数据库操作对象*/
	   CallRecordDao callStore;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.schedule_layout);
	    
	    callStore = new CallRecordDao(this);
	    scheduleList 			= (ListView)findViewById(R.id.scheduleListList);
	    scheduleList.setOnItemClickListener(new ScheduleItemClickListener(this));
        scheduleList.setOnItemLongClickListener(new ScheduleItemLongClickListener(this));
	}
	/**
	 * A new adapter is made each time, so the list shows the current schedule rows.
	 */
	public final void refreshList()
	   {
		 ScheduleAdapter adapter = new ScheduleAdapter(this);
	     scheduleList.setAdapter(adapter);
	   }
	
	 @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on every resume, so schedules added or removed elsewhere show up.
        refreshList();
    }
	
}
