/*
 * Shows an incoming-call screen in a vendor style, then turns it into the in-call screen inside
 * the same activity. The call is answered by tapping the answer button or by dragging the slider
 * far enough right. It is rejected by a tap or by dragging far enough left. onCallConnected
 * resizes the photo and spacer views, fills name and number from the record map, hides the answer
 * controls and shows the timer and end-call bar. onCallEnded runs the base handling and then
 * finishes the activity. The slider only reacts while the base-class ringing flag is set.
 */
package com.dralavia.fakecall.incall;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.Glide;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.util.ScreenUtil;
import com.dralavia.fakecall.view.CircleImageView;

public class InCallActivityAsus extends IncallBaseActivity implements View.OnClickListener {

	/**
	 * Spacer images whose heights set the gaps above the photo and the name. onCallConnected
	 * resizes them.
	 */
	private ImageView headPhotoMarginTop;
	private ImageView nameMarginTop;
	private ImageView backgroundImage;
	private TextView incomingText;
	private LinearLayout receiveLayout;
	private RelativeLayout animBackground;
	private ImageView animView;
	private LinearLayout endCallLayout;
	private LinearLayout speakerLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.incalllayout_asus);

		TextView networkTv = (TextView) findViewById(R.id.network);
		networkTv.setText(("SIM 1 " + getOperatorName()).toUpperCase());
		headPhotoMarginTop = (ImageView) findViewById(R.id.head_photo_mar_top);
		nameMarginTop = (ImageView) findViewById(R.id.name_mar_top);
		backgroundImage = (ImageView) findViewById(R.id.backg);

		incomingText = (TextView) findViewById(R.id.incomingTV);
		photoView = (CircleImageView) findViewById(R.id.photoIV);
		photoView.setPosition("asus");
		nameText = (TextView) findViewById(R.id.nameTV);
		numberText = (TextView) findViewById(R.id.numberTV);
		callTimer = (Chronometer) findViewById(R.id.time);

		receiveLayout = (LinearLayout) findViewById(R.id.receive_layout);
		receiveLayout.setVisibility(View.VISIBLE);
		animBackground = (RelativeLayout) findViewById(R.id.anim_backg);

		animView = (ImageView) findViewById(R.id.anim);

		ImageView answer = (ImageView) findViewById(R.id.answer);
		answer.setOnClickListener(this);
		ImageView reject = (ImageView) findViewById(R.id.reject);
		reject.setOnClickListener(this);

		endCallLayout = (LinearLayout) findViewById(R.id.endcall_layout);
		// Hidden until answered. onCallConnected shows it.
		endCallLayout.setVisibility(View.GONE);
		// Separate from endCallLayout above. This end_call_layout view takes the click, while
		// endcall_layout is the one shown and hidden.
		LinearLayout endCallButton = (LinearLayout) findViewById(R.id.end_call_layout);
		endCallButton.setOnClickListener(this);
		fullscreenBlack = (RelativeLayout) findViewById(R.id.incall_fullscreen_black);

		speakerLayout = (LinearLayout) findViewById(R.id.speaker_layout);
		speakerLayout.setOnClickListener(this);

		// Glide decodes to a bitmap so setResource can wrap it in a circular drawable. A null or
		// recycled bitmap leaves whatever the view already shows.
		Glide
				.with(this)
				.load(getPhotoModel())
				.asBitmap()
				.placeholder(R.drawable.asus_ep_phone_default_pic_big_mid_n)
                .centerCrop()
				.into(new BitmapImageViewTarget(photoView) {
					@Override
					protected void setResource(Bitmap resource) {
						if (resource != null) {
							if (!resource.isRecycled()) {
								final RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
								circularBitmapDrawable.setCircular(true);
								photoView.setImageDrawable(circularBitmapDrawable);
							}
						}
					}
				});

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.reject: {
				onCallEnded();
				break;
			}
			case R.id.answer: {
				onCallConnected();
				break;
			}
			case R.id.speaker_layout: {
				toggleSpeaker();
				// The background is picked from the state after toggling, so it matches the new
				// speaker mode.
				if (isSpeakerOn()) {
					speakerLayout.setBackgroundResource(R.drawable.asus_fab_blue);
				} else {
					speakerLayout.setBackgroundResource(R.drawable.asus_on_hold_on);
				}
				break;
			}
			// The end-call button and the reject button both end the call the same way.
			case R.id.end_call_layout: {
				onCallEnded();
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Drives the answer and reject slider from touches the activity receives directly. It returns
	 * true for every event, including events that arrive when not ringing.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		if (ringing) {
			int x;
			int y;
			x = (int) event.getX();
			y = (int) event.getY();
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// 145dp is the centre of the 290dp slider track, so lifting the finger snaps the
				// handle back to the middle.
				layoutSlider(animView, (int) (145 * ScreenUtil.getDensity(this)));
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				// Only moves inside a band near the bottom are followed. The band starts 100dp
				// plus the handle height above the screen's bottom edge.
				if (y > (ScreenUtil.getScreenHeight(this) - animView.getHeight() - 100 * ScreenUtil.getDensity(this))) {
					if (x > (ScreenUtil.getScreenWidth(this) / 2)) {
						// Crossing 122.5dp right of the screen centre clamps x there and answers;
						// the mirrored limit on the left rejects. At density 2 on a 1080 px wide
						// screen, the answer point is 540 + 245 = 785 px and the reject point is
						// 540 - 245 = 295 px.
						if (x >= (ScreenUtil.getScreenWidth(this) / 2 + 122.5f * ScreenUtil.getDensity(this))) {
							x = (int) (ScreenUtil.getScreenWidth(this) / 2 + 122.5f * ScreenUtil.getDensity(this));
							onCallConnected();
						}
					} else {
						if (x <= (ScreenUtil.getScreenWidth(this) / 2 - 122.5f * ScreenUtil.getDensity(this))) {
							x = (int) (ScreenUtil.getScreenWidth(this) / 2 - 122.5f * ScreenUtil.getDensity(this));
							onCallEnded();
						}
					}

					// Converts screen x into a position inside the 290dp track, whose left edge
					// sits at (screenWidth - 290dp) / 2. With width 1080 and density 2 the track
					// starts at 250 px, so x = 785 gives 535 px, which is 145dp + 122.5dp.
					layoutSlider(animView, (int)
							(x - (ScreenUtil.getScreenWidth(this) - 290 * ScreenUtil.getDensity(this)) / 2));
				}
			}
		}
		return true;
	}


	/**
	 * Centres the view horizontally on pos at the top of its parent, using its current size. It
	 * positions the view directly with View.layout, so a later layout pass of the parent can move
	 * it back.
	 */
	private void layoutSlider(ImageView view, int pos) {
		view.layout(pos - view.getWidth() / 2, 0, pos + view.getWidth() / 2, view.getHeight());
	}

	@Override
	public void onCallConnected() {
		super.onCallConnected();
        // The photo grows to a 160dp square, and the spacers above the photo and the name become
        // 16dp and 10dp tall.
        ViewGroup.LayoutParams layoutParams;
        layoutParams = photoView.getLayoutParams();
		layoutParams.width = (int) (160 * ScreenUtil.getDensity(this));
		layoutParams.height = (int) (160 * ScreenUtil.getDensity(this));
		photoView.setLayoutParams(layoutParams);

		layoutParams = headPhotoMarginTop.getLayoutParams();
		layoutParams.width = 2;
		layoutParams.height = (int) (16 * ScreenUtil.getDensity(this));
		headPhotoMarginTop.setLayoutParams(layoutParams);

		layoutParams = nameMarginTop.getLayoutParams();
		layoutParams.width = 2;
		layoutParams.height = (int) (10 * ScreenUtil.getDensity(this));
		nameMarginTop.setLayoutParams(layoutParams);

		// Name and number are hidden first and shown only when the record holds a non-empty value.
		// TextUtils.isEmpty also treats null as empty.
		nameText.setVisibility(View.GONE);
		numberText.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(((String) record.get("NAME")))) {
			nameText.setVisibility(View.VISIBLE);
			nameText.setText(((String) record.get("NAME")));
		}

		if (!TextUtils.isEmpty(((String) record.get("NUMBER")))) {
			numberText.setVisibility(View.VISIBLE);
			numberText.setText(((String) record.get("NUMBER")));
		}

		incomingText.setVisibility(View.VISIBLE);
		// The answer and reject controls are removed once connected, so the slider view is no
		// longer visible.
		receiveLayout.setVisibility(View.GONE);

		callTimer.setVisibility(View.VISIBLE);
		endCallLayout.setVisibility(View.VISIBLE);

	}

	@Override
	public void onCallEnded() {
		// After the base handling, finish closes this screen.
		super.onCallEnded();
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		// On each resume, the number line is hidden when the record's number is empty.
		if (record != null) {
			if (((String) record.get("NUMBER")).equals("")) {
				numberText.setVisibility(View.GONE);
			}
		}
	}
}
