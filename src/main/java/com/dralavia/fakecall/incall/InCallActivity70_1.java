/*
 * Shows an incoming-call screen with the caller's name or number, a circular photo, and answer and
 * reject buttons. onCreate inflates the layout, logs an analytics event, stores itself in the
 * static instance and then fills the views from the record map through initViews. Reject hands off
 * to onCallEnded from the base class. Answer starts InCallActivity70_2 with the same call id and
 * widget flag, then moves this task to the back. This activity is not finished here;
 * InCallActivity70_2 finishes it through instance when it is destroyed.
 */
package com.dralavia.fakecall.incall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.Chronometer;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.Glide;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.util.AnalyticsTracker;
import com.dralavia.fakecall.util.ScreenUtil;
import com.dralavia.fakecall.view.MyImageView;

public class InCallActivity70_1 extends IncallBaseActivity implements View.OnClickListener {

	/**
	 * Set at construction and again in onCreate, and cleared in onDestroy.
	 * InCallActivity70_2.onDestroy reads it to finish this screen.
	 */
	public static InCallActivity70_1 instance = null;

	/** 固定取到用来结束页面
	 * **/
	public InCallActivity70_1() {
		instance = this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.incalllayout70_1);
		AnalyticsTracker.logEvent(this, "ui android 70_1");

		instance = this;

		initViews();

		TextView now = (TextView) findViewById(R.id.now);
		now.setText(getString(R.string.now).toLowerCase());

		// Both buttons use this activity as their click listener, and onClick tells them apart by
		// view id.
		RelativeLayout answerLayout = (RelativeLayout) findViewById(R.id.answer_layout);
		answerLayout.setOnClickListener(this);
		TextView answer = (TextView) findViewById(R.id.answer);
		answer.setText(getString(R.string.answer).toUpperCase());

		RelativeLayout rejectLayout = (RelativeLayout) findViewById(R.id.reject_layout);
		rejectLayout.setOnClickListener(this);
		TextView reject = (TextView) findViewById(R.id.reject);
		reject.setText(getString(R.string.android_7_reject).toUpperCase());
	}


	/**
	 * Binds the base-class view fields to this layout and fills them. record must already hold
	 * String values under NAME and NUMBER, because both are cast and compared with no null check.
	 */
	private void initViews() {
		nameText = (TextView) findViewById(R.id.name);
		numberText = (TextView) findViewById(R.id.number);
		callTimer = (Chronometer) findViewById(R.id.time_view);
		photoView = (MyImageView) findViewById(R.id.head_photo);
		photoView.setPosition("android 7.1_receive");
		fullscreenBlack = (RelativeLayout) findViewById(R.id.full_screen_layout);

		// name number 设置
		if (((String) record.get("NAME")).equals("")) {
			nameText.setText(((String) record.get("NUMBER")));
			numberText.setText(R.string.incall_incoming_call);
		} else {
			nameText.setText(((String) record.get("NAME")));
			if (!((String) record.get("NUMBER")).equals("")) {
				numberText.setText(((String) record.get("NUMBER")));
			}
		}

		// 设置头像
		int size = (int) (40 * ScreenUtil.getDensity(this));
		// If no photo bitmap comes back at this size, the default image is loaded instead of
		// getPhotoModel().
		if (loadPhoto(size, size) == null) {
			Glide
					.with(this)
					.load(R.drawable.android_60x_img_no_image)
					.asBitmap()
					.placeholder(R.drawable.android_60x_img_no_image)
					.override(size, size)
                    .centerCrop()
					.into(new BitmapImageViewTarget(photoView) {
						// The decoded bitmap is wrapped in a circular drawable instead of being
						// set directly. Null or recycled bitmaps are skipped, so the view keeps
						// what it already shows.
						@Override
						protected void setResource(Bitmap resource) {
							if (resource != null) {
								if (!resource.isRecycled()) {
									final RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(
											getResources(), resource);
									circularBitmapDrawable.setCircular(true);
									photoView.setImageDrawable(circularBitmapDrawable);
								}
							}
						}
					});
		} else {
			Glide
					.with(this)
					.load(getPhotoModel())
					.asBitmap()
					.placeholder(R.drawable.android_60x_img_no_image)
					.override(size, size)
                    .centerCrop()
					.into(new BitmapImageViewTarget(photoView) {
						// Same circular wrapping as the default-image branch, applied to the
						// caller's photo.
						@Override
						protected void setResource(Bitmap resource) {
							if (resource != null) {
								if (!resource.isRecycled()) {
									final RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(
											getResources(), resource);
									circularBitmapDrawable.setCircular(true);
									photoView.setImageDrawable(circularBitmapDrawable);
								}
							}
						}
					});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.reject_layout: {
				onCallEnded();
				break;
			}
			case R.id.answer_layout: {
				// The answered screen gets the same call id and the isWidget flag this screen was
				// started with, which defaults to false. The answer extra is set to true.
				Intent intent = new Intent(InCallActivity70_1.this, InCallActivity70_2.class);
				intent.putExtra("ID", callId);
				intent.putExtra("isWidget", getIntent().getBooleanExtra("isWidget", false));
				intent.putExtra("answer", true);
				startActivity(intent);
				// Exceptions from moveTaskToBack are caught and printed. The new screen has
				// already been started by this point.
				try {
					moveTaskToBack(false);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			default:
				break;
		}
	}

	@Override
	public void onDestroy() {
		// Clears instance only while it still points at this object, so an instance set later by
		// another construction is not wiped.
		if (instance == this)
			instance = null;
		super.onDestroy();
	}
}
