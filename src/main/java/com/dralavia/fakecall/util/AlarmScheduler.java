/*
 * Turns stored fake-call records from DBAUtils into RTC_WAKEUP broadcast alarms, or straight into
 * a call-log entry when the record's time has passed, and cancels those alarms again. Each lookup
 * queries with flag true first and uses flag false only when that returns nothing. scheduleCall
 * and cancelCallById must build matching PendingIntents, with the same action and request codes
 * (uuid, or uuid+i per repetition), because AlarmManager.cancel finds an alarm by that match.
 */
package com.dralavia.fakecall.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dralavia.fakecall.database.DBAUtils;

import java.util.List;
import java.util.Map;

public class AlarmScheduler {
	private Context appContext;

	public AlarmScheduler(Context context) {
		appContext = context;
	}
	
	/**
	 * Scheduling and cancelling both take the action from here, so their intents match; alarms set
	 * under a different action would not be found by cancelCallById.
	 */
	private String getReceiverAction() {
		return "com.dralavia.fakecall.mycallcall";
	}
	
	public void scheduleCallById(String uuid) {
		Map<String, String> map = DBAUtils.getInstance().getRecordByUuid(appContext, uuid, true);
		if (map.size()==0) {
			map = DBAUtils.getInstance().getRecordByUuid(appContext, uuid, false);
		}
		
		if (map.size() != 0) {
			scheduleCall(map);
		}
	}
	
	public void scheduleAllCalls() {
		// The false query runs only if the true query returns an empty list; the two result sets
		// are never combined.
		List<Map<String, String>> data = DBAUtils.getInstance().getFutureRecords(appContext, true);
		
		if (data.size()==0) {
			data = DBAUtils.getInstance().getFutureRecords(appContext, false);
		}
		
		for (int i=0; i<data.size(); i++) {
			Map<String, String> map = data.get(i);
			scheduleCall(map);
		}
	}
	
	public void stopAll() {
	}

	private void scheduleCall(Map<String, String> map) {
		// MSECOND holds the target time in epoch milliseconds; a missing or non-numeric value
		// makes parseLong throw.
		String msecond = map.get("MSECOND");
		long setTime = Long.parseLong(msecond);
		if (System.currentTimeMillis()>=setTime) {
			String phoneNumber = map.get("NUMBER");
			String name = map.get("NAME");
			// Concatenation turns a missing temp2 into "null", hence the string check. Call type 3
			// and showNotification 1 are used then.
			String phoneType = "" + map.get("temp2");
			int callType;
			int showNotification;
			if (phoneType.equals("") || phoneType.equalsIgnoreCase("null")) {
				callType = 3;
				showNotification = 1;
			} else {
				callType = Integer.parseInt(phoneType);
				showNotification = Integer.parseInt(map.get("temp3"));
			}
			int callDuration = Integer.parseInt(map.get("length_of_call").toString());
			String isVibrate = map.get("VIBRATE");
			AppUtils.insertCallLog(appContext, setTime, name, phoneNumber, callType, callDuration, showNotification, isVibrate);
		} else {
			Intent intent = new Intent();
			intent.setAction(getReceiverAction());
			String id = map.get("ID");
			String uuid = map.get("UUID");
			// Extras take no part in PendingIntent matching, so ID only carries data to the
			// receiver; the request code built from uuid is what identifies the alarm.
			intent.putExtra("ID", id);
			// REPEAT is the gap between repetitions in minutes, as the 60 * 1000 factor below
			// shows; 0 means a single alarm.
			int repeat = Integer.parseInt(map.get("REPEAT"));

			AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);

			if (repeat != 0) {
				String repeatTimes = map.get("repeat_count");
				if (!repeatTimes.equals("") && !repeatTimes.equalsIgnoreCase("null")) {
					int repeatCount = Integer.parseInt(repeatTimes);
					// Matching uses request code and action, not extras, so each repetition needs
					// its own code, uuid+i. Shared codes would collapse into one alarm under
					// FLAG_UPDATE_CURRENT. With repeat=5 and repeatCount=3 the alarms fire at t,
					// t+5 min and t+10 min.
					for (int i=0; i<repeatCount; i++) {
						PendingIntent pendingIntent = PendingIntent
								.getBroadcast(
										appContext,
										Integer.parseInt(uuid) + i,
										intent,
										PendingIntent.FLAG_UPDATE_CURRENT);
						// The long cast applies before the multiplications, so a large gap cannot
						// overflow int: i=2 and repeat=5 give 2*5*60*1000 = 600000 ms.
						alarmManager.set(AlarmManager.RTC_WAKEUP, setTime + (long) i
								* repeat * 60 * 1000, pendingIntent);
					}
				}
			} else {
				// The single alarm uses the plain uuid as request code, the same code as
				// repetition 0 in the loop above.
				PendingIntent pendingIntent = PendingIntent.getBroadcast(
						appContext, Integer.parseInt(uuid), intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				alarmManager.set(AlarmManager.RTC_WAKEUP, setTime, pendingIntent);
			}
		}
	}

	/**
	 * The record is deleted before the alarms are cancelled, but its fields were already read into
	 * map, so REPEAT, ID and repeat_count stay usable below.
	 */
	public void cancelCallById(String uuid) {
		Map<String, String> map = DBAUtils.getInstance().getRecordByUuid(appContext, uuid, true);
		if (map.size()==0) {
			map = DBAUtils.getInstance().getRecordByUuid(appContext, uuid, false);
		}
		
		if (map.size() != 0) {
			DBAUtils.getInstance().deleteRecordByUuid(appContext, uuid);
			
			Intent intent = new Intent();
			intent.setAction(getReceiverAction());
			String id = map.get("ID");
			intent.putExtra("ID", id);
			int repeat = Integer.parseInt(map.get("REPEAT"));
			AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
			if (repeat == 0) {
				alarmManager.cancel(PendingIntent.getBroadcast(appContext, Integer.parseInt(uuid), intent,
						PendingIntent.FLAG_UPDATE_CURRENT));
			} else {
				String repeatTimes = map.get("repeat_count");
				// Without a usable repeat_count the number of repetitions is unknown, so only the
				// request codes uuid and ID are cancelled here; codes uuid+1 and up are left as
				// they are.
				if (repeatTimes.equals("") || repeatTimes.equalsIgnoreCase("null")) {
					alarmManager.cancel(PendingIntent.getBroadcast(appContext, Integer.parseInt(uuid), intent, PendingIntent.FLAG_UPDATE_CURRENT));
					alarmManager.cancel(PendingIntent.getBroadcast(appContext, Integer.parseInt(id), intent, PendingIntent.FLAG_UPDATE_CURRENT));
				} else {
					int repeatCount = Integer.parseInt(repeatTimes);
					// Mirrors the scheduling loop. repeatCount must equal the count used when
					// scheduling, or later repetitions stay set.
					for (int i=0; i<repeatCount; i++) {
						PendingIntent pendingIntent = PendingIntent
								.getBroadcast(
										appContext,
										Integer.parseInt(uuid) + i,
										intent,
										PendingIntent.FLAG_UPDATE_CURRENT);
						alarmManager.cancel(pendingIntent);
					}
				}
			}
		}
	}
}
