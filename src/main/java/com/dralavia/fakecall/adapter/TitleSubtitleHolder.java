/*
 * Caches the title and subtitle views of one row, reused through the view tag.
 */
package com.dralavia.fakecall.adapter;

import android.widget.TextView;

class TitleSubtitleHolder {
	final TitleSubtitleAdapter adapter;
	TitleSubtitleHolder(TitleSubtitleAdapter adapter) {
		this.adapter = adapter;
	}
	public TextView title;
	public TextView subtitle;
}
