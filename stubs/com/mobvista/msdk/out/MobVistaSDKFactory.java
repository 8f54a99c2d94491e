package com.mobvista.msdk.out;

import com.mobvista.msdk.MobVistaSDK;

/** Stand-in for the MobVista SDK factory. */
public class MobVistaSDKFactory {
    private static final MobVistaSDK SDK = new MobVistaSDK();

    public static MobVistaSDK getMobVistaSDK() {
        return SDK;
    }
}
