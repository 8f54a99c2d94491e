/*
 * A process-wide singleton that reads every value from the call_repository preferences file once,
 * in its constructor, and from then on serves them from fields. Setters change only memory.
 * Nothing reaches disk until save, which writes all nine values together in one synchronous
 * commit. Because the file is never read again, a value written to it by other means is not picked
 * up while the instance lives.
 */
package com.dralavia.fakecall.obj;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The fast call (as Call JSON) and the hidden ad-source choice of the settings screen. Setters
 * change the held values; save writes them all to this class's own preferences file.
 */
public class CallRepository {

    private static final String PREFS_NAME = "call_repository";
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static CallRepository instance;

    private String callData;
    private int versionClickCount;
    private int adSource;
    private boolean altamobEnabled;
    private boolean admobAdvanceEnabled;
    private boolean admobExpressEnabled;
    private boolean facebookEnabled;
    private boolean selfEnabled;
    private boolean otherEnabled;

    private CallRepository(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Stays empty until a save has stored call data, so a reader must expect no JSON at all.
        callData = prefs.getString("call_data", "");
        versionClickCount = prefs.getInt("version_click_count", 0);
        adSource = prefs.getInt("ad_source", 0);
        // Every source flag defaults to true, so a fresh install counts every source as enabled.
        altamobEnabled = prefs.getBoolean("altamob_enabled", true);
        admobAdvanceEnabled = prefs.getBoolean("admob_advance_enabled", true);
        admobExpressEnabled = prefs.getBoolean("admob_express_enabled", true);
        facebookEnabled = prefs.getBoolean("facebook_enabled", true);
        selfEnabled = prefs.getBoolean("self_enabled", true);
        otherEnabled = prefs.getBoolean("other_enabled", true);
    }

    /**
     * synchronized, so two threads calling this first at the same time still build a single
     * instance.
     */
    public static synchronized CallRepository getInstance(Context context) {
        if (instance == null) {
            // Only the application context is passed in, and it is used just for reading. The
            // instance stores no context.
            instance = new CallRepository(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Writes through the context given here. commit is synchronous and returns whether it
     * succeeded, and that result is dropped.
     */
    public void save(Context context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("call_data", callData)
                .putInt("version_click_count", versionClickCount)
                .putInt("ad_source", adSource)
                .putBoolean("altamob_enabled", altamobEnabled)
                .putBoolean("admob_advance_enabled", admobAdvanceEnabled)
                .putBoolean("admob_express_enabled", admobExpressEnabled)
                .putBoolean("facebook_enabled", facebookEnabled)
                .putBoolean("self_enabled", selfEnabled)
                .putBoolean("other_enabled", otherEnabled)
                .commit();
    }

    public String getCallData() {
        return callData;
    }

    public void setCallData(String callData) {
        this.callData = callData;
    }

    public int getVersionClickCount() {
        return versionClickCount;
    }

    public void setVersionClickCount(int versionClickCount) {
        this.versionClickCount = versionClickCount;
    }

    public int getAdSource() {
        return adSource;
    }

    public void setAdSource(int adSource) {
        this.adSource = adSource;
    }

    public void setAltamobEnabled(boolean enabled) {
        altamobEnabled = enabled;
    }

    public void setAdmobAdvanceEnabled(boolean enabled) {
        admobAdvanceEnabled = enabled;
    }

    public void setAdmobExpressEnabled(boolean enabled) {
        admobExpressEnabled = enabled;
    }

    public void setFacebookEnabled(boolean enabled) {
        facebookEnabled = enabled;
    }

    public void setSelfEnabled(boolean enabled) {
        selfEnabled = enabled;
    }

    public void setOtherEnabled(boolean enabled) {
        otherEnabled = enabled;
    }
}
