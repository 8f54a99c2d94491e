/*
 * Each nested class is an @Implements shadow with no @Implementation methods of its own, so the
 * named framework classes run their real code. Sandbox is the one exception: it answers a single
 * static query with false. These shadows apply only in tests that list them in @Config(shadows =
 * ...), as StylePickerTest and TabScreenTest do.
 */
package com.dralavia.fakecall.tabs;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric fakes TabHost, its TabSpec and TabActivity (no tab activity is ever started). These
 * empty shadows take their place so the real framework code runs and hosts the tab activities.
 */
public final class TabsRealTabs {
    /**
     * Holder for the nested shadows only; it is never instantiated.
     */
    private TabsRealTabs() {}

    /**
     * Each shadow extends the shadow of its class's parent, so Robolectric's own shadow behaviour
     * for ViewGroup and Activity still applies to these classes.
     */
    @Implements(TabHost.class)
    public static class Host extends ShadowViewGroup {}

    @Implements(TabHost.TabSpec.class)
    public static class Spec {}

    @Implements(TabActivity.class)
    public static class Tabs extends ShadowActivity {}

    @Implements(ActivityGroup.class)
    public static class Group extends ShadowActivity {}

    /** ActivityThread asks this of a package manager Robolectric does not serve; no tab is a sandbox activity. */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class Sandbox {
        @org.robolectric.annotation.Implementation
        protected static boolean isSdkSandboxActivityIntent(android.content.Context context, android.content.Intent intent) {
            // Every intent is reported as not a sandbox activity intent.
            return false;
        }
    }
}
