/*
 * Drives a simulated incoming-call screen. While ringing it shows an incoming label, an animated
 * loading frame and pulsing answer/reject arrows. After answering it switches to an in-call layout
 * with a timer, a hold label and an end-call button. onCreate binds the views, wires
 * press-and-release handlers on the answer and reject icons, and starts a background thread that
 * posts one arrow frame to the UI thread per tick while the running flag is true. onCallConnected,
 * onCallEnded and onDestroy all clear that flag, so the thread stops at its next check. onResume
 * and showCallerPhoto choose between the large photo and the small circular one using the ringing
 * and hasBigPhoto flags.
 */
package com.dralavia.fakecall.incall;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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

public class InCallActivitySamsungNote5 extends IncallBaseActivity implements
		OnClickListener {

	private RelativeLayout upLayout;
	private RelativeLayout downLayout;
	private TextView incomingText;
	private ImageView loadingIcon;
	private TextView holdText;

	private ImageView simIcon;
	private LinearLayout endCallLayout;
	private RelativeLayout receiveLayout;

	private TextView nameBackup;
	private TextView numberBackup;
	private ImageView simBackup;

	private ImageView speakerIcon;

	private MyImageView bigHeadPhoto;
	/**
	 * Set once in onCreate from whether loadPhoto(48, 48) returns non-null; when true, the caller
	 * details move into the backup views while ringing and the large photo is used.
	 */
	private boolean hasBigPhoto;

	/**
	 * Current frame of the arrow animation; it starts at 0 and cycles 0, 1, 2, 3, 4, -2, -1, 0, so
	 * each cycle is seven ticks, three of them blank (0, -1, -2).
	 */
	private int animStep;

	private ImageView answerArrow1;
	private ImageView answerArrow2;
	private ImageView answerArrow3;
	private ImageView rejectArrow1;
	private ImageView rejectArrow2;
	private ImageView rejectArrow3;

	/**
	 * Loop condition of the animation thread.
	 */
	private boolean running;

	/**
	 * These hex strings are parsed by Color.parseColor on every frame; each translucent variant
	 * adds a leading alpha byte 88 to the same RGB value, so an arrow can be drawn dimmed.
	 */
	private String colorGreen;
	private String colorGreenTranslucent;
	private String colorRed;
	private String colorRedTranslucent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.incalllayout_sumsung_note5);

		upLayout = (RelativeLayout) findViewById(R.id.up_layout);
		downLayout = (RelativeLayout) findViewById(R.id.down_layout);
		incomingText = (TextView) findViewById(R.id.incomingTV);
		loadingIcon = (ImageView) findViewById(R.id.loading);
		// The loading view's background must be an AnimationDrawable in the layout, otherwise this
		// cast throws; start() begins its frame loop.
		AnimationDrawable animationDrawable = (AnimationDrawable)
		loadingIcon.getBackground();
		animationDrawable.start();
		holdText = (TextView) findViewById(R.id.hold);
		holdText.setText(getString(R.string.incall_incoming_hold).toUpperCase());

		photoView = (MyImageView) findViewById(R.id.photoIV);
		photoView.setPosition("note 5");
		nameText = (TextView) findViewById(R.id.nameTV);
		numberText = (TextView) findViewById(R.id.numberTV);

		callTimer = (Chronometer) findViewById(R.id.time);
		simIcon = (ImageView) findViewById(R.id.sim);
		nameBackup = (TextView) findViewById(R.id.name_backup);
		numberBackup = (TextView) findViewById(R.id.number_backup);
		simBackup = (ImageView) findViewById(R.id.sim_backup);

		answerArrow1 = (ImageView) findViewById(R.id.answer_arrow_1);
		answerArrow2 = (ImageView) findViewById(R.id.answer_arrow_2);
		answerArrow3 = (ImageView) findViewById(R.id.answer_arrow_3);
		rejectArrow1 = (ImageView) findViewById(R.id.reject_arrow_1);
		rejectArrow2 = (ImageView) findViewById(R.id.reject_arrow_2);
		rejectArrow3 = (ImageView) findViewById(R.id.reject_arrow_3);

		receiveLayout = (RelativeLayout) findViewById(R.id.receive_layout);
		receiveLayout.setVisibility(View.VISIBLE);
		final ImageView answerIcon = (ImageView) findViewById(R.id.receive);
		final ImageView rejectIcon = (ImageView) findViewById(R.id.reject);
		TextView handleText = (TextView) findViewById(R.id.handle);
		handleText.setText(getString(R.string.samsung_handle).toUpperCase());

		endCallLayout = (LinearLayout) findViewById(R.id.endcall_layout);
		endCallLayout.setVisibility(View.GONE);
		ImageView endCallIcon = (ImageView) findViewById(R.id.end_call);
		endCallIcon.setOnClickListener(this);

		fullscreenBlack = (RelativeLayout) findViewById(R.id.incall_fullscreen_black);

		speakerIcon = (ImageView) findViewById(R.id.speaker);
		speakerIcon.setOnClickListener(this);

		bigHeadPhoto = (MyImageView) findViewById(R.id.big_head_photo);
		bigHeadPhoto.setPosition("note 5 big photo");
		final ImageView blueBigIcon = (ImageView) findViewById(R.id.note5_big_blue);
		final ImageView redBigIcon = (ImageView) findViewById(R.id.note5_big_red);

		// Returning true consumes ACTION_DOWN, so the view keeps receiving the gesture and gets
		// the later ACTION_UP; the press shows the big highlight and the release answers, while
		// moves in between are ignored.
		answerIcon.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
					case MotionEvent.ACTION_DOWN:
						blueBigIcon.setVisibility(View.VISIBLE);
						break;
					case MotionEvent.ACTION_UP:
						onCallConnected();
						break;
				}
				return true;
			}
		});
		// Same press/release pattern as the answer icon, but the release ends the call and
		// finishes the activity.
		rejectIcon.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
					case MotionEvent.ACTION_DOWN:
						redBigIcon.setVisibility(View.VISIBLE);
						break;
					case MotionEvent.ACTION_UP:
						onCallEnded();
						break;
				}
				return true;
			}
		});

		hasBigPhoto = loadPhoto(48, 48) != null;

		// With a photo, the main name, number and SIM views are hidden during ringing and their
		// backup copies are filled instead; an empty name or number leaves that backup untouched,
		// and the SIM backup appears only with a number.
		if (hasBigPhoto) {
			nameText.setVisibility(View.GONE);
			numberText.setVisibility(View.GONE);
			simIcon.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(callInfo.getName())) {
				nameBackup.setText(callInfo.getName());
			}
			if (!TextUtils.isEmpty(callInfo.getNumber())) {
				simBackup.setVisibility(View.VISIBLE);
				numberBackup.setText(callInfo.getNumber());
			}
		}

		// Must be true before the thread starts, or its while loop exits at once.
		running = true;
		colorGreen = "#6EBD52";
		colorGreenTranslucent = "#886EBD52";
		colorRed = "#E96056";
		colorRedTranslucent = "#88E96056";

		// Steps the answer/reject arrows through their sequence every 200 ms until the call is answered or ended.
		new Thread() {
			public void run() {
				while (running) {
					try {
						// An interrupt only prints the trace; the loop carries on and still posts
						// a frame.
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					// Views may only be changed on the UI thread, so each tick just posts this
					// frame and the loop itself never touches them.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Example cycle: at 1 only arrow 1 shows, dimmed; at 2 arrow 1 is
							// solid and arrow 2 dimmed; at 3 arrows 1 and 2 are solid and arrow 3
							// dimmed; at 4 all three are solid; then -2, -1 and 0 hide them all.
							// The answer and reject sides always change together.
							switch (animStep) {
								case 4:
									answerArrow1.setVisibility(View.VISIBLE);
									answerArrow2.setVisibility(View.VISIBLE);
									answerArrow3.setVisibility(View.VISIBLE);
									rejectArrow1.setVisibility(View.VISIBLE);
									rejectArrow2.setVisibility(View.VISIBLE);
									rejectArrow3.setVisibility(View.VISIBLE);
									answerArrow1.setColorFilter(Color.parseColor(colorGreen), PorterDuff.Mode.SRC_ATOP);
									rejectArrow1.setColorFilter(Color.parseColor(colorRed), PorterDuff.Mode.SRC_ATOP);
									answerArrow2.setColorFilter(Color.parseColor(colorGreen), PorterDuff.Mode.SRC_ATOP);
									rejectArrow2.setColorFilter(Color.parseColor(colorRed), PorterDuff.Mode.SRC_ATOP);
									answerArrow3.setColorFilter(Color.parseColor(colorGreen), PorterDuff.Mode.SRC_ATOP);
									rejectArrow3.setColorFilter(Color.parseColor(colorRed), PorterDuff.Mode.SRC_ATOP);
									break;
								case 3:
									answerArrow1.setVisibility(View.VISIBLE);
									answerArrow2.setVisibility(View.VISIBLE);
									answerArrow3.setVisibility(View.VISIBLE);
									rejectArrow1.setVisibility(View.VISIBLE);
									rejectArrow2.setVisibility(View.VISIBLE);
									rejectArrow3.setVisibility(View.VISIBLE);
									answerArrow1.setColorFilter(Color.parseColor(colorGreen), PorterDuff.Mode.SRC_ATOP);
									rejectArrow1.setColorFilter(Color.parseColor(colorRed), PorterDuff.Mode.SRC_ATOP);
									answerArrow2.setColorFilter(Color.parseColor(colorGreen), PorterDuff.Mode.SRC_ATOP);
									rejectArrow2.setColorFilter(Color.parseColor(colorRed), PorterDuff.Mode.SRC_ATOP);
									answerArrow3.setColorFilter(Color.parseColor(colorGreenTranslucent), PorterDuff.Mode.SRC_ATOP);
									rejectArrow3.setColorFilter(Color.parseColor(colorRedTranslucent), PorterDuff.Mode.SRC_ATOP);
									break;
								case 2:
									answerArrow1.setVisibility(View.VISIBLE);
									answerArrow2.setVisibility(View.VISIBLE);
									answerArrow3.setVisibility(View.INVISIBLE);
									rejectArrow1.setVisibility(View.VISIBLE);
									rejectArrow2.setVisibility(View.VISIBLE);
									rejectArrow3.setVisibility(View.INVISIBLE);
									answerArrow1.setColorFilter(Color.parseColor(colorGreen), PorterDuff.Mode.SRC_ATOP);
									rejectArrow1.setColorFilter(Color.parseColor(colorRed), PorterDuff.Mode.SRC_ATOP);
									answerArrow2.setColorFilter(Color.parseColor(colorGreenTranslucent), PorterDuff.Mode.SRC_ATOP);
									rejectArrow2.setColorFilter(Color.parseColor(colorRedTranslucent), PorterDuff.Mode.SRC_ATOP);
									break;
								case 1:
									answerArrow1.setVisibility(View.VISIBLE);
									answerArrow2.setVisibility(View.INVISIBLE);
									answerArrow3.setVisibility(View.INVISIBLE);
									rejectArrow1.setVisibility(View.VISIBLE);
									rejectArrow2.setVisibility(View.INVISIBLE);
									rejectArrow3.setVisibility(View.INVISIBLE);
									answerArrow1.setColorFilter(Color.parseColor(colorGreenTranslucent), PorterDuff.Mode.SRC_ATOP);
									rejectArrow1.setColorFilter(Color.parseColor(colorRedTranslucent), PorterDuff.Mode.SRC_ATOP);
									break;
								case 0:
								case -1:
								case -2:
									answerArrow1.setVisibility(View.INVISIBLE);
									answerArrow2.setVisibility(View.INVISIBLE);
									answerArrow3.setVisibility(View.INVISIBLE);
									rejectArrow1.setVisibility(View.INVISIBLE);
									rejectArrow2.setVisibility(View.INVISIBLE);
									rejectArrow3.setVisibility(View.INVISIBLE);
									break;
							}
							// The step is incremented after drawing and wraps from 5 back to -2,
							// so with a 200 ms tick a full cycle lasts 1.4 s.
							animStep++;
							if (animStep > 4) {
								animStep = -2;
							}
						}
					});
				}
			}
		}.start();
	}

	@Override
	public void onClick(View view) {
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
		// Stops the arrow thread, though a frame already posted may still run once.
		running = false;

		// Both heights are 0 with weights, so a LinearLayout parent divides the space 404:826,
		// giving the upper area about a third (404/1230).
		upLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 404));
		downLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 826));

		// Hidden first; showCallerPhoto makes it visible again only when the call is answered and
		// hasBigPhoto are both true.
		photoView.setVisibility(View.GONE);
		showCallerPhoto();
		nameBackup.setVisibility(View.GONE);
		numberBackup.setVisibility(View.GONE);
		simBackup.setVisibility(View.GONE);

		nameText.setVisibility(View.VISIBLE);

		// The SIM icon and the number come back only when the number is non-empty, mirroring how
		// the backups were filled in onCreate.
		if (!TextUtils.isEmpty(callInfo.getNumber())) {
			simIcon.setVisibility(View.VISIBLE);
			numberText.setVisibility(View.VISIBLE);
		}

		incomingText.setVisibility(View.GONE);
		loadingIcon.setVisibility(View.GONE);
		receiveLayout.setVisibility(View.GONE);
		callTimer.setVisibility(View.VISIBLE);
		holdText.setVisibility(View.VISIBLE);
		endCallLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCallEnded() {
		super.onCallEnded();
		// The flag is cleared before finish so the thread stops posting frames.
		running = false;
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		// When callInfo is null, nothing on screen is changed.
		if (callInfo != null) {
			if (callInfo.getNumber().equals("")) {
				numberText.setVisibility(View.GONE);
				simIcon.setVisibility(View.GONE);
			}
			// Once the call has been answered, a resume re-shows the small photo; while still
			// ringing, the large photo is reloaded only if one was found in onCreate, with a solid
			// color shown until it loads.
			if (!ringing) {
				showCallerPhoto();
			} else {
				if (hasBigPhoto) {
					Glide.with(InCallActivitySamsungNote5.this)
							.load(callInfo.getPhotoPath())
							.placeholder(Color.parseColor("#6EBD52"))
							.dontAnimate()
							.into(bigHeadPhoto);
				}
			}
		}
	}

	/**
	 * Swaps the large photo for the small circular photoView. This does nothing unless both
	 * photo flags are set.
	 */
	private void showCallerPhoto() {
		if (!ringing && hasBigPhoto) {
			bigHeadPhoto.setVisibility(View.GONE);
			photoView.setVisibility(View.VISIBLE);
			// Glide decodes the photo as a bitmap and center-crops it, and the target wraps it in
			// a circular RoundedBitmapDrawable before display.
			Glide.with(InCallActivitySamsungNote5.this)
					.load(callInfo.getPhotoPath())
					.asBitmap()
					.placeholder(Color.parseColor("#6EBD52"))
					.centerCrop()
					.into(new BitmapImageViewTarget(photoView) {
						@Override
						protected void setResource(Bitmap resource) {
							// A null or recycled bitmap is skipped, leaving whatever photoView
							// already shows.
							if (resource != null && !resource.isRecycled()) {
								RoundedBitmapDrawable circularBitmapDrawable =
										RoundedBitmapDrawableFactory.create(
												getResources(), resource);
								circularBitmapDrawable.setCircular(true);
								photoView.setImageDrawable(circularBitmapDrawable);
							}
						}
					});
		}
	}

	@Override
	public void onDestroy() {
		// Cleared before super.onDestroy so the background loop ends rather than posting frames to
		// a destroyed activity.
		running = false;
		super.onDestroy();
	}


}
