/*
 * Feeds an AlertDialog list with seven incoming-call screen styles, each row showing the style's
 * image on a button and its name underneath. Tapping a row's image saves the row position plus one
 * under "call_page" in the "rate" preferences, closes the dialog, and writes the style name onto
 * the button given to the constructor. Utils.getCallPageName reads that number back. Its index 0
 * is the default text, and 1 to 7 hold these same names in the same order. The order of entries in
 * the initializer therefore decides the stored value.
 */
package com.dralavia.fakecall.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dralavia.fakecall.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectCallPageAdapter  extends BaseAdapter{

	private Context context;
	private AlertDialog dialog;
	private Button button;
	public SelectCallPageAdapter(Context context,AlertDialog dialog,Button button) {
		 this.context = context;
		 this.dialog = dialog;
		 this.button = button;
	}
	@Override
	public int getCount() {
		// Always seven, the entries added by the instance initializer below.
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}
	
	/**
	 * Each map holds a "name" String and a "drawable" resource id, stored as an Integer. List
	 * position plus one is the value saved to preferences.
	 */
	private ArrayList<HashMap<String, Object>> arrayList = new ArrayList<HashMap<String, Object>>();
	
	
	{
		
		// Order must stay in step with Utils.getCallPageName. For example, "HTC" sits at position
		// 3, is saved as 4, and callPage[4] reads back as "HTC".
		HashMap<String, Object> hash16 = new HashMap<String, Object>();
		hash16.put("name", "android_1.6");
		hash16.put("drawable", R.drawable.coming_call_16);
		arrayList.add(hash16);
		
		HashMap<String, Object> hash22 = new HashMap<String, Object>();
		hash22.put("name", "android_2.2");
		hash22.put("drawable", R.drawable.coming_call_22);
		arrayList.add(hash22);
		
		HashMap<String, Object> hash40 = new HashMap<String, Object>();
		hash40.put("name", "android_4.0");
		hash40.put("drawable", R.drawable.coming_call_40);
		arrayList.add(hash40);
		
		HashMap<String, Object> hashhtc = new HashMap<String, Object>();
		hashhtc.put("name", "HTC");
		hashhtc.put("drawable", R.drawable.coming_call_htc);
		arrayList.add(hashhtc);
		
		HashMap<String, Object> hashsamsungold = new HashMap<String, Object>();
		hashsamsungold.put("name", "samsung_old");
		hashsamsungold.put("drawable", R.drawable.coming_call_samsung_old);
		arrayList.add(hashsamsungold);
		
		HashMap<String, Object> hashsamsungnew = new HashMap<String, Object>();
		hashsamsungnew.put("name", "samsung_new");
		hashsamsungnew.put("drawable", R.drawable.coming_call_samsung_new);
		arrayList.add(hashsamsungnew);
		
		HashMap<String, Object> samsung_gs3 = new HashMap<String, Object>();
		samsung_gs3.put("name", "samsung_gs3");
		samsung_gs3.put("drawable", R.drawable.coming_call_gs3);
		arrayList.add(samsung_gs3);
		
	}
	

	@Override
	public View getView( final int position, View convertView, ViewGroup parent) {

		 // Inflates and looks up the two views only for a new row. A recycled row gets its holder
		 // back from the tag.
		 ViewHolder vh = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.select_call_page_adapter,null);
				vh = new ViewHolder();
			vh.pic = (Button) convertView
						.findViewById(R.id.select_call_pic_adapter);
			
			vh.name = (TextView)convertView.findViewById(R.id.selet_call_name_adapter);

			convertView.setTag(vh);

		} else {
				vh = (ViewHolder) convertView.getTag();
			}
		final HashMap<String, Object>   hashMap = arrayList.get(position);
		// The resource id is an Integer in the map, so the toString and parseInt round trip gives
		// back the same id.
		vh.pic.setBackgroundResource(Integer.parseInt(hashMap.get("drawable").toString()));
		// A fresh listener is set on every bind, so a recycled row always acts on its current
		// position and map rather than the one it first showed.
		vh.pic.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					
					  // Tapping the first entry, "android_1.6", at position 0 saves 1.
					  setSharedPreferences(position + 1);
				      dialog.dismiss();
				      button.setText( hashMap.get("name").toString());
					
			}
		});
		vh.name.setText(hashMap.get("name").toString());
		return convertView;
	}

	
	/* 保存通话界面风格的序列号*/
	private void setSharedPreferences(int callIndex) {
		Log.e("callIndex", callIndex+"");	
		SharedPreferences prefs = context.getSharedPreferences("rate", Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = prefs.edit();
	    // The "rate" file and "call_page" key must match what Utils.getCallPageIndex reads. commit
	    // writes synchronously.
	    editor.putInt("call_page", callIndex);	
	    editor.commit();
	   
	}
	
	/**
	 * Holds one row's name label and image button. Inside this adapter it shadows the
	 * package-level ViewHolder.
	 */
	class ViewHolder {

		TextView name;
		Button pic;
	}
}
