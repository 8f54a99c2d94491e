/*
 * Supplies the MobvistaSettings values that AdManager.initMobvista hands to MobvistaAds.init:
 * fixed app credentials, the caller's unit ID, layout resources and text colors.
 */
package com.dralavia.fakecall.ads;

import com.dralavia.fakecall.R;
import com.zjsoft.mobvista.MobvistaSettings;

final class MobvistaConfig implements MobvistaSettings {
    /**
     * The only value that varies per instance; every getter except getUnitId returns a constant.
     */
    final String unitId;

    MobvistaConfig(String unitId) {
        this.unitId = unitId;
    }

    @Override
    public String getAppId() {
        return "YOUR_MOBVISTA_APP_ID";
    }

    @Override
    public String getAppKey() {
        return "YOUR_MOBVISTA_APP_KEY";
    }

    @Override
    public String getUnitId() {
        return unitId;
    }

    @Override
    public String getPlacementId() {
        return "YOUR_MOBVISTA_PLACEMENT_ID";
    }

    @Override
    public int getNativeLayout() {
        return R.layout.layout_mobvista_native_ad_template;
    }

    /**
     * The pager container shares the native template with the native, banner and interstitial
     * layouts; only the pager item has a layout of its own.
     */
    @Override
    public int getPagerLayout() {
        return R.layout.layout_mobvista_native_ad_template;
    }

    @Override
    public int getPagerItemLayout() {
        return R.layout.layout_mobvista_native_ad_view_pager_template_child;
    }

    @Override
    public int getBannerLayout() {
        return R.layout.layout_mobvista_native_ad_template;
    }

    @Override
    public int getInterstitialLayout() {
        return R.layout.layout_mobvista_native_ad_template;
    }

    @Override
    public String getTextColor() {
        return "#FFFFFF";
    }

    /**
     * The eight-digit form puts alpha first, so this is white at alpha 0x99 (153 of 255), dimmer
     * than the primary #FFFFFF.
     */
    @Override
    public String getSecondaryTextColor() {
        return "#99FFFFFF";
    }
}
