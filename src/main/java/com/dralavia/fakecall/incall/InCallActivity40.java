/*
 * Runs a drag-to-answer screen. A circle in the waiting layout is dragged onto an answer, end or
 * message target. onTouchEvent starts a drag when the finger goes down inside the circle's home
 * box. While the finger moves, the circle follows it and snaps to any target near it, setting
 * overAnswer or overEnd. When the finger is lifted, the circle returns home and the call ends or
 * connects according to those flags. The home and target positions in the
 * circle/end/answer/message Top and Left fields are read here but not assigned in this class.
 * onResume starts two threads with handlers, and onPause clears the flags those threads were
 * started alongside.
 */
package com.dralavia.fakecall.incall;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.view.MyImageView;

import java.util.Date;

public class InCallActivity40 extends IncallBaseActivity {
	/**
	 * Subtracted from the touch Y in moveCircle, which shifts screen-space Y into the circle's
	 * layout coordinates.
	 */
	private int circleOffsetY;

	private LinearLayout receiveLayout;

	private TextView incomingText;

	private LinearLayout endCallLayout;

	boolean speakOn = false;

	RelativeLayout speakLayout;

	Button phoneButton, messageButton, endButton, answerButton, circleButton, waveButton;
	ImageView speakButton;

	/**
	 * These positions are compared directly with event.getX and getY, so they are in the same
	 * coordinates as the activity's touch events.
	 */
	int circleTop, circleLeft, endTop, endLeft, answerTop, answerLeft, messageTop, messageLeft;

	private RelativeLayout waitingLayout;

	/**
	 * Written on each ACTION_MOVE and acted on at ACTION_UP.
	 */
	private boolean overAnswer, overEnd;

	int waveIndex = 0;

	private boolean touching;

	int[] waveDrawables = { R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5 };

	boolean layoutPending;

	boolean waveRunning;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.incalllayout40);

		// Subtracting a negative adds it, so this is screenHeight − 324·density + 19·density. For
		// a height of 800 px and a density of 1.5, it gives 800 − 486 + 28.5 = 342.5, which
		// truncates to 342.
		circleOffsetY = (int) (screenHeight -
				324.0F * screenDensity -
				-19.0F * screenDensity);

		incomingText = (TextView) findViewById(R.id.incomingTV);
		incomingText.setText(getString(R.string.incall_incoming_call).toUpperCase());

		photoView = (MyImageView) findViewById(R.id.photoIV);
		nameText = (TextView) findViewById(R.id.nameTV);
		numberText = (TextView) findViewById(R.id.numberTV);

		callTimer = (Chronometer) findViewById(R.id.time);

		waveButton = (Button) findViewById(R.id.incall_waiting_wave);
		waitingLayout = (RelativeLayout) findViewById(R.id.incall_waiting_relative);
		messageButton = (Button) findViewById(R.id.incall_waiting_message);
		endButton = (Button) findViewById(R.id.incall_waiting_end);
		answerButton = (Button) findViewById(R.id.incall_waiting_answer);
		phoneButton = (Button) findViewById(R.id.incall_waiting_phone);
		circleButton = (Button) findViewById(R.id.incall_waiting_circle);
		receiveLayout = (LinearLayout) findViewById(R.id.incall_receive_linear);

		// end button
		endCallLayout = (LinearLayout) findViewById(R.id.end_call_linear);
		endCallLayout.setOnClickListener(new InCallActivity41EndCallListener(this));

		// speaker button
		speakLayout = (RelativeLayout) findViewById(R.id.linear_40_speak);
		speakButton = (ImageView) findViewById(R.id.button_40_speak);

		ImageView speakerButton = (ImageView) findViewById(R.id.speak_40_speak);
		speakerButton.setOnTouchListener(new InCallActivity40SpeakerTouchListener(this));
		speakerButton.setOnClickListener(new InCallActivity40SpeakerButtonListener(this));
		speakLayout.setOnClickListener(new InCallActivity40SpeakerLayoutListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// A width of 0 means the circle has not been laid out yet, so touches are ignored
			// until then. The box test is strict. With circleLeft 100 and a width of 80, X must
			// lie between 101 and 179.
			if (circleButton.getWidth() != 0 &&
					waitingLayout.isShown() &&
					event.getX() > circleLeft &&
					event.getX() < circleLeft + circleButton.getWidth() &&
					event.getY() > circleTop &&
					event.getY() < circleTop + circleButton.getHeight()) {
				touching = true;
				answerButton.setVisibility(View.VISIBLE);
				messageButton.setVisibility(View.VISIBLE);
				endButton.setVisibility(View.VISIBLE);
				circleButton.setVisibility(View.VISIBLE);
				phoneButton.setVisibility(View.INVISIBLE);
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			touching = false;
			if (waitingLayout.isShown()) {
				answerButton.setVisibility(View.INVISIBLE);
				messageButton.setVisibility(View.INVISIBLE);
				endButton.setVisibility(View.INVISIBLE);
				circleButton.setVisibility(View.INVISIBLE);
				phoneButton.setVisibility(View.VISIBLE);
				// The circle is moved back to the centre of its home box.
				moveCircle(circleLeft + circleButton.getWidth() / 2, circleTop + circleButton.getHeight() /
						2);
				// The end target is checked first, so if both flags are set, the call ends rather
				// than connects.
				if (overEnd) {
					onCallEnded();
				} else if (overAnswer) {
					// The start time is recorded before onCallConnected runs.
					callStartTime = new Date();

					onCallConnected();
					// After this swap, waitingLayout.isShown() is false, so every later touch
					// branch is skipped.
					receiveLayout.setVisibility(View.VISIBLE);
					waitingLayout.setVisibility(View.INVISIBLE);

				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (circleButton.getWidth() != 0 &&
					waitingLayout.isShown() &&
					event.getX() > circleLeft &&
					event.getX() < circleLeft + circleButton.getWidth() &&
					event.getY() > circleTop &&
					event.getY() < circleTop + circleButton.getHeight()) {
				touching = true;
			}
			// Once touching is set, the circle keeps following the finger even outside its home
			// box until the finger is lifted.
			if (touching) {
				answerButton.setVisibility(View.VISIBLE);
				messageButton.setVisibility(View.VISIBLE);
				endButton.setVisibility(View.VISIBLE);
				circleButton.setVisibility(View.VISIBLE);
				phoneButton.setVisibility(View.INVISIBLE);
				moveCircle((int) event.getX(), (int) event.getY());

				// The circle snaps to a target when the target's centre lies inside a circle-sized
				// box around the finger. With the answer centre at (300, 500), an 80×80 circle and
				// the finger at (280, 520), the bounds 240 < 300 < 320 and 480 < 500 < 560 hold,
				// so the circle snaps. A later snap in the same event overrides an earlier one.
				int x = answerLeft + answerButton.getWidth() / 2;
				int y = answerTop + answerButton.getHeight() / 2;
				if (x > event.getX() - circleButton.getWidth() / 2 &&
						x < event.getX() + circleButton.getWidth() / 2 &&
						y > event.getY() - circleButton.getHeight() / 2 &&
						y < event.getY() + circleButton.getHeight() / 2) {
					moveCircle(x, y);
					overAnswer = true;
				} else {
					overAnswer = false;
				}

				x = endLeft + endButton.getWidth() / 2;
				y = endTop + endButton.getHeight() / 2;
				if (x > event.getX() - circleButton.getWidth() / 2 &&
						x < event.getX() + circleButton.getWidth() / 2 &&
						y > event.getY() - circleButton.getHeight() / 2 &&
						y < event.getY() + circleButton.getHeight() / 2) {
					moveCircle(x, y);
					overEnd = true;
				} else {
					overEnd = false;
				}

				// The message target only snaps the circle and sets no flag, so releasing over it
				// just returns the circle home.
				x = messageLeft + messageButton.getWidth() / 2;
				y = messageTop + messageButton.getHeight() / 2;
				if (x > event.getX() - circleButton.getWidth() / 2 &&
						x < event.getX() + circleButton.getWidth() / 2 &&
						y > event.getY() - circleButton.getHeight() / 2 &&
						y < event.getY() + circleButton.getHeight() / 2) {
					moveCircle(x, y);
				}
			}
		}
		// Every event is reported as consumed, so the DOWN/MOVE/UP sequence keeps arriving here.
		return true;
	}

	/**
	 * Centres the circle on (x, y) after shifting y by circleOffsetY. The half sizes use integer
	 * division, so an odd width loses one pixel.
	 */
	private void moveCircle(int x, int y) {
		y -= circleOffsetY;
		circleButton.layout(x - circleButton.getWidth() / 2, y -
				circleButton.getHeight() / 2, x + circleButton.getWidth() / 2,
				y + circleButton.getHeight() / 2);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Both flags are set true here and false in onPause. The threads themselves receive only a
		// handler built on this activity.
		waveRunning = true;
		// Each resume starts a new pair of threads. onPause clears waveRunning and layoutPending.
		new InCallActivity40AnimationThread(new InCallActivity40Handler(this)).start();

		layoutPending = true;
		new InCallActivity40LayoutWaitThread(new InCallActivity40Handler(this)).start();
	}

	@Override
	public void onPause() {
		super.onPause();
		waveRunning = false;
		layoutPending = false;
	}

	@Override
	public final void onCallConnected() {
		super.onCallConnected();
		incomingText.setVisibility(View.INVISIBLE);
		callTimer.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onCallEnded() {
		incomingText.setVisibility(View.VISIBLE);
		incomingText.setText(getString(R.string.endCall).toUpperCase());
		super.onCallEnded();
	}
}
