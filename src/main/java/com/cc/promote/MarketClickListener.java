/*
 * Opens a clicked promo item's marketUrl with a view intent. The first try is limited to the Play
 * Store package; if that start throws, it tries again with no package.
 */
package com.cc.promote;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cc.promote.model.PromoItem;

/**
 * 跳转Google Play的点击监听器
 */
class MarketClickListener implements AppClickCallback {
    final NativeAdController manager ;
    final Activity context ;

    MarketClickListener(NativeAdController owner, Activity act) {
        manager = owner;
        context = act;
    }

    @Override
    public void onClick(PromoItem item) {
        // 跳转Google Play
        if (item != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.marketUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // With the package pinned, startActivity throws when no such app can handle the
                // URL, which sends control to the fallback below.
                intent.setPackage("com.android.vending");
                context.startActivity(intent);
            } catch (Exception e) {
                // 没有指定本地应用打开
                e.printStackTrace();
                // The fallback lets the system pick any handler for the URL; if this start throws
                // too, the exception is not caught here.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.marketUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }
}
