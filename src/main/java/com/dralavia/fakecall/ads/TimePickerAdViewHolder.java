/*
 * Hands the ad library the views of one native ad card for the time picker screen. The constructor
 * inflates ad_callresult_item_timepick hidden, and the accessors find its icon, cover, title,
 * description, install button and other children by id on every call. i makes the card visible,
 * and a(String) logs a native ad click with the given tag under a fixed time-picker label.
 */
package com.dralavia.fakecall.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cc.promote.b.a;
import com.cc.promote.utils.SlideShineButton;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.util.AdIds;

class TimePickerAdViewHolder extends a {
    final TimePickerAdManager manager;
    View adView = null;
    
    public TimePickerAdViewHolder(TimePickerAdManager manager) {
        super();
        this.manager = manager;
        // manager.context must already be set, which loadAd and preloadAd do before building this
        // holder.
        adView = LayoutInflater.from(manager.context).inflate(R.layout.ad_callresult_item_timepick, null);
        // The card stays hidden until the library calls i.
        adView.setVisibility(View.GONE);
    }
    
    @Override
    public ImageView a() {
        return (ImageView)adView.findViewById(R.id.adsIcon);
    }
    
    @Override
    public ImageView b() {
        return (ImageView)adView.findViewById(R.id.adsCover);
    }
    
    @Override
    public TextView c() {
        return (TextView)adView.findViewById(R.id.title);
    }
    
    @Override
    public TextView d() {
        return (TextView)adView.findViewById(R.id.describe);
    }
    
    @Override
    public SlideShineButton e() {
        return (SlideShineButton)adView.findViewById(R.id.adsInstall);
    }
    
    @Override
    public View f() {
        return adView.findViewById(R.id.ad_choice);
    }
    
    @Override
    public View j() {
        return adView.findViewById(R.id.adsLayout);
    }
    
    @Override
    public void a(String tag) {
        AdIds.logAdEvent(manager.context, tag, "Native", "click", "选择时间页面卡片广告");
    }
    
    @Override
    public View g() {
        return adView;
    }
    
    @Override
    public View h() {
        return adView.findViewById(R.id.ad_layout);
    }
    
    @Override
    public void i() {
        adView.setVisibility(View.VISIBLE);
    }
}
