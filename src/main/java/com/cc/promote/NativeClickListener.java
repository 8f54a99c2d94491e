/*
 * Handles clicks on a native promotion card. It passes its item to the NativePromo's
 * AppClickCallback, then logs the click and records the package in PromoStorage with 1, which
 * parseRandomItem checks so that the package is skipped later.
 */
package com.cc.promote;

import android.app.Activity;
import android.view.View;

import com.cc.promote.storage.PromoStorage;
import com.cc.promote.model.PromoItem;
import com.cc.promote.utils.EventLogger;

/**
 * 自定义的Native点击监听
 */
class NativeClickListener implements View.OnClickListener {
    final NativePromo owner;
    final PromoItem item ;
    final Activity context ;

    NativeClickListener(NativePromo nativePromo, PromoItem promoItem, Activity act) {
        owner = nativePromo;
        item = promoItem ;
        context = act ;
    }

    @Override
    public void onClick(View v) {
        // With no callback set, there is no logging and no record either.
        if (owner.listener != null) {
            owner.listener.onClick(item);

            // 日志
            if (item != null) {
                EventLogger.getInstance().logPromoClicked(context, item.packageName, "native 推广");
                PromoStorage.recordPromo(context, item.packageName, 1);
            }
        }
    }
}
