/*
 * Callbacks for full-screen ads: a provider-named event and dismissal.
 */
package com.cc.promote;

/**
 * Full Screen广告展示回调
 */
public interface AdCallback {
    void onEvent(String providerName);
    void onDismiss();
}
