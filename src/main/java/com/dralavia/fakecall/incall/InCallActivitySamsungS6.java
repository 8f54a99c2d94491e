/*
 * Drives a simpler simulated incoming-call screen with plain click handlers and no arrow
 * animation. onCreate binds the views and shows the receive area. Tapping receive calls
 * onCallConnected, which resizes the two halves and swaps the incoming controls for the timer,
 * hold label and end-call button; reject or end-call calls onCallEnded, which finishes the
 * activity. onResume loads the caller photo into a circular view every time the activity resumes.
 */
package com.dralavia.fakecall.incall;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.Glide;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.view.MyImageView;

public class InCallActivitySamsungS6 extends IncallBaseActivity implements
		OnClickListener {

	private RelativeLayout upLayout;
	private RelativeLayout downLayout;
	private TextView incomingText;
	private TextView holdText;

	private RelativeLayout receiveLayout;
	private ImageView receiveIcon;
	private ImageView rejectIcon;
	private TextView handleText;
	private LinearLayout endCallLayout;
	private ImageView endCallIcon;

	private ImageView speakerIcon;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.incalllayout_sumsung_gs6);

		upLayout = (RelativeLayout) findViewById(R.id.up_layout);
		downLayout = (RelativeLayout) findViewById(R.id.down_layout);
		incomingText = (TextView) findViewById(R.id.incomingTV);
		holdText = (TextView) findViewById(R.id.hold);
		holdText.setText(getString(R.string.incall_incoming_hold).toUpperCase());

		photoView = (MyImageView) findViewById(R.id.photoIV);
		photoView.setPosition("s6");
		nameText = (TextView) findViewById(R.id.nameTV);
		numberText = (TextView) findViewById(R.id.numberTV);

		callTimer = (Chronometer) findViewById(R.id.time);

		receiveLayout = (RelativeLayout) findViewById(R.id.receive_layout);
		receiveLayout.setVisibility(View.VISIBLE);
		receiveIcon = (ImageView) findViewById(R.id.receive);
		receiveIcon.setOnClickListener(this);
		rejectIcon = (ImageView) findViewById(R.id.reject);
		rejectIcon.setOnClickListener(this);
		handleText = (TextView) findViewById(R.id.handle);
		handleText.setText(getString(R.string.samsung_handle).toUpperCase());

		endCallLayout = (LinearLayout) findViewById(R.id.endcall_layout);
		endCallLayout.setVisibility(View.GONE);
		endCallIcon = (ImageView) findViewById(R.id.end_call);
		endCallIcon.setOnClickListener(this);

		fullscreenBlack = (RelativeLayout) findViewById(R.id.incall_fullscreen_black);

		speakerIcon = (ImageView) findViewById(R.id.speaker);
		speakerIcon.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// The receive, reject, end-call and speaker icons all register this listener; the speaker
		// image follows the state isSpeakerOn reports after toggling.
		switch (view.getId()) {
			case R.id.speaker:
				toggleSpeaker();
				if (isSpeakerOn()) {
					speakerIcon.setImageResource(R.drawable.s6_speak_on);
				} else {
					speakerIcon.setImageResource(R.drawable.s6_speak);
				}
				break;
			case R.id.receive:
				onCallConnected();
				break;
			case R.id.reject:
				onCallEnded();
				break;
			case R.id.end_call:
				onCallEnded();
				break;
		}
	}

	@Override
	public void onCallConnected() {
		super.onCallConnected();

		// The weights split a LinearLayout parent 404:826, giving the upper area about a third,
		// the same proportions InCallActivitySamsungNote5 uses once a call is answered.
		upLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 404));
		downLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 826));
		incomingText.setVisibility(View.GONE);
		receiveLayout.setVisibility(View.GONE);
		callTimer.setVisibility(View.VISIBLE);
		holdText.setVisibility(View.VISIBLE);
		endCallLayout.setVisibility(View.VISIBLE);
	}


	@Override
	public void onCallEnded() {
		super.onCallEnded();
		finish();
	}


	@Override
	public void onResume() {
		super.onResume();
		if (callInfo != null) {
			// An empty number or an empty name hides the number line, while the name view is left
			// as it is.
			if (callInfo.getNumber().equals("") || callInfo.getName().equals("")) {
				numberText.setVisibility(View.GONE);
			}
			// Runs on every resume, whether ringing or answered; a null or recycled bitmap is
			// skipped, so the placeholder color or the earlier image stays.
			Glide.with(InCallActivitySamsungS6.this)
					.load(callInfo.getPhotoPath())
					.asBitmap()
					.placeholder(Color.parseColor("#50A52E"))
					.centerCrop()
					.into(new BitmapImageViewTarget(photoView) {
						@Override
						protected void setResource(Bitmap resource) {
							if (resource != null
									&& !resource.isRecycled()) {
								RoundedBitmapDrawable circularBitmapDrawable =
										RoundedBitmapDrawableFactory.create(getResources(), resource);
								circularBitmapDrawable.setCircular(true);
								photoView.setImageDrawable(circularBitmapDrawable);
							}
						}
					});
		}
	}
}
