/*
 * Background thread that sets up in-call monitoring. It takes a wake lock, looks up the sensor
 * manager and proximity sensor if needed, and registers the activity's proximity listener. It then
 * fetches the telephony manager if needed and subscribes the phone state listener to call-state
 * changes.
 */
package com.dralavia.fakecall.incall;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import com.dralavia.fakecall.util.WakeLockHelper;

class IncallSensorRegisterThread extends Thread {
    final IncallBaseActivity activity;

    IncallSensorRegisterThread(IncallBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WakeLockHelper.getInstance().acquireWakeLock(this.activity);

        // Both are looked up again if either one is missing, so an existing pair is reused on a
        // later run.
        if (activity.sensorManager == null || activity.proximitySensor == null) {
            activity.sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
            activity.proximitySensor = activity.sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }

        activity.sensorManager.registerListener(activity.sensorListener, activity.proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);

        if (activity.telephonyManager == null) {
            activity.telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        }

        activity.telephonyManager.listen(activity.phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }
}
