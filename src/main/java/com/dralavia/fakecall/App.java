/*
 * An Application whose onCreate passes the application to MobVistaHelper.init after the base
 * setup.
 */
package com.dralavia.fakecall;

import android.app.Application;

import com.dralavia.fakecall.ads2.MobVistaHelper;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MobVistaHelper.init(this);
    }
}
