package com.dralavia.fakecall.incall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;

import com.dralavia.fakecall.util.MessageUtils;

/**
 * Alarm target that inserts a message through MessageNotifier with the screen woken.
 */
public class MessageAlarm extends BroadcastReceiver
{
  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    // The lock is not released here. AlarmWakeLockReleaseThread receives it after the insert.
    WakeLock localWakeLock = ((PowerManager)paramContext.getSystemService("power")).newWakeLock(805306394, "");
    localWakeLock.acquire();
    // Missing extras default to id 0, dateValue 0, sendOrReceive 3 and vibrate 1.
    MessageUtils.insertMessage(paramContext, paramIntent.getLongExtra("id", 0L), paramIntent.getLongExtra("dateValue", 0L), paramIntent.getStringExtra("name"), paramIntent.getStringExtra("phoneNumber"), paramIntent.getStringExtra("message"), paramIntent.getIntExtra("sendOrReceive", 3), paramIntent.getIntExtra("vibrate", 1));
    
    new AlarmWakeLockReleaseThread(this, localWakeLock).start();
    
  }
}
