/*
 * Package-level holder for a row's name label, separate from the adapter's inner holder.
 */
package com.dralavia.fakecall.adapter;

import android.widget.TextView;

class ViewHolder {

	TextView name;
}
