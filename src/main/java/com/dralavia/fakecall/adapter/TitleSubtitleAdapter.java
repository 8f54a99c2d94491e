/*
 * Shows TypedText entries as title and subtitle rows using the lv_selecttime layout, and recycles
 * rows through a TitleSubtitleHolder kept in the view tag. Each entry's type is a string resource
 * id that serves as the title and is returned as the item id.
 */
package com.dralavia.fakecall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.obj.TypedText;

import java.util.ArrayList;

public class TitleSubtitleAdapter extends BaseAdapter {
    private Context context;
    private ArrayList items;

	public TitleSubtitleAdapter(Context context,  ArrayList items) {
		this.context = context;
		this.items = items;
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
		return item.getType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TitleSubtitleHolder holder;
		if (convertView == null) {
	            LayoutInflater mInflater = LayoutInflater.from(context);
	            convertView = mInflater.inflate(R.layout.lv_selecttime, null);
	            holder = new TitleSubtitleHolder(this);
				holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            	holder.subtitle = (TextView) convertView.findViewById(R.id.tv_text);
	            convertView.setTag(holder);
		} else {
	            holder = (TitleSubtitleHolder) convertView.getTag();
		} 
		
		TypedText item = (TypedText)items.get(position);
		// setText with an int looks the value up as a string resource, so the type must be a valid
		// resource id.
		holder.title.setText(item.getType());
		// Visibility is set in both branches because a recycled row may still carry the state of
		// an earlier entry.
		if(item.getText().equals("")) {
			holder.subtitle.setVisibility(View.GONE);
		} else {
			holder.subtitle.setVisibility(View.VISIBLE);
		}
		holder.subtitle.setText(item.getText());
		return convertView;
	}

}
