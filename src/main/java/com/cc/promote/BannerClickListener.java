/*
 * Handles clicks on a banner promotion. It hands its item to the owning BannerPromo's callback,
 * then logs the click and records the package in PromoStorage with 1.
 */
package com.cc.promote;

import android.app.Activity;
import android.view.View;

import com.cc.promote.storage.PromoStorage;
import com.cc.promote.model.PromoItem;
import com.cc.promote.utils.EventLogger;

class BannerClickListener implements View.OnClickListener {
    final BannerPromo owner ;
    final PromoItem item ;
    final Activity context ;

    BannerClickListener(BannerPromo own, PromoItem promoItem, Activity act) {
        owner = own;
        item = promoItem ;
        context = act ;
    }

    @Override
    public void onClick(View v) {
        // With no callback set, nothing is logged or recorded.
        if (owner.callback != null) {
            owner.callback.onSelect(item);

            // 日志
            if (item != null) {
                EventLogger.getInstance().logPromoClicked(context, item.packageName, "banner推广");
                PromoStorage.recordPromo(context, item.packageName, 1);
            }
        }
    }
}
