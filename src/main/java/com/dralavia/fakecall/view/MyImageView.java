/*
 * Plain ImageView that also keeps the last string passed to setPosition; loading, scaling and
 * drawing the image all come from ImageView.
 */
package com.dralavia.fakecall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView for caller and contact photos. Each screen names the place it shows the photo with
 * setPosition.
 */
public class MyImageView extends ImageView {

	private String position;

	public MyImageView(Context context) {
		super(context);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPosition(String position) {
		this.position = position;
	}
}
