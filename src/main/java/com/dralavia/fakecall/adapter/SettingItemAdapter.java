/*
 * Backs a settings list with a caller-owned ArrayList of SettingItem that every call reads live,
 * so the list must not change without notifying the adapter. getView reuses a recycled row when
 * the ListView passes one and inflates setting_item otherwise. It then fills the icon, title and
 * subtitle from the item at that position.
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
import com.dralavia.fakecall.obj.SettingItem;

import java.util.ArrayList;

/**
 * Rows of the settings screen: icon, title and an optional subtitle.
 */
public class SettingItemAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, and getCount, getItem and getView all index it directly.
     */
    private ArrayList<SettingItem> items;

    public SettingItemAdapter(Context context, ArrayList<SettingItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the row itself, and parent only
            // supplies layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.setting_item, parent, false);
        }
        SettingItem item = items.get(position);
        ((ImageView) convertView.findViewById(R.id.icon)).setImageResource(item.getIcon());
        ((TextView) convertView.findViewById(R.id.title)).setText(item.getId());
        TextView subtitle = (TextView) convertView.findViewById(R.id.sub_title);
        // Set both ways because a recycled row may have had its subtitle hidden.
        subtitle.setVisibility(item.getSubtitle().equals("") ? View.GONE : View.VISIBLE);
        // An empty subtitle is still set as text, so a recycled row never keeps an older value.
        subtitle.setText(item.getSubtitle());
        return convertView;
    }
}
