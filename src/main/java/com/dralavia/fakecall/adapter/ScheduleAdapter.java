/*
 * Shows ScheduledItem entries in ScheduleActivity's list, one row each with an icon for the type,
 * a label, a time and a date. Rows are recycled through a ScheduleHolder kept in the view tag.
 * Each time a row is bound, the time and date are formatted with the locale that AppUtils applies
 * for the app's chosen language.
 */
package com.dralavia.fakecall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.menu.ScheduleActivity;
import com.dralavia.fakecall.obj.ScheduledItem;
import com.dralavia.fakecall.util.AppUtils;
import com.dralavia.fakecall.util.DateFormatter;

import java.util.ArrayList;

public class ScheduleAdapter extends BaseAdapter {
	private ScheduleActivity activity;
	private ArrayList items;

	public ScheduleAdapter(ScheduleActivity activity, ArrayList items) {
		this.activity = activity;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScheduleHolder holder;
		if (convertView == null) {
			LayoutInflater mInflater = LayoutInflater.from(activity);
			convertView = mInflater.inflate(R.layout.lv_schedule, null);
			holder = new ScheduleHolder(this);
			holder.name = (TextView) convertView.findViewById(R.id.tv_schedule);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.date = (TextView) convertView.findViewById(R.id.tv_date);
			convertView.setTag(holder);
		} else {
			holder = (ScheduleHolder) convertView.getTag();
		}

		ScheduledItem item = (ScheduledItem) items.get(position);
		// Type 0 shows the call icon and type 1 the SMS icon. Any other type leaves whatever icon
		// the recycled row showed before.
		switch (item.getType()) {
		case 0:
			holder.icon.setImageResource(R.drawable.schedule_icon_call);
			break;
		case 1:
			holder.icon.setImageResource(R.drawable.schedule_icon_sms);
			break;
		}
		// An empty content is replaced by the target, or by the text_message string when the
		// target is empty too. The item itself is changed, so the fallback stays for later binds.
		if (item.getContent().equals("")) {
			if (item.getTarget().equals("")) {
				item.setContent(activity.getString(R.string.text_message));
			} else {
				item.setContent(item.getTarget());
			}
		}
		holder.name.setText(item.getContent());

		// applyLocale is called once for the time line and again for the date line on every bind.
		holder.time.setText(DateFormatter.formatTime(item.getTime(), AppUtils.applyLocale(activity, AppUtils.getLanguage(activity))));
		holder.date.setText(DateFormatter.formatDate(activity, item.getTime(), AppUtils.applyLocale(activity, AppUtils.getLanguage(activity))));
		return convertView;
	}

}
