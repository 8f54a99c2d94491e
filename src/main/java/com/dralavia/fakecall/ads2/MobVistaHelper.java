/*
 * Wraps the MobVista SDK object from MobVistaSDKFactory. init configures it with an app id and
 * key. preload asks it to load ads for one unit ahead of time. startWall opens that unit's ad wall
 * in the app's colours.
 */
package com.dralavia.fakecall.ads2;

import android.content.Context;
import android.util.Log;

import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.MvWallHandler;
import com.dralavia.fakecall.R;

import java.util.HashMap;
import java.util.Map;

public class MobVistaHelper {

    /**
     * Builds the SDK configuration map from the app id and key, then initialises the shared SDK
     * object with the given context.
     */
    public static void init(Context context) {
        final MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, String> map = sdk.getMVConfigurationMap("YOUR_APP_ID", "YOUR_APP_KEY");
        sdk.init(map, context);
    }

    public static void preload() {
        final MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        // A raw map is used so that an Integer and a String can go in as values of the same map.
        Map map = new HashMap();
        map.put("layout_type", 3);
        map.put("unit_id", "YOUR_UNIT_ID");
        sdk.preload(map);
    }

    public static void startWall(Context context) {
        Map properties = null;
        try {
            MvWallHandler handler;
            // getWallProperties returns the property map for the unit. The puts below add colour
            // resource ids to it, not resolved colour values.
            properties = MvWallHandler.getWallProperties("YOUR_UNIT_ID");
            properties.put("wall_title_background_color", R.color.colorPrimary);
            properties.put("wall_tab_background_id", R.color.colorPrimary);
            properties.put("wall_tab_line_background_id", R.color.mtrl_textinput_hint_color);
            properties.put("wall_navigation_color", R.color.txt_color);
            handler = new MvWallHandler(properties, context);
            handler.startWall();
        } catch (Exception e) {
            // Any failure while building or starting the wall is logged under "MVActivity" and
            // swallowed, so callers never see an exception from this method.
            Log.e("MVActivity", "", e);
        }
    }
}
