/*
 * Builds ordered lists of ad requests for native, banner and interstitial slots, and hands them to
 * one lazily created AdLoader. Each public load method fixes a set of unit IDs and calls a
 * builder. The builder appends one ADRequestItem per network type, in a set order, to the caller's
 * ADRequestList, then passes the list to the loader. When AppSettings has useCustomAdConfig set
 * and a non-empty stored config string, the loader receives that string; otherwise it receives the
 * Context. The class also starts the MobvistaAds SDK at most once per process and stores an ad
 * error marker in shared preferences.
 */
package com.dralavia.fakecall.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dralavia.fakecall.obj.AppSettings;
import com.zjsoft.baseadlib.ads.ADConfig;
import com.zjsoft.baseadlib.ads.ADRequestItem;
import com.zjsoft.baseadlib.ads.ADRequestList;

import java.util.ArrayList;

public class AdManager {

    /**
     * Set to true only after both init and start return without throwing, so a failed attempt is
     * tried again on the next initMobvista call.
     */
    private static boolean mobvistaInitialized = false;
    private static int pendingLayoutId = -1;
    /**
     * Shared by every request builder in this class; getAdLoader creates it on first use and
     * reuses it after that.
     */
    private static AdLoader adLoader;

    /**
     * Builds a new list on each call, so each baidu config gets its own list object. Each baidu ID
     * passed by the load methods below is one of these four values.
     */
    private static ArrayList<Integer> getAdIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(148800);
        ids.add(148801);
        ids.add(148802);
        ids.add(148797);
        return ids;
    }

    /**
     * Creates the loader on the first call and returns that same instance on later calls.
     */
    private static AdLoader getAdLoader() {
        if (adLoader == null) {
            adLoader = new AdLoader();
        }
        return adLoader;
    }

    /**
     * Native request set. The secondary and tertiary variants differ only in the IDs they pass.
     * All three go through the default layout path, so no layout_id is attached to any item.
     */
    public static ADRequestList loadPrimaryAds(Context context, ADRequestList requests) {
        return addAdsWithDefaultLayout(context, requests,
                "YOUR_ADMOB_AD_UNIT_ID_1",
                "YOUR_ADMOB_AD_UNIT_ID_2",
                "YOUR_FAN_PLACEMENT_ID_1",
                148802,
                "YOUR_VK_SLOT_ID_1");
    }

    public static ADRequestList loadSecondaryAds(Context context, ADRequestList requests) {
        return addAdsWithDefaultLayout(context, requests,
                "YOUR_ADMOB_AD_UNIT_ID_3",
                "YOUR_ADMOB_AD_UNIT_ID_4",
                "YOUR_FAN_PLACEMENT_ID_2",
                148797,
                "YOUR_VK_SLOT_ID_2");
    }

    public static ADRequestList loadTertiaryAds(Context context, ADRequestList requests) {
        return addAdsWithDefaultLayout(context, requests,
                "YOUR_ADMOB_AD_UNIT_ID_5",
                "YOUR_ADMOB_AD_UNIT_ID_6",
                "YOUR_FAN_PLACEMENT_ID_3",
                148801,
                "YOUR_VK_SLOT_ID_3");
    }

    /**
     * Always passes layoutId 0, which addNativeAds treats as no layout override: the layout_id
     * param is skipped for every item.
     */
    private static ADRequestList addAdsWithDefaultLayout(Context context, ADRequestList requests,
                                                         String admobH,
                                                         String admobR,
                                                         String fbH,
                                                         int baidu,
                                                         String vk) {
        return addNativeAds(context, requests, admobH, admobR, fbH, baidu, vk, 0);
    }

    /**
     * Banner request set, also built with layoutId 0, so loadBannerAds adds no layout_id to any
     * item.
     */
    public static ADRequestList loadQuaternaryAds(Context context, ADRequestList requests) {
        return loadBannerAds(context, requests,
                "YOUR_ADMOB_AD_UNIT_ID_7",
                "YOUR_ADMOB_AD_UNIT_ID_8",
                "YOUR_FAN_PLACEMENT_ID_4",
                148800,
                "YOUR_VK_SLOT_ID_4",
                0);
    }

    /**
     * Interstitial set: it passes two fan placement IDs and no baidu ID, unlike the native and
     * banner sets.
     */
    public static ADRequestList loadQuinaryAds(Context context, ADRequestList requests) {
        return addInterstitialAds(context, requests,
                "YOUR_ADMOB_AD_UNIT_ID_9",
                "YOUR_ADMOB_AD_UNIT_ID_10",
                "YOUR_FAN_PLACEMENT_ID_5",
                "YOUR_FAN_PLACEMENT_ID_6",
                "YOUR_VK_SLOT_ID_5");
    }

    /**
     * Appends seven native requests in a fixed order: admob h, admob r, fan h, baidu, vk, altamob,
     * zjad. Each item gets a fresh ADConfig, so a layout_id or ids param put on one item does not
     * carry over to the next.
     */
    private static ADRequestList addNativeAds(Context context, ADRequestList requests,
                                              String admobH,
                                              String admobR,
                                              String fbH,
                                              int baidu,
                                              String vk,
                                              int layoutId) {
        ADConfig config = new ADConfig(admobH);
        if (layoutId != 0) {
            config.getParams().putInt("layout_id", layoutId);
        }
        requests.add(new ADRequestItem(com.zjsoft.admob.AdmobTypes.NATIVE, "h", config));

        config = new ADConfig(admobR);
        if (layoutId != 0) {
            config.getParams().putInt("layout_id", layoutId);
        }
        requests.add(new ADRequestItem(com.zjsoft.admob.AdmobTypes.NATIVE, "r", config));

        config = new ADConfig(fbH);
        if (layoutId != 0) {
            config.getParams().putInt("layout_id", layoutId);
        }
        requests.add(new ADRequestItem(com.zjsoft.fan.FanTypes.NATIVE, "h", config));

        // The int baidu ID becomes the config's string ID, so 148802 becomes "148802". The whole
        // ID list from getAdIds is attached under the key ids.
        config = new ADConfig("" + baidu);
        if (layoutId != 0) {
            config.getParams().putInt("layout_id", layoutId);
        }
        config.getParams().putIntegerArrayList("ids", getAdIds());
        requests.add(new ADRequestItem(com.zjsoft.baidu.BaiduTypes.NATIVE, config));

        config = new ADConfig(vk);
        if (layoutId != 0) {
            config.getParams().putInt("layout_id", layoutId);
        }
        requests.add(new ADRequestItem(com.zjsoft.vk.VkTypes.NATIVE, config));

        config = new ADConfig("YOUR_ALTAMOB_PLACEMENT_ID");
        if (layoutId != 0) {
            config.getParams().putInt("layout_id", layoutId);
        }
        requests.add(new ADRequestItem(com.zjsoft.altamob.AltamobTypes.NATIVE, config));


        config = new ADConfig("");
        if (layoutId != 0) {
            config.getParams().putInt("layout_id", layoutId);
        }
        requests.add(new ADRequestItem(com.zjsoft.zjad.ZjadTypes.NATIVE, config));

        // The stored string is used only when the flag is on and the string is non-empty. An empty
        // saved config therefore falls back to the Context overload. Native and banner both read
        // getAdConfig.
        if (AppSettings.getInstance(context).useCustomAdConfig
                && !TextUtils.isEmpty(AppSettings.getInstance(context).getAdConfig())) {
            return getAdLoader().getNativeAds(AppSettings.getInstance(context).getAdConfig(), requests);
        } else {
            return getAdLoader().getNativeAds(context, requests);
        }
    }

    /**
     * Interstitial items carry no layout_id or other params. Five items are appended in this
     * order: admob tagged h and r, fan tagged h and r, then vk.
     */
    private static ADRequestList addInterstitialAds(Context context, ADRequestList requests,
                                                    String admobH,
                                                    String admobR,
                                                    String fbH,
                                                    String fbR,
                                                    String vk) {
        requests.add(new ADRequestItem(com.zjsoft.admob.AdmobTypes.INTERSTITIAL, "h", new ADConfig(admobH)));
        requests.add(new ADRequestItem(com.zjsoft.admob.AdmobTypes.INTERSTITIAL, "r", new ADConfig(admobR)));
        requests.add(new ADRequestItem(com.zjsoft.fan.FanTypes.INTERSTITIAL, "h", new ADConfig(fbH)));
        requests.add(new ADRequestItem(com.zjsoft.fan.FanTypes.INTERSTITIAL, "r", new ADConfig(fbR)));
        requests.add(new ADRequestItem(com.zjsoft.vk.VkTypes.INTERSTITIAL, new ADConfig(vk)));

        // Reads a separate interstitial config string, so a custom native or banner config has no
        // effect on interstitials.
        if (AppSettings.getInstance(context).useCustomAdConfig
                && !TextUtils.isEmpty(AppSettings.getInstance(context).getInterstitialAdConfig())) {
            return getAdLoader().getInterstitialAds(AppSettings.getInstance(context).getInterstitialAdConfig(),
                    requests);
        } else {
            return getAdLoader().getInterstitialAds(context, requests);
        }
    }

    /**
     * Unlike the native builder, this method is public. A caller can pass a nonzero layoutId, and
     * that value is then written into every item's params.
     */
    public static ADRequestList loadBannerAds(Context context,
                                              ADRequestList requests,
                                              String admobH,
                                              String admobR,
                                              String fbH,
                                              int baidu,
                                              String vk,
                                              int layoutId) {
        ADConfig config = new ADConfig(admobH);
        if (layoutId != 0) {
            config.getParams().putInt("layout_id", layoutId);
        }
        requests.add(new ADRequestItem(com.zjsoft.admob.AdmobTypes.BANNER, "h", config));

        config = new ADConfig(admobR);
        if (layoutId != 0) {
            config.getParams().putInt("layout_id", layoutId);
        }
        requests.add(new ADRequestItem(com.zjsoft.admob.AdmobTypes.BANNER, "r", config));

        config = new ADConfig(fbH);
        if (layoutId != 0) {
            config.getParams().putInt("layout_id", layoutId);
        }
        requests.add(new ADRequestItem(com.zjsoft.fan.FanTypes.BANNER, "h", config));

        config = new ADConfig("" + baidu);
        if (layoutId != 0) {
            config.getParams().putInt("layout_id", layoutId);
        }
        config.getParams().putIntegerArrayList("ids", getAdIds());
        requests.add(new ADRequestItem(com.zjsoft.baidu.BaiduTypes.BANNER, config));

        config = new ADConfig(vk);
        if (layoutId != 0) {
            config.getParams().putInt("layout_id", layoutId);
        }
        requests.add(new ADRequestItem(com.zjsoft.vk.VkTypes.BANNER, config));

        config = new ADConfig("");
        if (layoutId != 0) {
            config.getParams().putInt("layout_id", layoutId);
        }
        // Only the altamob banner item gets only_init set to true; the native builder never sets
        // this key.
        config.getParams().putBoolean("only_init", true);
        requests.add(new ADRequestItem(com.zjsoft.altamob.AltamobTypes.BANNER, config));


        config = new ADConfig("");
        if (layoutId != 0) {
            config.getParams().putInt("layout_id", layoutId);
        }
        requests.add(new ADRequestItem(com.zjsoft.zjad.ZjadTypes.BANNER, config));

        if (AppSettings.getInstance(context).useCustomAdConfig
                && !TextUtils.isEmpty(AppSettings.getInstance(context).getAdConfig())) {
            return getAdLoader().getBannerAds(AppSettings.getInstance(context).getAdConfig(), requests);
        } else {
            return getAdLoader().getBannerAds(context, requests);
        }
    }

    /**
     * Passes the application context, not the caller's context, to the SDK. Exception and Error
     * are both caught and printed, so a failure never reaches the caller and mobvistaInitialized
     * stays false.
     */
    public static void initMobvista(Context context, String unitId) {
        try {
            if (!mobvistaInitialized) {
                com.zjsoft.mobvista.MobvistaAds.init(context.getApplicationContext(), new MobvistaConfig(unitId));
                com.zjsoft.mobvista.MobvistaAds.start();
                mobvistaInitialized = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
    }

    /**
     * Stores the code 1 together with the current time in epoch milliseconds. apply() updates the
     * in-memory prefs at once and writes them to disk in the background.
     */
    public static void recordAdError(Context context) {
        SharedPreferences.Editor editor = getGlobalPrefs(context).edit();
        editor.putInt("ad_error_code", 1);
        editor.putLong("ad_error_time", System.currentTimeMillis());
        editor.apply();
    }

    /**
     * A private-mode file opened by the name Global, so any code that opens the same name sees
     * these keys.
     */
    private static SharedPreferences getGlobalPrefs(Context context) {
        return context.getSharedPreferences("Global", Context.MODE_PRIVATE);
    }
}
