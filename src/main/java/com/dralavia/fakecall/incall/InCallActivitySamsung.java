/*
 * Shows a Samsung-style call screen with a sliding tab and a 3×3 grid of buttons when connected.
 * onCreate binds the inherited and local views and derives a square button size from the screen
 * width. onResume acts only while ringing: it resets the tab and, when the record's PHOTO is one
 * of the listed no-photo values, starts a BackgroundAnimationThread guarded by the volatile
 * loadingPhoto flag. onCallConnected lays out the grid, clears loadingPhoto and shows the
 * no-picture image when needed. onCallEnded hides the photo before deferring to the base class.
 * onDestroy also clears loadingPhoto.
 */
package com.dralavia.fakecall.incall;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.view.MyImageView;
import com.dralavia.fakecall.widget.SlidingTab;

public class InCallActivitySamsung extends IncallBaseActivity {

	/**
	 * Each of these arrays holds one row of three grid buttons and their captions, indexed 0–2 in
	 * the layout order bound in onCreate.
	 */
	Button[] backgroundButtons = new Button[3];
	private TextView[] backgroundTexts = new TextView[3];

	Button[] switchButtons = new Button[3];
	private TextView[] switchTexts = new TextView[3];

	int[] iconIds = new int[7];

	private SlidingTab slidingTab;

	private LinearLayout backgroundLayout;

	private Button handleButton;
	private TextView incomingText;

	private LinearLayout receiveLayout;

	private int buttonSize, borderMargin;

	private Button goneButton;

	private ImageView endCallButton;

	/**
	 * Volatile, so a write made on the UI thread is visible to other threads. It is set before the
	 * thread starts and cleared on connect and in onDestroy.
	 */
	volatile boolean loadingPhoto;

	boolean speakerToggled;

	/**
	 * Starts true and is only ever set false, in onResume.
	 */
	private boolean hasPhoto = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.incalllayout_sumsung);

		handleButton = (Button) findViewById(R.id.incall_handle);
		receiveLayout = (LinearLayout) findViewById(R.id.samsung_receive_call_linear);

		slidingTab = (SlidingTab) findViewById(R.id.slidingTab);
		backgroundLayout = (LinearLayout) findViewById(R.id.bgLinearLayout);
		incomingText = (TextView) findViewById(R.id.incomingTV);
		photoView = (MyImageView) findViewById(R.id.photoIV);
		nameText = (TextView) findViewById(R.id.nameTV);
		numberText = (TextView) findViewById(R.id.numberTV);

		callTimer = (Chronometer) findViewById(R.id.time);

		borderMargin = (int) getResources().getDimension(R.dimen.samsung_mar_border);

		// Four border margins are taken from the width and the rest is split three ways. A width
		// of 480 px with a 12 px margin gives (480 − 48) / 3 = 144.
		buttonSize = (screenWidth - 4 * borderMargin) / 3;

		goneButton = (Button) findViewById(R.id.samsung_gone_button);

		backgroundButtons[0] = (Button) findViewById(R.id.samsung_backg0);
		backgroundButtons[1] = (Button) findViewById(R.id.samsung_backg1);
		backgroundButtons[2] = (Button) findViewById(R.id.samsung_backg2);

		backgroundTexts[0] = (TextView) findViewById(R.id.samsung_add_call_text);
		backgroundTexts[1] = (TextView) findViewById(R.id.samsung_dialpad_text);
		backgroundTexts[2] = (TextView) findViewById(R.id.samsung_end_call_text);

		switchButtons[0] = (Button) findViewById(R.id.samsung_switch0);
		// Only the first switch button gets a listener here. It is the speaker control.
		switchButtons[0].setOnClickListener(new SamsungSpeakerClickListener(this));
		switchButtons[1] = (Button) findViewById(R.id.samsung_switch1);
		switchButtons[2] = (Button) findViewById(R.id.samsung_switch2);

		switchTexts[0] = (TextView) findViewById(R.id.samsung_swith_0_text);
		switchTexts[1] = (TextView) findViewById(R.id.samsung_swith_1_text);
		switchTexts[2] = (TextView) findViewById(R.id.samsung_swith_2_text);

		// seven consecutive drawable resource ids
		for (int i = 0; i < 7; i++) {
			iconIds[i] = R.drawable.samsung_photo_frame_1 + i;
		}

		endCallButton = (ImageView) findViewById(R.id.samsung_end_call);
		endCallButton.setOnClickListener(new InCallSamsungEndCallClickListener(this));
		endCallButton.setOnTouchListener(new InCallSamsungEndCallTouchListener(this));

		// This is the same view as backgroundButtons[2]. It gets the same click listener as
		// endCallButton, so both end the call.
		Button button = ((Button) findViewById(R.id.samsung_backg2));
		button.setOnClickListener(new InCallSamsungEndCallClickListener(this));

		slidingTab.setOnTriggerListener(new CallStateListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Once answered, the connected layout stays as onCallConnected left it.
		if (!ringing)
			return;
		incomingText.setVisibility(View.VISIBLE);

		slidingTab.reset();
		slidingTab.setVisibility(View.VISIBLE);

		callTimer.setVisibility(View.INVISIBLE);

		// record is an inherited map. A null PHOTO skips the no-photo path entirely, so hasPhoto
		// stays true.
		String photo = (String) record.get("PHOTO");
		if (photo != null &&
				(photo.equals("kong") || photo.equals("") || photo.equals("null"))) {
			hasPhoto = false;
			// hasPhoto is never set back to true. A thread still running from an earlier resume
			// goes on, so no second one is started.
			if (!loadingPhoto) {
				loadingPhoto = true;
				new BackgroundAnimationThread(this).start();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		loadingPhoto = false;
	}

	@Override
	public final void onCallConnected() {
		super.onCallConnected();

		// Both width limits apply together. At 240 px, the number is hidden, the samsung_240 row
		// is shown and the pause icon and its text are hidden.
		if (screenWidth <= 320) {
			numberText.setVisibility(View.INVISIBLE);
		}

		if (screenWidth <= 240) {
			((LinearLayout) findViewById(R.id.samsung_240)).setVisibility(View.VISIBLE);
			ImageView pause = (ImageView) findViewById(R.id.samsumg_pause);
			TextView pauseText = (TextView) findViewById(R.id.samsung_pause_text);
			pause.setVisibility(View.INVISIBLE);
			pauseText.setVisibility(View.INVISIBLE);
		}

		handleButton.setVisibility(View.GONE);
		receiveLayout.setVisibility(View.VISIBLE);

		goneButton.setWidth(buttonSize);
		goneButton.setHeight(1);

		for (int i = 0; i < 3; i++) {
			backgroundButtons[i].setWidth(buttonSize);
			backgroundButtons[i].setHeight(buttonSize);

			backgroundTexts[i].setWidth(buttonSize - 10);

			switchTexts[i].setWidth(buttonSize - 10);

			switchButtons[i].setWidth(buttonSize);
			// Multiplying before dividing keeps integer precision. With buttonSize 144, 14400 /
			// 136 = 105.
			switchButtons[i].setHeight(buttonSize * 100 / 136);
		}

		backgroundLayout.setBackgroundResource(R.drawable.bg_in_call_gradient_connected);

		incomingText.setVisibility(View.INVISIBLE);

		slidingTab.setVisibility(View.INVISIBLE);

		callTimer.setVisibility(View.VISIBLE);

		// Clearing the flag here means a later resume may start a new animation thread. Screens
		// without a photo then get the no-picture image.
		loadingPhoto = false;
		if (!hasPhoto) {
			photoView.setBackgroundResource(R.drawable.samsung_no_pic);
		}

	}

	@Override
	public final void onCallEnded() {

		// The ended look is applied first, and super.onCallEnded is called last.
		photoView.setVisibility(View.INVISIBLE);
		backgroundLayout.setBackgroundResource(R.drawable.bg_in_call_gradient_ended);

		incomingText.setText(R.string.hangUp);

		super.onCallEnded();
	}

	boolean endCallEnabled = true;

	int touchSlot;

}
