/*
 * Adds nothing to MyImageView beyond its two constructors; any rounding comes from the drawable it
 * is given.
 */
package com.dralavia.fakecall.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round caller photo. The screen gives it an already rounded drawable.
 */
public class CircleImageView extends MyImageView {

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
