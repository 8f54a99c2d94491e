/*
 * Picks one promotable app from a JSON list and fills a native card with it. parseRandomItem keeps
 * the entries whose package is not installed, has no PromoStorage record with 1 and has a
 * non-empty cover, then picks one of them at random. showNative fills the text views, starts a
 * NativeImageLoader thread that sets iconBitmap and coverBitmap, and attaches a
 * NativeClickListener that reports to the listener from setListener.
 */
package com.cc.promote;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cc.promote.views.NativeAdViews;
import com.cc.promote.storage.PromoStorage;
import com.cc.promote.model.PromoItem;
import com.cc.promote.utils.AppInstallChecker;
import com.cc.promote.utils.EventLogger;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Native推广
 */
public class NativePromo {
    /**
     * NativeClickListener reads this at click time; while it is null, clicks do nothing.
     */
    AppClickCallback listener;
    /**
     * Both bitmaps are written by the loader thread and read by the applier on the UI thread.
     */
    Bitmap iconBitmap = null;
    Bitmap coverBitmap = null;

    public NativePromo() {

    }

    // 解析可用的item
    public PromoItem parseRandomItem(Context context, String itemsJson) {
        // itemsJson holds a JSON array of items. A parse error stops the loop but keeps the items
        // collected before it.
        ArrayList<PromoItem> itemList = new ArrayList<PromoItem>();
        try {
            JSONArray array = new JSONArray(itemsJson);
            int len = array.length();
            for (int i = 0; i < len; ++i) {
                JSONObject entry = array.getJSONObject(i);
                String packageName = entry.optString("package", "");
                // Skips packages that are installed and packages that the click listeners have
                // recorded in PromoStorage with 1.
                if (!AppInstallChecker.getInstance().isInstalled(context, packageName) && !PromoStorage.hasPromoRecord(context, packageName, 1)) {
                    PromoItem item = new PromoItem();
                    item.packageName = packageName;
                    item.marketUrl = entry.optString("market_url", "");
                    item.appName = entry.optString("app_name", "");
                    item.appDes = entry.optString("app_des", "");
                    item.appIcon = entry.optString("app_icon", "");
                    item.action = entry.optString("action", "");
                    item.appCover = entry.optString("app_cover", "");

                    // Entries without a cover are dropped, because the loader shows nothing unless
                    // both the icon and the cover file exist.
                    if (!item.appCover.equals("")) {
                        itemList.add(item);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The index falls in [0, size); for example, three kept items give 0, 1 or 2. With none
        // kept, the result is null.
        return itemList.size() > 0 ? itemList.get(new Random().nextInt(itemList.size())) : null;
    }

    // 设置监听器
    public void setListener(AppClickCallback listen) {
        listener = listen;
    }

    // 显示Native推广
    public void showNative(Activity context, String itemsJson, ViewGroup cardHolder, NativeAdViews adViews) {
        // itemsJson must be non-null. An empty string shows nothing.
        if (adViews == null || itemsJson.equals(""))
            return;

        try {
            PromoItem item = parseRandomItem(context, itemsJson);
            // A null item, which happens when every entry is filtered out, leaves the holder
            // untouched.
            if (item != null) {
                // 为各UI组件填充Item数据
                TextView nameHolder = adViews.getTitleView();
                // Text is parsed as HTML, and an empty field hides its view instead.
                if (item.appName.equals("")) {
                    nameHolder.setVisibility(View.GONE);
                } else {
                    nameHolder.setVisibility(View.VISIBLE);
                    nameHolder.setText(Html.fromHtml(item.appName));
                }

                TextView desHolder = adViews.getDescriptionView();
                if (item.appDes.equals("")) {
                    desHolder.setVisibility(View.GONE);
                } else {
                    desHolder.setVisibility(View.VISIBLE);
                    desHolder.setText(Html.fromHtml(item.appDes));
                }

                TextView actionHolder = adViews.getActionView();
                actionHolder.setText(item.action);

                // 加载图像
                Thread t = new Thread(new NativeImageLoader(NativePromo.this, item, context, adViews));
                // The images arrive later from this thread; the card below is added before they
                // are ready.
                t.start();

                // 设置容器的点击接管
                View clickHolder = adViews.getCardView();
                clickHolder.setOnClickListener(new NativeClickListener(NativePromo.this, item, context));

                // 显示广告
                cardHolder.removeAllViews();
                cardHolder.addView(adViews.getCardView());
                // The image layout is made visible here, while AdmobNativeListener hides it.
                adViews.getImageLayout().setVisibility(View.VISIBLE);

                // 日志
                EventLogger.getInstance().logPromoShown(context, item.packageName, "native推广");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
    }

    // 回收icon图像
    public void recycleIcon() {
        // Only the icon is recycled here; coverBitmap is left as it is.
        if (iconBitmap != null && !iconBitmap.isRecycled()) {
            iconBitmap.recycle();
            iconBitmap = null;
        }
    }
}
