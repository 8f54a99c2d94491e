/*
 * Shows a Sony-style simulated incoming-call screen on top of IncallBaseActivity. It fills the
 * base class's view fields (photoView, nameText, numberText, callTimer, fullscreenBlack) and reads
 * its ringing flag. While ringing, a drag gesture handled in onTouchEvent slides the answer or
 * decline button across the bottom of the screen and calls onCallConnected or onCallEnded. Once
 * connected, taps on the end-call row reach onClick. onCreate must run initViews before any other
 * method touches these view fields.
 */
package com.dralavia.fakecall.incall;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.util.ScreenUtil;
import com.dralavia.fakecall.view.MyImageView;

public class InCallActivitySony
		extends IncallBaseActivity
		implements View.OnClickListener {
	private TextView incomingText;
	private RelativeLayout answerLayout;
	private ImageView answerButton;
	private ImageView declineButton;
	/**
	 * Set on ACTION_DOWN inside the decline button's corner box and cleared on ACTION_UP; while it
	 * is set, ACTION_MOVE drags the decline button.
	 */
	private boolean declinePressed;
	/**
	 * Set on ACTION_DOWN inside the answer button's corner box and cleared on ACTION_UP; while it
	 * is set, ACTION_MOVE drags the answer button.
	 */
	private boolean answerPressed;
	private LinearLayout endCallLayout;
	private ImageView speakerOffIcon;
	private RelativeLayout handleLayout;
	/**
	 * Flipped on each speaker tap, but the icon follows isSpeakerOn() from the base class, not
	 * this field.
	 */
	private boolean speakerOn = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.incalllayout_sony);
		initViews();
	}

	/**
	 * Only the speaker and end-call taps have cases in onClick, so the mic, contacts and dialpad
	 * taps registered here match no case and do nothing.
	 */
	private void initViews() {
		this.incomingText = ((TextView) findViewById(R.id.incomingTV));

		this.photoView  = ((MyImageView) findViewById(R.id.photoIV));
		this.photoView.setPosition("sony");

		this.nameText = ((TextView) findViewById(R.id.nameTV));
		this.numberText = ((TextView) findViewById(R.id.numberTV));
		this.callTimer = ((Chronometer) findViewById(R.id.time));
		this.answerLayout = ((RelativeLayout) findViewById(R.id.sony_answer_layout));
		this.answerButton = ((ImageView) findViewById(R.id.sony_answer));
		this.declineButton = ((ImageView) findViewById(R.id.sony_decline));
		this.endCallLayout = ((LinearLayout) findViewById(R.id.sony_endcall_layout));
		((LinearLayout) findViewById(R.id.sony_speaker_layout)).setOnClickListener(this);
		this.speakerOffIcon = ((ImageView) findViewById(R.id.sony_speaker_off));
		((LinearLayout) findViewById(R.id.sony_mic_layout)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.sony_contants_layout)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.sony_dialpad_layout)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.sony_endcall)).setOnClickListener(this);
		this.handleLayout = ((RelativeLayout) findViewById(R.id.sony_handle));

		this.fullscreenBlack = ((RelativeLayout) findViewById(R.id.incall_fullscreen_black));
	}

	/**
	 * Always returns true, so the activity consumes every touch. Nothing happens once the call
	 * is no longer ringing.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		if (this.ringing) {
			int currentX = (int) event.getX();
			int currentY = (int) event.getY();
			// Only a press inside the bottom-left corner box (answer button width by
			// answer button height) arms answer. Only a press in the bottom-right box of the
			// decline button's size arms decline. A press elsewhere arms neither.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Example: on a 1080x1920 screen with a 200x200 answer button, a press at (150,
				// 1800) arms answer because 150 < 200 and 1800 > 1720.
				if ((currentX < this.answerButton.getWidth()) &&
						(currentY > ScreenUtil.getScreenHeight(this) - this.answerButton.getHeight())) {
					this.answerPressed = true;
				} else if ((currentX > ScreenUtil.getScreenWidth(this) -
						this.declineButton.getWidth()) &&
						(currentY >
								ScreenUtil.getScreenHeight(this) - this.declineButton.getHeight())) {
					this.declinePressed = true;
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// Lifting the finger anywhere disarms both buttons and snaps them back to their
				// edges. Answer is centered at half its width, so its left edge is at 0. Decline
				// is centered at the screen width minus half its width, so its right edge meets
				// the screen edge.
				this.answerPressed = false;
				this.declinePressed = false;

				this.declineButton.setVisibility(View.VISIBLE);
				this.answerButton.setVisibility(View.VISIBLE);

				centerViewAt(this.answerButton, this.answerButton.getWidth() / 2);

				centerViewAt(this.declineButton,
						ScreenUtil.getScreenWidth(this) -
								this.declineButton.getWidth() / 2);
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				// Dragging a button across to the opposite edge answers or declines the call
				if (currentY > ScreenUtil.getScreenHeight(this) - this.answerButton.getHeight()) {
					// The armed button follows the finger horizontally while the other one is
					// hidden. Moves outside the bottom band are ignored, but the button stays
					// armed.
					if (this.answerPressed) {
						this.declineButton.setVisibility(View.INVISIBLE);
						centerViewAt(this.answerButton, currentX);
						// With a 1080-wide screen and a 200-wide decline button, answering fires
						// once the finger reaches x >= 980.
						if (currentX >= ScreenUtil.getScreenWidth(this) - this.declineButton.getWidth() / 2) {
							onCallConnected();
						}

					}

					if (this.declinePressed) {
						this.answerButton.setVisibility(View.INVISIBLE);
						centerViewAt(this.declineButton, currentX);
						// Example: a 200-wide answer button puts the decline threshold at x <=
						// 100.
						if (currentX <= this.answerButton.getWidth() / 2) {
							onCallEnded();
						}

					}
				}

			}

		}

		return true;
	}

	/**
	 * Places the view directly through layout(), bypassing its layout params, with its horizontal
	 * center at centerPoint and its top at 0 in the parent. For example, width 200 and center 500
	 * give left 400 and right 600. A later layout pass of the parent can move it again.
	 */
	private void centerViewAt(ImageView view, int centerPoint) {
		view.layout(centerPoint - view.getWidth() / 2, 0,
				centerPoint + view.getWidth() / 2, view.getHeight());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.sony_endcall:
				onCallEnded();
				break;
			case R.id.sony_speaker_layout:
				this.speakerOn = (!this.speakerOn);
				toggleSpeaker();
				if (isSpeakerOn()) {
					this.speakerOffIcon.setBackgroundResource(R.drawable.sony_on);
					break;
				}
				this.speakerOffIcon.setBackgroundResource(R.drawable.sony_off);
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume restores the ringing look: the incoming label is shown, the timer is hidden,
		// and the photo is reloaded with the Sony head image as placeholder.
		this.incomingText.setVisibility(View.VISIBLE);
		this.callTimer.setVisibility(View.INVISIBLE);

		Glide.with(this).load(getPhotoModel())
				.placeholder(R.drawable.sony_head_image)
				.dontAnimate().into(this.photoView);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCallConnected() {
		super.onCallConnected();
		this.handleLayout.setVisibility(View.GONE);
		this.incomingText.setVisibility(View.INVISIBLE);
		this.answerLayout.setVisibility(View.GONE);
		this.endCallLayout.setVisibility(View.VISIBLE);
		this.callTimer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCallEnded() {
		// Shows the hang-up label in place of the timer before the base class handles the end of
		// the call.
		this.incomingText.setVisibility(View.VISIBLE);
		this.incomingText.setText(getString(R.string.hangUp));
		this.callTimer.setVisibility(View.INVISIBLE);
		super.onCallEnded();
	}
}
