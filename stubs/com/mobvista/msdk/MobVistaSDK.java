package com.mobvista.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the MobVista ad SDK: it initialises and preloads nothing. */
public class MobVistaSDK {
    public Map<String, String> getMVConfigurationMap(String appId, String appKey) {
        return new HashMap<String, String>();
    }

    public void init(Map<String, String> config, Context context) {
    }

    public void preload(Map config) {
    }
}
