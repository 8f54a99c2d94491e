/*
 * Draws a list of LabelValue entries as rows with a label and an icon, and reuses recycled rows
 * through an IconTextHolder stored as the view tag. Each entry's value is used as a drawable
 * resource id, and -1 selects the default icon.
 */
package com.dralavia.fakecall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.obj.LabelValue;

import java.util.ArrayList;

public class IconTextAdapter extends BaseAdapter {
    private Context context;
    private ArrayList items;

	public IconTextAdapter(Context context,  ArrayList items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null instead of the entry, so callers must read the items list themselves.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0; 
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IconTextHolder holder;
		if (convertView == null) {
	            LayoutInflater mInflater = LayoutInflater.from(context);
	            // The holder is built only when a row is inflated and is then stored as its tag,
	            // so recycled rows skip the findViewById lookups.
	            convertView = mInflater.inflate(R.layout.lv_icon_text, null);
	            holder = new IconTextHolder(this);
	            holder.text = (TextView) convertView.findViewById(R.id.textView);
	            holder.icon = (ImageView) convertView.findViewById(R.id.imageView);
	            
	            convertView.setTag(holder);
		} else {
	            holder = (IconTextHolder) convertView.getTag();
		} 
		
		LabelValue item = (LabelValue)items.get(position);
		// Concatenating with an empty string turns any label into text; a null label shows as
		// "null".
		holder.text.setText(""+item.getLabel());
		
		if (item.getValue() == -1) {
			holder.icon.setImageResource(R.drawable.icon);
		}  
		else
			 
		holder.icon.setImageResource(item.getValue());  
		return convertView;
	}

}
