/*
 * When a broadcast arrives, turns the screen on with a wake lock and inserts a message, built from
 * the intent's extras, through MessageUtils. It then passes the wake lock to
 * AlarmWakeLockReleaseThread.
 */
package com.dralavia.fakecall.incall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;

import com.dralavia.fakecall.util.MessageUtils;

public class MessageAlarm extends BroadcastReceiver
{
  @Override
  public void onReceive(Context context, Intent intent)
  {
    WakeLock wakeLock = ((PowerManager)context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "");
    wakeLock.acquire();
    // Missing extras default to 0 for id and dateValue, 3 for sendOrReceive and 1 for vibrate.
    // Missing string extras arrive as null.
    MessageUtils.insertMessage(context, intent.getLongExtra("id", 0L), intent.getLongExtra("dateValue", 0L), intent.getStringExtra("name"), intent.getStringExtra("phoneNumber"), intent.getStringExtra("message"), intent.getIntExtra("sendOrReceive", 3), intent.getIntExtra("vibrate", 1));
    
    // onReceive never releases the lock itself; releasing it is left to this thread.
    new AlarmWakeLockReleaseThread(this, wakeLock).start();
    
  }
}
