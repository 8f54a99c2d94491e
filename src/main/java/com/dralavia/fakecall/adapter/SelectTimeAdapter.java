/*
 * Fills SelectTimeActivity's list from TypedText entries, where each entry's type is a string
 * resource id used both as the row title and as the item id. An entry whose type equals
 * R.string.app_name becomes an ad row instead: a fresh lv_ad layout whose ll_ad container is
 * handed to TimePickerAdManager, and clearAd later empties that container. Every bind inflates a
 * new view, and convertView is not reused.
 */
package com.dralavia.fakecall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.ads.TimePickerAdManager;
import com.dralavia.fakecall.menu.SelectTimeActivity;
import com.dralavia.fakecall.obj.TypedText;

import java.util.ArrayList;

public class SelectTimeAdapter extends BaseAdapter {
    /**
     * Holds the ad container of the ad row built most recently.
     */
    private LinearLayout adView;
    private SelectTimeActivity activity;
    private ArrayList items;
    private LinearLayout adContainer;
    
	public SelectTimeAdapter(SelectTimeActivity activity,  ArrayList items, 
			LinearLayout adContainer) {
		this.activity = activity;
		this.items = items;
		this.adContainer = adContainer;
	}
	public void clearAd(){
		if (adView != null) {
			adView.removeAllViews();
        }
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		TypedText item = (TypedText) items.get(position);
		// The string resource id also serves as the item id, so a click handler can tell entries
		// apart by it.
		return item.getType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) { 
		View view;
		TypedText item = (TypedText) items.get(position);
		if (item.getType()==R.string.app_name){
	        LayoutInflater mInflater = LayoutInflater.from(activity);
	        view= mInflater.inflate(R.layout.lv_ad, null);
			adView = (LinearLayout)view.findViewById(R.id.ll_ad);

	        TimePickerAdManager.getInstance().showAd(activity, adView, adContainer);
		} else{
	        LayoutInflater mInflater = LayoutInflater.from(activity);
	        view= mInflater.inflate(R.layout.lv_selecttime, null);
	        TextView title = (TextView) view.findViewById(R.id.tv_title);
	        TextView text = (TextView) view.findViewById(R.id.tv_text);
	        title.setText(item.getType());
	        // An empty text hides the second line so the title stands alone.
	        if(item.getText().equals("")) {
	        	text.setVisibility(View.GONE);
	        } else {
	        	text.setVisibility(View.VISIBLE);
	        }
	        text.setText(item.getText()); 
		}
        return view;
	}

}
