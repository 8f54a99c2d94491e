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

/**
 * Rows of a label and an icon taken from LabelValue items.
 */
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
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0; 
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		IconTextHolder holder;
		if (arg1 == null) {
	            LayoutInflater mInflater = LayoutInflater.from(context);
	            arg1 = mInflater.inflate(R.layout.lv_icon_text, null);
	            holder = new IconTextHolder(this);
	            holder.text = (TextView) arg1.findViewById(R.id.textView);
	            holder.icon = (ImageView) arg1.findViewById(R.id.imageView);
	            
	            arg1.setTag(holder);
		} else {
	            holder = (IconTextHolder) arg1.getTag();
		} 
		
		LabelValue item = (LabelValue)items.get(arg0);
		// Concatenating with "" turns any label into text; a null label shows as "null".
		holder.text.setText(""+item.getLabel());
		
		// A value of -1 selects the default app icon. Any other value is used directly as a
		// drawable resource id.
		if (item.getValue() == -1) {
			holder.icon.setImageResource(R.drawable.icon);
		}  
		else
			 
		holder.icon.setImageResource(item.getValue());  
		return arg1;
	}

}
