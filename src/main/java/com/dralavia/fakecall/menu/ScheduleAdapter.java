/*
 * List adapter for the schedule screen, showing stored calls and messages in one list. The
 * constructor rebuilds the activity's shared scheduleItems: it loads call records and appends
 * messages. It turns each row map into a ScheduleItem, sorts with VoiceSortComparator and writes
 * the rows back as new maps, so list positions index scheduleItems directly. getView draws call
 * rows in red and message rows in white with a shadow. The delete dialog reads the same list by
 * position.
 */
package com.dralavia.fakecall.menu;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.util.MediaUtils;
import com.dralavia.fakecall.util.ScheduleItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ScheduleAdapter extends BaseAdapter {
	
	final ScheduleActivity activity;
	/**
	 * Shadow for message rows in getView: radius 1, offset (0, 1), colour shadowColor.
	 */
	private float shadowRadius;
	private float shadowDx;
	private float shadowDy;
	private String shadowColor;
	private String highlightColor;
	
	public ScheduleAdapter(ScheduleActivity activity) {
		super();
		this.activity = activity;
		shadowRadius = 1.0F;
		shadowDx = 0.0F;
		shadowDy = 1.0F;
		shadowColor = "#FF000000";
		highlightColor = "#FFFFFFCC";
		// Messages are appended after the call records, in the list getRecords returned.
		activity.scheduleItems = activity.callStore.getRecords();
		List messages = activity.callStore.getMessages();
		
		for (int i = 0; i < messages.size(); i++) {
			activity.scheduleItems.add((Map) messages.get(i));
		}
		
		ArrayList sorted = new ArrayList();
		// Each map needs numeric strings under DATE_VALUE and ID; a missing or non-numeric value
		// throws from this constructor.
		for (int i = 0; i < activity.scheduleItems.size(); i++) {
			Map map = (Map) activity.scheduleItems.get(i);
			ScheduleItem scheduleItem = new ScheduleItem();
			scheduleItem.dateValue = Long.parseLong(((String) map.get("DATE_VALUE")).toString());
			scheduleItem.id = Integer.parseInt(((String) map.get("ID")).toString());
			scheduleItem.uuid = (String) map.get("UUID");
			scheduleItem.photo = (String) map.get("PHOTO");
			scheduleItem.name = (String) map.get("NAME");
			scheduleItem.date = (String) map.get("DATE");
			scheduleItem.time = (String) map.get("TIME");
			scheduleItem.voice = (String) map.get("VOICE");
			scheduleItem.repeat = (String) map.get("REPEAT");
			sorted.add(scheduleItem);
		}

		// Rebuilt rows drop DATE_VALUE, and ID becomes String.valueOf of the parsed int; for
		// example, "007" comes back as "7".
		Collections.sort(sorted, new VoiceSortComparator());
		// Clearing and refilling keeps the same list object the activity holds, so the activity
		// sees the sorted order.
		activity.scheduleItems.clear();
		for (int i = 0; i < sorted.size(); i++) {
			ScheduleItem scheduleItem = (ScheduleItem) sorted.get(i);
			HashMap row = new HashMap();
			row.put("ID", String.valueOf(scheduleItem.id));
			row.put("UUID", scheduleItem.uuid);
			row.put("PHOTO", scheduleItem.photo);
			row.put("NAME", scheduleItem.name);
			row.put("DATE", scheduleItem.date);
			row.put("TIME", scheduleItem.time);
			row.put("VOICE", scheduleItem.voice);
			row.put("REPEAT", scheduleItem.repeat);
			activity.scheduleItems.add(row);
		}

	}

	@Override
	public final int getCount() {
		return activity.scheduleItems.size();
	}

	@Override
	public final Object getItem(int index) {
		return null;
	}

	@Override
	public final long getItemId(int index) {
		// Row ids are the parsed ID strings; for example, "12" gives 12L.
		return Long.parseLong(((String) ((Map) activity.scheduleItems.get(index)).get("ID")).toString());
	}

	@Override
	public final View getView(int index, View convertView, ViewGroup parent) {
		ScheduleViewHolder scheduleViewHolder;
		// A new row inflates the layout once and caches its five TextViews in a ScheduleViewHolder
		// tag; a recycled row reads that holder back.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.schedule_list_layout, null);
			scheduleViewHolder = new ScheduleViewHolder(this);
			scheduleViewHolder.nameText = (TextView)convertView.findViewById(R.id.scheduleListNameText);
			scheduleViewHolder.dateText = (TextView)convertView.findViewById(R.id.scheduleListDateText);
			scheduleViewHolder.timeText = (TextView)convertView.findViewById(R.id.scheduleListTimeText);
			scheduleViewHolder.voiceText = (TextView)convertView.findViewById(R.id.scheduleListVoiceText);
			scheduleViewHolder.repeatText = (TextView)convertView.findViewById(R.id.scheduleListRepeatText);
			convertView.setTag(scheduleViewHolder);
		} else {
			scheduleViewHolder = (ScheduleViewHolder)convertView.getTag();
		}

		Map map = (Map) activity.scheduleItems.get(index);
		// UUID "0" marks a message row: white text with a shadow and no date. Call rows use red.
		if (!((String) map.get("UUID")).toString().equals("0")) {
			scheduleViewHolder.nameText.setText((CharSequence) map.get("NAME"));
			scheduleViewHolder.dateText.setText((CharSequence) map.get("DATE"));
			scheduleViewHolder.timeText.setText((CharSequence) map.get("TIME"));
			// The voice column shows MediaUtils.getSongName of the VOICE path; a missing VOICE
			// throws on toString.
			scheduleViewHolder.voiceText.setText(MediaUtils.getSongName(((String) map.get("VOICE")).toString()));
			scheduleViewHolder.repeatText.setText((CharSequence) map.get("REPEAT"));
			scheduleViewHolder.nameText.setTextColor(Color.RED);
			scheduleViewHolder.dateText.setTextColor(Color.RED);
			scheduleViewHolder.timeText.setTextColor(Color.RED);
			scheduleViewHolder.voiceText.setTextColor(Color.RED);
			scheduleViewHolder.repeatText.setTextColor(Color.RED);
		} else {
			scheduleViewHolder.nameText.setText((CharSequence) map.get("NAME"));
			// The date is blanked because a recycled view may still hold a call row's date.
			scheduleViewHolder.dateText.setText("");
			scheduleViewHolder.timeText.setText((CharSequence) map.get("TIME"));
			scheduleViewHolder.voiceText.setText(MediaUtils.getSongName(((String) map.get("VOICE")).toString()));
			scheduleViewHolder.repeatText.setText((CharSequence) map.get("REPEAT"));
			scheduleViewHolder.nameText.setTextColor(Color.WHITE);
			scheduleViewHolder.dateText.setTextColor(Color.WHITE);
			scheduleViewHolder.timeText.setTextColor(Color.WHITE);
			scheduleViewHolder.voiceText.setTextColor(Color.WHITE);
			scheduleViewHolder.repeatText.setTextColor(Color.WHITE);
			// "#FF000000" is opaque black, parsed again for each text view on every bind.
			scheduleViewHolder.nameText.setShadowLayer(shadowRadius, shadowDx, shadowDy, Color.parseColor(shadowColor));
			scheduleViewHolder.dateText.setShadowLayer(shadowRadius, shadowDx, shadowDy, Color.parseColor(shadowColor));
			scheduleViewHolder.timeText.setShadowLayer(shadowRadius, shadowDx, shadowDy, Color.parseColor(shadowColor));
			scheduleViewHolder.voiceText.setShadowLayer(shadowRadius, shadowDx, shadowDy, Color.parseColor(shadowColor));
			scheduleViewHolder.repeatText.setShadowLayer(shadowRadius, shadowDx, shadowDy, Color.parseColor(shadowColor));
		}

		return convertView;
	}
}
