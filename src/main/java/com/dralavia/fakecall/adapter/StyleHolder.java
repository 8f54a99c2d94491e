/*
 * Caches the preview button and label of one style row, kept as that row's view tag.
 */
package com.dralavia.fakecall.adapter;

import android.widget.Button;
import android.widget.TextView;

class StyleHolder {
	final ScreenStyleAdapter adapter;
	StyleHolder(ScreenStyleAdapter adapter) {
		this.adapter = adapter;
	}
	public Button button;
	public TextView label;
}
