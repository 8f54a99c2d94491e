package com.mobvista.msdk.out;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the MobVista offer wall: startWall opens nothing. */
public class MvWallHandler {
    public MvWallHandler(Map properties, Context context) {
    }

    public static Map getWallProperties(String unitId) {
        return new HashMap();
    }

    public void startWall() {
    }
}
