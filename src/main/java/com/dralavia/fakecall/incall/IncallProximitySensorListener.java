package com.dralavia.fakecall.incall;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;

class IncallProximitySensorListener implements SensorEventListener {
    final IncallBaseActivity activity;

    IncallProximitySensorListener(IncallBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // values[0] is the proximity distance reported by the sensor.
        float distance = sensorEvent.values[0];
        Log.e("distance...maxDistance", distance + "..." + sensorEvent.sensor.getMaximumRange());

        if (activity.proximityEnabled) {
            // A reading of 0 counts as near, along with isNear. Near calls screenOff and far calls
            // screenOn, but only while proximityEnabled is set.
            if (distance == 0 || activity.isNear(distance)) {
                activity.screenOff();
            } else {
                activity.screenOn();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
