/*
 * Shows a Sony-style simulated incoming-call screen on top of IncallBaseActivity, filling its
 * shared view fields in initViews. Answering and declining are plain button taps that onClick
 * routes to onCallConnected or onCallEnded; there is no drag gesture. onResume chooses between the
 * caller photo and a no-picture view, and sizes that view for three exact screen widths.
 * onCallConnected then swaps the ringing controls for the in-call row.
 */
package com.dralavia.fakecall.incall;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.util.ScreenUtil;
import com.dralavia.fakecall.view.MyImageView;

public class InCallActivitySonyL36H
		extends IncallBaseActivity
		implements View.OnClickListener {
	/**
	 * Shown instead of the photo when loadPhoto finds nothing; onResume tunes its height for each
	 * screen width.
	 */
	private MyImageView noPicView;
	private TextView incomingText;
	private Button answerButton;
	private Button declineButton;
	private LinearLayout endCallLayout;
	private ImageView speakerOffIcon;
	private ImageView micOffIcon;
	private ImageView moreMenuIcon;
	private LinearLayout handleLayout;
	/**
	 * Flipped on each speaker tap, but the icon follows isSpeakerOn() rather than this field.
	 */
	private boolean speakerOn = false;
	/**
	 * Local mic state that only decides which image micOffIcon shows.
	 */
	private boolean micOn = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.incalllayout_sony_l36h);
		initViews();
	}

	private void initViews() {
		this.noPicView = ((MyImageView) findViewById(R.id.sony_no_pic));
		this.noPicView.setPosition("sony l36h no pic");
		this.incomingText = ((TextView) findViewById(R.id.incomingTV));

		this.photoView = ((MyImageView) findViewById(R.id.photoIV));
		this.photoView.setPosition("sony l36h");

		this.nameText = ((TextView) findViewById(R.id.nameTV));
		this.numberText = ((TextView) findViewById(R.id.numberTV));
		this.callTimer = ((Chronometer) findViewById(R.id.time));
		this.answerButton = ((Button) findViewById(R.id.sony_answer));
		this.answerButton.setOnClickListener(this);
		this.declineButton = ((Button) findViewById(R.id.sony_decline));
		this.declineButton.setOnClickListener(this);
		this.endCallLayout = ((LinearLayout) findViewById(R.id.sony_endcall_layout));
		((LinearLayout) findViewById(R.id.sony_speaker_layout)).setOnClickListener(this);
		this.speakerOffIcon = ((ImageView) findViewById(R.id.sony_speaker_off));
		((LinearLayout) findViewById(R.id.sony_mic_layout)).setOnClickListener(this);
		this.micOffIcon = ((ImageView) findViewById(R.id.sony_mic_off));
		((LinearLayout) findViewById(R.id.sony_contants_layout)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.sony_dialpad_layout)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.sony_endcall)).setOnClickListener(this);
		this.handleLayout = ((LinearLayout) findViewById(R.id.sony_handle));
		this.moreMenuIcon = ((ImageView) findViewById(R.id.sony_menu_more));

		this.fullscreenBlack = ((RelativeLayout) findViewById(R.id.incall_fullscreen_black));
	}

	/**
	 * The contacts and dialpad taps have listeners but no case here, so they do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.sony_endcall:
				onCallEnded();
				break;
			case R.id.sony_answer:
				onCallConnected();
				break;
			case R.id.sony_decline:
				onCallEnded();
				break;
			case R.id.sony_speaker_layout:
				this.speakerOn = (!this.speakerOn);
				toggleSpeaker();
				if (isSpeakerOn()) {
					this.speakerOffIcon.setImageResource(R.drawable.sony_l36h_speaker_on);
					break;
				}
				this.speakerOffIcon.setImageResource(R.drawable.sony_l36h_speaker_off);
				break;
			case R.id.sony_mic_layout:
				// Only the icon changes here; unlike the speaker branch, no base-class method is
				// called.
				this.micOn = (!this.micOn);
				if (this.micOn) {
					this.micOffIcon.setImageResource(R.drawable.sony_l36h_speaker_on);
				} else {
					this.micOffIcon.setImageResource(R.drawable.sony_l36h_speaker_off);
				}
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		this.incomingText.setVisibility(View.VISIBLE);
		this.callTimer.setVisibility(View.INVISIBLE);

		// A non-null loadPhoto(48, 48) result means a caller photo exists, and Glide then loads
		// the image itself from getPhotoModel().
		if (loadPhoto(48, 48) != null) {
			Glide.with(this).load(getPhotoModel())
					.placeholder(R.drawable.sony_l36h_head).dontAnimate()
					.into(this.photoView);
		} else {
			this.noPicView.setVisibility(View.VISIBLE);
		}
        // Only exact width matches count: a 480-wide screen gets a height of 440 px, 320 gets 280
        // and 240 gets 180, while any other width keeps the layout's height. This runs whether or
        // not noPicView is visible.
        if(ScreenUtil.getScreenWidth(this) == 480){
            this.noPicView.getLayoutParams().height = 440;
        }else if(ScreenUtil.getScreenWidth(this) == 320){
            this.noPicView.getLayoutParams().height = 280;
        }else if(ScreenUtil.getScreenWidth(this) == 240){
            this.noPicView.getLayoutParams().height = 180;
        }
	}

	@Override
	public void onCallConnected() {
		// The ringing controls are hidden, and the in-call row, timer and more-menu icon are
		// shown, all before the base class is told.
		this.handleLayout.setVisibility(View.GONE);
        this.incomingText.setVisibility(View.GONE);
        this.endCallLayout.setVisibility(View.VISIBLE);
        this.callTimer.setVisibility(View.VISIBLE);
        this.answerButton.setVisibility(View.GONE);
        this.declineButton.setVisibility(View.GONE);
        this.moreMenuIcon.setVisibility(View.VISIBLE);

		// Small screens have no room for the call timer
		if (((ScreenUtil.getScreenWidth(this) == 320) && (ScreenUtil.getScreenHeight(this) == 480)) ||
				((ScreenUtil.getScreenWidth(this) == 240) && (ScreenUtil.getScreenHeight(this) == 320))) {
			this.callTimer.setVisibility(View.GONE);
		}

		super.onCallConnected();
	}

	@Override
	public void onCallEnded() {
		// Puts the hang-up label where the timer was, then hands over to the base class.
		this.incomingText.setVisibility(View.VISIBLE);
		this.incomingText.setText(getString(R.string.hangUp));
		this.callTimer.setVisibility(View.INVISIBLE);
		super.onCallEnded();
	}
}
