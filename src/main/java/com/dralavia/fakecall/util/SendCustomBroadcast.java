/*
 * Sets and cancels AlarmManager alarms that send a "mycallcall" broadcast carrying the record's
 * ID, for records DBAdapter finds by uuid. Request codes are the uuid parsed as an int, plus the
 * repeat index for repeating records. removeOne has to rebuild the same action and codes to cancel
 * what addOne or addAll set. REPEAT is the interval in minutes, with 0 meaning once, and
 * repeat_count is how many alarms to set.
 */
package com.dralavia.fakecall.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dralavia.fakecall.sql.DBAdapter;

import java.util.List;
import java.util.Map;

public class SendCustomBroadcast {
	Context mContext;

	public SendCustomBroadcast(Context context) {
		mContext = context;
	}

	public void addOne(String uuid) {
		DBAdapter db = new DBAdapter(mContext);
		Map<String, String> map = db.getRecordByUuid(uuid);
		Intent intent = new Intent();
		intent.setAction("mycallcall");
		String id = map.get("ID");
		Log.e("id", id + "-------");
		intent.putExtra("ID", id);
		long msecond = 0;
		// If MSECOND is not numeric, the stack trace is printed and no alarm is set.
		try {
			msecond = Long.parseLong(map.get("MSECOND").toString());
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return;
		}
		int repeat = Integer.parseInt(map.get("REPEAT"));
		AlarmManager alarm = (AlarmManager) mContext
				.getSystemService(Context.ALARM_SERVICE);

		 if(repeat != 0) {
			 String repeatCountStr = map.get("repeat_count");
			 
			int repeatCount = 0;
			// An empty or "null" count gives 0, so a repeating record without a count sets no
			// alarm at all.
			if (repeatCountStr.equals("") || repeatCountStr.equalsIgnoreCase("null")) {
				repeatCount = 0;
			} else {
				repeatCount = Integer.parseInt(repeatCountStr);
			}
			
			// With MSECOND T, REPEAT 5, repeat_count 3 and uuid "40", alarms fire at T, T+300000
			// and T+600000 ms under codes 40, 41 and 42. The (long) cast keeps the product in long
			// arithmetic.
			for(int i = 0; i < repeatCount; i++) {
				PendingIntent pending = PendingIntent.getBroadcast(mContext,
						Integer.parseInt(uuid)+i, intent, 0);
				alarm.set(AlarmManager.RTC_WAKEUP, msecond+(long)i*repeat*60*1000, pending);
			}
			
		}  else {
			// A one-off alarm uses the uuid itself as its code.
			PendingIntent pending = PendingIntent.getBroadcast(mContext,
					Integer.parseInt(uuid), intent, 0);
			alarm.set(AlarmManager.RTC_WAKEUP, msecond, pending);
		}
	}

	public void removeOne(String uuid) {
		DBAdapter db = new DBAdapter(mContext);
		Map<String, String> map = db.getRecordByUuid(uuid);
		// The record is read before it is deleted, because REPEAT and repeat_count are needed to
		// rebuild the codes.
		db.deleteRecordByUUID(uuid);
		Intent intent = new Intent();
		intent.setAction("mycallcall");
		String id = map.get("ID");
		intent.putExtra("ID", id);
		int repeat = Integer.parseInt(map.get("REPEAT"));
		AlarmManager alarm = (AlarmManager) mContext
				.getSystemService(Context.ALARM_SERVICE);
		
		PendingIntent pending;
		// Extras do not count for matching, so the same action and request code find the alarm
		// that was set.
		if (repeat == 0) {
			pending = PendingIntent.getBroadcast(mContext,
					Integer.parseInt(uuid), intent, 0);
			alarm.cancel(pending);
		}else {// 如果重复调用，先把重复过的取消
			String repeatCountStr = map.get("repeat_count");
			int repeatCount = 0;
			// With no count, both the uuid code and the ID code are cancelled.
			if (repeatCountStr.equals("") || repeatCountStr.equalsIgnoreCase("null")) {
				repeatCount = 0;
				 pending = PendingIntent.getBroadcast(mContext,
					Integer.parseInt(uuid), intent, 0);
				alarm.cancel(pending);
				 
			    pending = PendingIntent.getBroadcast(mContext,
					Integer.parseInt(id), intent, 0);
		         alarm.cancel(pending);
			} else {
				repeatCount = Integer.parseInt(repeatCountStr);
			}
			// Mirrors the add loop and cancels codes uuid through uuid+count-1.
			for(int i = 0; i < repeatCount; i++) {
				 pending = PendingIntent.getBroadcast(mContext,
						Integer.parseInt(uuid)+i, intent, 0);
				alarm.cancel(pending);
			}

		}
	}

	public void addAll() {
		DBAdapter db = new DBAdapter(mContext);
		// Each future record is set up from its own UUID, the same way addOne does it.
		List<Map<String, String>> list = db.getFutureRecords();
		for (int i = 0; i < list.size(); i++) {
			Map<String, String> map = list.get(i);
			Intent intent = new Intent();
			intent.setAction("mycallcall");
			
			String uuid = map.get("UUID");
			String id = map.get("ID");

			intent.putExtra("ID", id);
			// Unlike addOne, a non-numeric MSECOND throws here and stops addAll for the records
			// that remain.
			long msecond = Long.parseLong(map.get("MSECOND"));
			int repeat = Integer.parseInt(map.get("REPEAT"));
			AlarmManager alarm = (AlarmManager) mContext
					.getSystemService(Context.ALARM_SERVICE);
			
			if(repeat != 0) {
				 String repeatCountStr = map.get("repeat_count");
				 
				int repeatCount = 0;
				if (repeatCountStr.equals("") || repeatCountStr.equalsIgnoreCase("null")) {
					repeatCount = 0;
				} else {
					repeatCount = Integer.parseInt(repeatCountStr);
				}
				
				for(int j = 0; j < repeatCount; j++) {
					PendingIntent pending = PendingIntent.getBroadcast(mContext,
							Integer.parseInt(uuid)+j, intent, 0);
					alarm.set(AlarmManager.RTC_WAKEUP, msecond+(long)j*repeat*60*1000, pending);
				}
				
			} else {
				PendingIntent pending = PendingIntent.getBroadcast(mContext,
						Integer.parseInt(uuid), intent, 0);
				alarm.set(AlarmManager.RTC_WAKEUP, msecond, pending);
			}
		}
	}
	
	public void addPastRepeat() {
	
	}
		
	
}
