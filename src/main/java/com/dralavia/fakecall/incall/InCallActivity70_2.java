/*
 * Shows the answered-call screen with the caller photo, a running call timer, end call and a
 * speaker toggle. onCreate binds the base-class views and gives the screen its pre-answer look:
 * photo hidden, hold hidden, speaker not clickable and blue icons. onResume starts the receive
 * animation if ringing and then calls onCallConnected, which switches every one of those views to
 * the answered look. onDestroy releases the animation and finishes InCallActivity70_1 through its
 * static instance, so both screens close together.
 */
package com.dralavia.fakecall.incall;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.view.Android44ReceiveAnim;
import com.dralavia.fakecall.view.MyImageView;

/**
 * Answered-call screen opened from InCallActivity70_1. Speaker, hold and end-call controls stay
 * inactive or hidden until onCallConnected runs.
 */
public class InCallActivity70_2 extends IncallBaseActivity implements View.OnClickListener {

	/**
	 * Ringing animation. It is started in onResume only while ringing, stopped in onPause and
	 * onCallConnected, and released in onDestroy.
	 */
	private Android44ReceiveAnim receiveAnim;
	private RelativeLayout speakerLayout;
	private RelativeLayout holdLayout;
	private RelativeLayout endCallLayout;

	private ImageView speakerIcon;
	private ImageView micIcon;
	private ImageView keyboardIcon;
	private ImageView addCallIcon;
	private TextView incomingCallText;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.incalllayout70_2);

		nameText = (TextView) findViewById(R.id.name);
		numberText = (TextView) findViewById(R.id.number);
		callTimer = (Chronometer) findViewById(R.id.time_view);
		incomingCallText = (TextView) findViewById(R.id.incoming_call);
		photoView = (MyImageView) findViewById(R.id.head_photo);
		photoView.setPosition("android 7.0_answer");
		// 动画时不显示图片
		photoView.setVisibility(View.INVISIBLE);
		fullscreenBlack = (RelativeLayout) findViewById(R.id.full_screen_layout);

		receiveAnim = (Android44ReceiveAnim) findViewById(R.id.receive_anim);

		endCallLayout = (RelativeLayout) findViewById(R.id.end_call_layout);
		endCallLayout.setOnClickListener(this);

		speakerLayout = (RelativeLayout) findViewById(R.id.speaker_layout);
		speakerLayout.setOnClickListener(this);
		// Stays unclickable until onCallConnected, so the speaker cannot be toggled before
		// answering.
		speakerLayout.setClickable(false);

		holdLayout = (RelativeLayout) findViewById(R.id.hold_layout);
		// Removed from the layout before answering; onCallConnected makes it visible again.
		holdLayout.setVisibility(View.GONE);

		speakerIcon = (ImageView) findViewById(R.id.speaker);
		micIcon = (ImageView) findViewById(R.id.mic);
		keyboardIcon = (ImageView) findViewById(R.id.keyboard);
		addCallIcon = (ImageView) findViewById(R.id.add_call);

		// Blue tint before answering. onCallConnected replaces it with white.
		speakerIcon.setColorFilter(Color.parseColor("#35A0DA"), PorterDuff.Mode.SRC_ATOP);
		micIcon.setColorFilter(Color.parseColor("#35A0DA"), PorterDuff.Mode.SRC_ATOP);
		keyboardIcon.setColorFilter(Color.parseColor("#35A0DA"), PorterDuff.Mode.SRC_ATOP);
		addCallIcon.setColorFilter(Color.parseColor("#35A0DA"), PorterDuff.Mode.SRC_ATOP);

	}


	@Override
	public void onResume() {
		super.onResume();
		if (ringing) {
			receiveAnim.startAnim();
		}

		// Runs on every resume whatever ringing holds. After onResume the answered layout is
		// shown and the animation is stopped.
		onCallConnected();

		// dontAnimate makes Glide swap the placeholder for the photo without a crossfade.
		Glide
				.with(this)
				.load(getPhotoModel())
				.placeholder(R.drawable.android_60x_img_no_image)
				.dontAnimate()
				.into(photoView);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the animation whenever the screen leaves the foreground. onResume restarts it only
		// while ringing holds.
		receiveAnim.stopAnim();
	}

	@Override
	public void onCallConnected() {
		// The base-class handling runs first, and then this screen's views are switched to the
		// answered look.
		super.onCallConnected();

		// The photo was hidden in onCreate while the animation played. Here it is shown and loaded
		// into the view.
		photoView.setVisibility(View.VISIBLE);
		Glide
				.with(this)
				.load(getPhotoModel())
				.placeholder(R.drawable.android_60x_img_no_image)
				.dontAnimate()
				.into(photoView);

		incomingCallText.setVisibility(View.INVISIBLE);
		callTimer.setVisibility(View.VISIBLE);

		receiveAnim.setVisibility(View.INVISIBLE);
		receiveAnim.stopAnim();

		endCallLayout.setVisibility(View.VISIBLE);
		holdLayout.setVisibility(View.VISIBLE);
		speakerLayout.setClickable(true);

		speakerIcon.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
		micIcon.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
		keyboardIcon.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
		addCallIcon.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.end_call_layout: {
				onCallEnded();
				break;
			}
			case R.id.speaker_layout: {
				toggleSpeaker();
				// The background is chosen from the state after the toggle, so it reflects the new
				// speaker mode.
				if (isSpeakerOn()) {
					speakerLayout.setBackgroundResource(R.drawable.android_60x_fab_blue_on);
				} else {
					speakerLayout.setBackgroundResource(R.drawable.android_60x_fab_blue_transparent);
				}
				break;
			}
			default:
				break;
		}
	}


	@Override
	public void onDestroy() {
		if (null != receiveAnim) {
			// Frees the animation before the base teardown. The null check covers a destroy that
			// happens before the view was bound.
			receiveAnim.release();
		}
		// 挂断电话时，使第一个Activity结束
		if (InCallActivity70_1.instance != null) {
			InCallActivity70_1.instance.finish();
		}
		super.onDestroy();
	}
}
