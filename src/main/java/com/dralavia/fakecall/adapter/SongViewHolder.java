/*
 * Caches a song row's name view so getView finds it only once per row.
 */
package com.dralavia.fakecall.adapter;

import android.widget.TextView;

class SongViewHolder {
	TextView songNameView;
}
