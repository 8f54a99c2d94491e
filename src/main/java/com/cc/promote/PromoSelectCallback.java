/*
 * Receives the promoted item that a user selected, as banner clicks report it.
 */
package com.cc.promote;

import com.cc.promote.model.PromoItem;

/**
 * 推广应用选中回调
 */
public interface PromoSelectCallback {
    void onSelect(PromoItem item);
}
