/*
 * Builds the list of call screen styles shown in a dialog. Each entry is a map whose "drawable"
 * key gives a preview image and whose "type" key gives a style code. The constructor fixes the
 * order: a first noneType entry, a group that is always present, a group added only for certain
 * screen sizes, then the rest. getView shows the preview as a button background and attaches a
 * StyleClickListener. For a real style, that listener stores the chosen type, updates selectedText
 * and dismisses the dialog; the noneType entry opens the screenshot page instead.
 */
package com.dralavia.fakecall.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ScreenStyleAdapter extends BaseAdapter {
	Context context ;
	/**
	 * Text view outside the list that StyleClickListener updates with the chosen model name.
	 */
	TextView selectedText;
	/**
	 * Dismissed by StyleClickListener after each click.
	 */
	AlertDialog dialog;
	/**
	 * Sentinel type for the first entry. StyleClickListener tests for it too.
	 */
	final int noneType = -10000;
	/**
	 * Raw list of HashMap<String, Integer>; getView reads the "type" and "drawable" keys of each
	 * entry.
	 */
	private ArrayList items = new ArrayList();

	public ScreenStyleAdapter(Context context, AlertDialog dialog, 
			TextView selectedText, int screenWidth, int screenHeight, float density) {

		// Reports that this selection screen was shown, once for each adapter built.
		com.dralavia.fakecall.util.ErrorReporter.reportScreen(context, "选择来电截图界面");
		
		this.context = context;
		this.dialog = dialog;
		this.selectedText = selectedText;

		 
		HashMap<String, Integer> item = new HashMap<String, Integer>();

		item = new HashMap<String, Integer>();
		item.put("drawable",R.drawable.none);
		// The first entry carries noneType so getView and StyleClickListener can tell it apart
		// from a real style.
		item.put("type", noneType);
		items.add(item);

		item = new HashMap<String, Integer>();
		item.put("drawable",R.drawable.sol_o);
		item.put("type", 26);
		items.add(item);

		item = new HashMap<String, Integer>();
		item.put("drawable",R.drawable.esia_m);
		item.put("type", 24);
		items.add(item);

		item = new HashMap<String, Integer>();
		item.put("drawable",R.drawable.moto_x);
		item.put("type", 25);
		items.add(item);

		item = new HashMap<String, Integer>();
		item.put("drawable",R.drawable.more);
		item.put("type", 23);
		items.add(item);

		item = new HashMap<String, Integer>();
		item.put("drawable",R.drawable.vivo_n3);
		item.put("type", 22);
		items.add(item);

		item = new HashMap<String, Integer>();
		item.put("drawable",R.drawable.mi3);
		item.put("type", 21);
		items.add(item);

		item = new HashMap<String, Integer>();
		item.put("drawable", R.drawable.sg5); 
		item.put("type", 16);
		items.add(item);

		item = new HashMap<String, Integer>();
		item.put("drawable",R.drawable.x2); 
		item.put("type", 17);
		items.add(item);
		
		// These styles are offered only for the listed screen sizes
		if ((screenWidth == 540 && screenHeight == 960)
				|| (screenWidth == 720 && screenHeight == 1280)
				|| (screenWidth == 720 && screenHeight == 1184)
				|| (screenWidth == 1080 && screenHeight == 1920)
				|| (screenWidth == 1080 && screenHeight == 1776) ) {
			
			// Inside this size check the order is type 14, 12, 13, an optional 8, then 15.
			item = new HashMap<String, Integer>();
			item.put("drawable",R.drawable.y600);
			item.put("type", 14);
			items.add(item);

			item = new HashMap<String, Integer>();
			item.put("drawable",R.drawable.z2);
			item.put("type", 12);
			items.add(item);

			item = new HashMap<String, Integer>();
			item.put("drawable",R.drawable.z10);
			item.put("type", 13);
			items.add(item);
			
			// Type 8 also needs a density of exactly 2. A 720x1280 screen at density 1.5 therefore
			// gets the other four styles of this group but not this one.
			if (screenWidth == 720 && screenHeight == 1280 && density == 2) {
				
				item = new HashMap<String, Integer>();
				item.put("drawable",R.drawable.go);
				item.put("type", 8);
				items.add(item);
				
			}
			
			item = new HashMap<String, Integer>();
			item.put("drawable",R.drawable.x9); 
			item.put("type", 15);
			items.add(item);
			
		}
 
		
		 
		// Entries from here on are added for every screen size, after any size-dependent ones.
		item = new HashMap<String, Integer>();
		item.put("drawable",R.drawable.sony); 
		item.put("type", 7);
		items.add(item);

		item = new HashMap<String, Integer>();
		item.put("drawable",R.drawable.mi3_ch);
		item.put("type", 20);
		items.add(item);
		
		item = new HashMap<String, Integer>();
		item.put("drawable",R.drawable.note3); 
		item.put("type", 10);
		items.add(item);

		item = new HashMap<String, Integer>();
		item.put("drawable",R.drawable.mx3);
		item.put("type", 18);
		items.add(item);

		item = new HashMap<String, Integer>();
		item.put("drawable",R.drawable.mx2);  
		item.put("type", 6);
		items.add(item);

		item = new HashMap<String, Integer>();
		item.put("drawable",R.drawable.mx);
		item.put("type", 5);
		items.add(item);

		item = new HashMap<String, Integer>();
		item.put("drawable",R.drawable.mx2_alt);
		item.put("type", 19);
		items.add(item);
		
		item = new HashMap<String, Integer>();
		item.put("drawable",R.drawable.ibw06); 
		item.put("type", 4);
		items.add(item);

		item = new HashMap<String, Integer>();
		item.put("drawable",R.drawable.s3); 
		item.put("type", 11);
		items.add(item);

		item = new HashMap<String, Integer>();
		item.put("drawable",R.drawable.watch); 
		item.put("type", 3);
		items.add(item);		
		 
		item = new HashMap<String, Integer>();
		item.put("drawable",R.drawable.sj5); 
		item.put("type", 9);
		items.add(item);		
		 
		item = new HashMap<String, Integer>();
		item.put("drawable",R.drawable.mini_); 
		item.put("type", 2);
		items.add(item);		
		
		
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
		return position;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StyleHolder holder;
		if (convertView == null) {
			LayoutInflater mInflater = LayoutInflater.from(context);
			// Inflated with a null parent, so the inflater does not apply layout params from the
			// row XML root.
			convertView = mInflater.inflate(R.layout.lv_apk, null);

			holder = new StyleHolder(this);
			holder.button = (Button) convertView.findViewById(R.id.apk);
			holder.label = (TextView) convertView.findViewById(R.id.label); 

			convertView.setTag(holder);
		} else {
			holder = (StyleHolder) convertView.getTag();
		}
 

		HashMap item = (HashMap) items.get(position);

		int type = (Integer) item.get("type");
		// The noneType entry shows the go_to_choose text on its button and no label. Other entries
		// show their model name as the label and leave the button text empty so the preview image
		// shows.
		if(type == noneType){
			holder.label.setText(""); 
			holder.button.setText(context.getString(R.string.go_to_choose));
		}
		else{ 
			holder.label.setText(AppUtils.getPhoneModelName(context, type));
			holder.button.setText("");
		}

		// The drawable id is stored as an Integer and is read back through its string form.
		holder.button.setBackgroundResource(Integer.parseInt(item.get(
				"drawable").toString()));
		// A new listener is attached on every bind and replaces the one from the row's previous
		// position, so clicks follow the entry now shown.
		holder.button.setOnClickListener(new StyleClickListener(this, type));
 
 
		return convertView;
	}
 
	
}
