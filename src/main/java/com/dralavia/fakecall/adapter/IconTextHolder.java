/*
 * Caches the icon and text views of one icon-text row, kept as that row's view tag.
 */
package com.dralavia.fakecall.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class IconTextHolder {
	final IconTextAdapter adapter;
	IconTextHolder(IconTextAdapter adapter) {
		this.adapter = adapter;
	}
	public ImageView icon;
	public TextView text;
}
