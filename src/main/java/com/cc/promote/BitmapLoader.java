/*
 * Runs in the background. It decodes the file at the item's appIcon path into the shared
 * BannerPromo.bitmap field and, only for a live bitmap, posts a BitmapDisplayTask to the
 * activity's UI thread to show it.
 */
package com.cc.promote;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.cc.promote.model.PromoItem;

class BitmapLoader implements Runnable {
    final BannerPromo owner ;
    final PromoItem item ;
    final Activity context ;
    final ImageView imageView ;

    BitmapLoader(BannerPromo own, PromoItem promoItem, Activity act, ImageView imgView) {
        owner = own;
        item = promoItem ;
        context = act ;
        imageView = imgView ;
    }

    @Override
    public void run() {
        try {
            owner.bitmap = BitmapFactory.decodeFile(item.appIcon);
            if (owner.bitmap != null && !owner.bitmap.isRecycled()) {
                context.runOnUiThread(new BitmapDisplayTask(BitmapLoader.this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
    }

}
