/*
 * Receives the promoted item that a user clicked.
 */
package com.cc.promote;

import com.cc.promote.model.PromoItem;

/**
 * 应用点击监听
 */
public interface AppClickCallback {
    void onClick(PromoItem item);
}
