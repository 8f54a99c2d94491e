/*
 * Runs in the background, started by NativePromo.showNative. It decodes an item's icon and cover
 * files into the NativePromo's shared bitmap fields, scales the cover to the screen width and
 * posts a NativeImageApplier, which reads those same fields, to the UI thread. On any Exception or
 * Error, both bitmaps are recycled and set to null.
 */
package com.cc.promote;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.cc.promote.views.NativeAdViews;
import com.cc.promote.model.PromoItem;
import com.cc.promote.utils.BitmapScaler;

import java.io.File;

/**
 * Native推广图像加载
 */
class NativeImageLoader implements Runnable {
    final NativePromo owner;
    final PromoItem item;
    final Activity context;
    final NativeAdViews views;

    NativeImageLoader(NativePromo nativePromo, PromoItem promoItem, Activity act, NativeAdViews nativeAdViews) {
        owner = nativePromo;
        item = promoItem;
        context = act;
        views = nativeAdViews;
    }

    @Override
    public void run() {
        try {
            File iconFile = new File(item.appIcon);
            File coverFile = new File(item.appCover);
            // Unless both files exist, nothing is decoded and no applier runs, so a missing icon
            // also leaves the cover unshown.
            if (iconFile.exists() && coverFile.exists()) {
                owner.iconBitmap = BitmapFactory.decodeFile(item.appIcon);
                owner.coverBitmap = BitmapFactory.decodeFile(item.appCover);
                if (owner.iconBitmap != null && !owner.iconBitmap.isRecycled() && owner.coverBitmap != null && !owner.coverBitmap.isRecycled()) {
                    // 根据屏幕的分辨率自动调整图像分辨率
                    DisplayMetrics dm = context.getResources().getDisplayMetrics();
                    int screenWidth = dm.widthPixels;
                    // A single factor fits the cover to the screen width; for example, a 540-pixel
                    // cover on a 1080-pixel screen gives 2.0, so its height doubles too.
                    float scale = screenWidth / (float) owner.coverBitmap.getWidth();
                    // The field now holds the scaled result, which is checked again before
                    // posting.
                    owner.coverBitmap = BitmapScaler.scale(owner.coverBitmap, scale, scale);
                    if (owner.coverBitmap != null && !owner.coverBitmap.isRecycled()) {
                        context.runOnUiThread(new NativeImageApplier(NativeImageLoader.this));
                    }
                }
            }
        } catch (Exception e) {
            // 清理内存
            e.printStackTrace();
            if (owner.iconBitmap != null && !owner.iconBitmap.isRecycled()) {
                owner.iconBitmap.recycle();
                owner.iconBitmap = null;
            }
            if (owner.coverBitmap != null && !owner.coverBitmap.isRecycled()) {
                owner.coverBitmap.recycle();
                owner.coverBitmap = null;
            }
        } catch (Error err) {
            err.printStackTrace();
            // 清理内存
            if (owner.iconBitmap != null && !owner.iconBitmap.isRecycled()) {
                owner.iconBitmap.recycle();
                owner.iconBitmap = null;
            }
            if (owner.coverBitmap != null && !owner.coverBitmap.isRecycled()) {
                owner.coverBitmap.recycle();
                owner.coverBitmap = null;
            }
        }
    }
}
