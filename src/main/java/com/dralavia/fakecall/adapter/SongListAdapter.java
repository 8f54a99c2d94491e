/*
 * Supplies a list widget with one row per song map, showing its "songName" entry. The row at
 * selectedPosition gets a fixed highlight color and every other row is black. getView reuses
 * recycled rows through a SongViewHolder kept as the row's tag, so child lookups happen only when
 * a row is first inflated.
 */
package com.dralavia.fakecall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralavia.fakecall.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SongListAdapter extends BaseAdapter{
	private Context context;
	private ArrayList songs;
	public SongListAdapter(Context context, ArrayList songs){
		this.context = context;
		this.songs = songs;
	}
	/**
	 * -1 matches no row, because positions start at 0, so nothing is highlighted until a position
	 * is set.
	 */
	private int selectedPosition = -1;
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
	@Override
	public int getCount() {
		return songs.size();
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SongViewHolder songViewHolder;
		View songView = null;
		// A null convertView means no recycled row is available, so a new row is inflated and its
		// holder is attached as the tag for later reuse.
		if (convertView == null) {
			LayoutInflater layoutInflater = LayoutInflater.from(context);
			songView = layoutInflater.inflate(R.layout.select_song_item, null);
			songViewHolder = new SongViewHolder();
			songViewHolder.songNameView = (TextView)songView.findViewById(R.id.song_name);
			songView.setTag(songViewHolder);
		} else {
			songView = convertView;
			songViewHolder = (SongViewHolder) convertView.getTag();
		}
		// Each element must be a HashMap with a non-null "songName" value, or the toString call
		// below throws.
		HashMap songHashMap = (HashMap) songs.get(position);
		songViewHolder.songNameView.setText(songHashMap.get("songName").toString());
		// Highlight the selected song
		if (position == selectedPosition) {
			songView.setBackgroundColor(Color.parseColor("#27AD19"));
		} else {
			songView.setBackgroundColor(Color.BLACK);
		}
		return songView;
	}
}
