/*
 * Runs a two-button incoming-call screen on top of the base in-call activity, with a background
 * thread that steps three arrow images beside each button while ringing. onCreate binds every
 * view, wires the answer and reject touch handlers, decides from loadPhoto whether a caller photo
 * exists and starts the arrow loop. Answering calls onCallConnected, which stops the loop, resizes
 * the top and bottom panels and shows the in-call views; ending stops the loop and closes the
 * activity. The animating flag is written on the UI thread and read by the loop thread, and is
 * cleared on answer, end and destroy. hasCachedPhoto decides which name, number and photo views
 * show in onCreate, onResume and updateBigPhoto.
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

public class InCallActivitySamsungGS7 extends IncallBaseActivity implements View.OnClickListener {

    private RelativeLayout upLayout, downLayout;
    private TextView incomingText;
    private ImageView loadingIcon;
    private TextView holdText;

    private RelativeLayout receiveLayout;

    private LinearLayout endCallLayout;
    private ImageView speakerButton;

    private TextView nameBackupText, numberBackupText;
    private ImageView simBackupIcon;
    private ImageView simIcon;
    private MyImageView bigHeadPhoto;

    private ImageView answerArrow1, answerArrow2, answerArrow3, rejectArrow1, rejectArrow2, rejectArrow3;

    /**
     * True when loadPhoto(48, 48) returned non-null in onCreate. It is read later by onResume and
     * updateBigPhoto to choose between the photo layout and the plain text layout.
     */
    private boolean hasCachedPhoto;
    /**
     * Loop condition for the arrow thread. It is set true just before the thread starts, and set
     * false by onCallConnected, onCallEnded and onDestroy.
     */
    private boolean animating;
    /**
     * Arrow phase, starting at the int default 0. It is read and changed only inside the runnable
     * posted to the UI thread, and moves through -2..4 before wrapping.
     */
    private int animStep;
    /**
     * Colour strings passed to Color.parseColor on each tick. They are assigned in onCreate before
     * the thread starts.
     */
    private String activeColor, activeDimColor, rejectColor, rejectDimColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.incalllayout_sumsung_gs7);

        upLayout = (RelativeLayout) findViewById(R.id.up_layout);
        downLayout = (RelativeLayout) findViewById(R.id.down_layout);
        incomingText = (TextView) findViewById(R.id.incomingTV);
        loadingIcon = (ImageView) findViewById(R.id.loading);
        ((AnimationDrawable) loadingIcon.getBackground()).start();
        holdText = (TextView) findViewById(R.id.hold);
        // The hold label is shown in upper case, and it stays hidden until onCallConnected makes
        // it visible.
        holdText.setText(getString(R.string.incall_incoming_hold).toUpperCase());
        photoView = (MyImageView)findViewById(R.id.photoIV);
        photoView.setPosition("note 5");
        nameText = (TextView) findViewById(R.id.nameTV);
        numberText = (TextView) findViewById(R.id.numberTV);
        callTimer = (Chronometer)findViewById(R.id.time);
        simIcon = (ImageView)findViewById(R.id.sim);

        nameBackupText = (TextView)findViewById(R.id.name_backup);
        numberBackupText = (TextView)findViewById(R.id.number_backup);
        simBackupIcon = (ImageView)findViewById(R.id.sim_backup);

        answerArrow1 = (ImageView)findViewById(R.id.answer_arrow_1);
        answerArrow2 = (ImageView)findViewById(R.id.answer_arrow_2);
        answerArrow3 = (ImageView)findViewById(R.id.answer_arrow_3);

        rejectArrow1 = (ImageView)findViewById(R.id.reject_arrow_1);
        rejectArrow2 = (ImageView)findViewById(R.id.reject_arrow_2);
        rejectArrow3 = (ImageView)findViewById(R.id.reject_arrow_3);

        receiveLayout = (RelativeLayout)findViewById(R.id.receive_layout);
        // The ringing state starts with the receive panel shown and the end-call panel gone.
        // onCallConnected swaps the two.
        receiveLayout.setVisibility(View.VISIBLE);
        ImageView receiveButton = (ImageView)findViewById(R.id.receive);
        ImageView rejectButton = (ImageView)findViewById(R.id.reject);
        TextView handleText = (TextView)findViewById(R.id.handle);
        handleText.setText(getString(R.string.samsung_handle).toUpperCase());

        endCallLayout = (LinearLayout)findViewById(R.id.endcall_layout);
        endCallLayout.setVisibility(View.GONE);
        ImageView endCallButton = (ImageView)findViewById(R.id.end_call);
        endCallButton.setOnClickListener(this);

        fullscreenBlack = (RelativeLayout)findViewById(R.id.incall_fullscreen_black);

        speakerButton = (ImageView)findViewById(R.id.speaker);
        speakerButton.setOnClickListener(this);

        bigHeadPhoto = (MyImageView)findViewById(R.id.big_head_photo);
        bigHeadPhoto.setPosition("note 5 big photo");

        // Declared final so the anonymous touch listeners below can capture them. Each circle is
        // only made visible on press.
        final ImageView note5BigBlue = (ImageView)findViewById(R.id.note5_big_blue);
        final ImageView note5BigRed = (ImageView)findViewById(R.id.note5_big_red);

        receiveButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true keeps the whole gesture on this listener, so ACTION_UP arrives
                // after ACTION_DOWN. Other actions do nothing.
                final int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        note5BigBlue.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        onCallConnected();
                        break;
                }
                return true;
            }
        });

        // Any release here ends the call, and onCallEnded also finishes the activity.
        rejectButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                final int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        note5BigRed.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        onCallEnded();
                        break;
                }
                return true;
            }
        });

        // When a photo exists, the primary name, number and SIM views hide and the backup views
        // take their place. The SIM backup icon and backup number show only for a non-empty
        // number.
        hasCachedPhoto = loadPhoto(48, 48) != null;
        if (hasCachedPhoto) {
            nameText.setVisibility(View.GONE);
            numberText.setVisibility(View.GONE);
            simIcon.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(callInfo.getName())) {
                nameBackupText.setText(callInfo.getName());
            }
            if (!TextUtils.isEmpty(callInfo.getNumber())) {
                simBackupIcon.setVisibility(View.VISIBLE);
                numberBackupText.setText(callInfo.getNumber());
            }
        }

        // This must be true before start(), or the loop's first while check ends the thread at
        // once.
        animating = true;
        // Each dim variant uses the same RGB as its full colour with alpha 0x88, about 53% opaque.
        // A lit arrow is drawn first dim, then full on the next tick.
        activeColor = "#6EBD52";
        activeDimColor = "#886EBD52";
        rejectColor = "#E96056";
        rejectDimColor = "#88E96056";
        // Steps the answer/reject arrows every 200 ms until the call is answered or ended.
        new Thread() {
            @Override
            public void run() {
                // The flag is checked only after each posted step. After it is cleared during a
                // sleep, one more step is still posted before the thread exits.
                while (animating) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Views may only be changed on the main thread, so each step is posted there.
                    // The switch and animStep update run together in that runnable.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            switch (animStep) {
                                // Three phases (-2, -1, 0) hide every arrow, which gives a 600 ms
                                // dark gap at 200 ms per tick.
                                case -2:
                                case -1:
                                case 0:
                                    answerArrow1.setVisibility(View.INVISIBLE);
                                    answerArrow2.setVisibility(View.INVISIBLE);
                                    answerArrow3.setVisibility(View.INVISIBLE);
                                    rejectArrow1.setVisibility(View.INVISIBLE);
                                    rejectArrow2.setVisibility(View.INVISIBLE);
                                    rejectArrow3.setVisibility(View.INVISIBLE);
                                    break;
                                // Phases 1 to 4 light one more arrow on each side per tick. The
                                // newest arrow is drawn dim and the earlier ones full, until phase
                                // 4 shows all three at full colour.
                                case 1:
                                    answerArrow1.setVisibility(View.VISIBLE);
                                    answerArrow2.setVisibility(View.INVISIBLE);
                                    answerArrow3.setVisibility(View.INVISIBLE);
                                    rejectArrow1.setVisibility(View.VISIBLE);
                                    rejectArrow2.setVisibility(View.INVISIBLE);
                                    rejectArrow3.setVisibility(View.INVISIBLE);
                                    answerArrow1.setColorFilter(Color.parseColor(activeDimColor), PorterDuff.Mode.SRC_ATOP);
                                    rejectArrow1.setColorFilter(Color.parseColor(rejectDimColor), PorterDuff.Mode.SRC_ATOP);
                                    break;
                                case 2:
                                    answerArrow1.setVisibility(View.VISIBLE);
                                    answerArrow2.setVisibility(View.VISIBLE);
                                    answerArrow3.setVisibility(View.INVISIBLE);
                                    rejectArrow1.setVisibility(View.VISIBLE);
                                    rejectArrow2.setVisibility(View.VISIBLE);
                                    rejectArrow3.setVisibility(View.INVISIBLE);
                                    answerArrow1.setColorFilter(Color.parseColor(activeColor), PorterDuff.Mode.SRC_ATOP);
                                    rejectArrow1.setColorFilter(Color.parseColor(rejectColor), PorterDuff.Mode.SRC_ATOP);
                                    answerArrow2.setColorFilter(Color.parseColor(activeDimColor), PorterDuff.Mode.SRC_ATOP);
                                    rejectArrow2.setColorFilter(Color.parseColor(rejectDimColor), PorterDuff.Mode.SRC_ATOP);
                                    break;
                                case 3:
                                    answerArrow1.setVisibility(View.VISIBLE);
                                    answerArrow2.setVisibility(View.VISIBLE);
                                    answerArrow3.setVisibility(View.VISIBLE);
                                    rejectArrow1.setVisibility(View.VISIBLE);
                                    rejectArrow2.setVisibility(View.VISIBLE);
                                    rejectArrow3.setVisibility(View.VISIBLE);
                                    answerArrow1.setColorFilter(Color.parseColor(activeColor), PorterDuff.Mode.SRC_ATOP);
                                    rejectArrow1.setColorFilter(Color.parseColor(rejectColor), PorterDuff.Mode.SRC_ATOP);
                                    answerArrow2.setColorFilter(Color.parseColor(activeColor), PorterDuff.Mode.SRC_ATOP);
                                    rejectArrow2.setColorFilter(Color.parseColor(rejectColor), PorterDuff.Mode.SRC_ATOP);
                                    answerArrow3.setColorFilter(Color.parseColor(activeDimColor), PorterDuff.Mode.SRC_ATOP);
                                    rejectArrow3.setColorFilter(Color.parseColor(rejectDimColor), PorterDuff.Mode.SRC_ATOP);
                                    break;
                                case 4:
                                    answerArrow1.setVisibility(View.VISIBLE);
                                    answerArrow2.setVisibility(View.VISIBLE);
                                    answerArrow3.setVisibility(View.VISIBLE);
                                    rejectArrow1.setVisibility(View.VISIBLE);
                                    rejectArrow2.setVisibility(View.VISIBLE);
                                    rejectArrow3.setVisibility(View.VISIBLE);
                                    answerArrow1.setColorFilter(Color.parseColor(activeColor), PorterDuff.Mode.SRC_ATOP);
                                    rejectArrow1.setColorFilter(Color.parseColor(rejectColor), PorterDuff.Mode.SRC_ATOP);
                                    answerArrow2.setColorFilter(Color.parseColor(activeColor), PorterDuff.Mode.SRC_ATOP);
                                    rejectArrow2.setColorFilter(Color.parseColor(rejectColor), PorterDuff.Mode.SRC_ATOP);
                                    answerArrow3.setColorFilter(Color.parseColor(activeColor), PorterDuff.Mode.SRC_ATOP);
                                    rejectArrow3.setColorFilter(Color.parseColor(rejectColor), PorterDuff.Mode.SRC_ATOP);
                                    break;
                                default:
                                    break;
                            }
                            // After phase 4 the value reaches 5 and wraps to -2, so a full cycle
                            // is -2, -1, 0, 1, 2, 3, 4: seven ticks, or 1.4 s. The first pass
                            // starts at 0, so it has only one dark tick.
                            animStep ++;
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
        // Routes clicks by view id. In onCreate this activity is set as the click listener for
        // end_call and speaker.
        switch (view.getId()) {
            case R.id.receive:
                onCallConnected();
                break;
            case R.id.reject:
                onCallEnded();
                break;
            case R.id.speaker:
                // The toggle runs before the state is read, so the icon matches the speaker state
                // after this click.
                toggleSpeaker();
                if (isSpeakerOn()) {
                    speakerButton.setImageResource(R.drawable.s6_speak_on);
                } else {
                    speakerButton.setImageResource(R.drawable.s6_speak);
                }
                break;
            case R.id.end_call:
                onCallEnded();
                break;
        }
    }

    @Override
    public void onCallConnected() {
        super.onCallConnected();
        // Cleared after the base class runs, so the arrow thread stops at its next check.
        animating = false;
        // Height 0 with weights shares the parent's height in proportion. The top gets 404 of 1230
        // units, about 33%, and the bottom about 67%.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 404f);
        upLayout.setLayoutParams(params);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 826f);
        downLayout.setLayoutParams(params);
        // photoView is hidden first. updateBigPhoto shows it again only when ringing is false and
        // hasCachedPhoto is true.
        photoView.setVisibility(View.GONE);
        updateBigPhoto();
        // The backup text views set up in onCreate give way to the primary ones. The number line
        // and SIM icon come back only for a non-empty number.
        nameBackupText.setVisibility(View.GONE);
        numberBackupText.setVisibility(View.GONE);
        simBackupIcon.setVisibility(View.GONE);
        nameText.setVisibility(View.VISIBLE);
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
        // The base class handles the end first. Then the arrow loop is stopped and the activity is
        // closed.
        super.onCallEnded();
        animating = false;
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (callInfo != null) {
            // An empty number hides both the number line and its SIM icon. This check needs
            // getNumber to be non-null.
            if (callInfo.getNumber().equals("")) {
                numberText.setVisibility(View.GONE);
                simIcon.setVisibility(View.GONE);
            }
            // ringing belongs to the base class. Once answered, updateBigPhoto still does
            // nothing unless hasCachedPhoto is also true. With neither flag set, no photo is
            // loaded here.
            if (!ringing) {
                updateBigPhoto();
            } else if (hasCachedPhoto) {
                Glide.with(this)
                        .load(callInfo.getPhotoPath())
                        .placeholder(Color.parseColor("#6EBD52"))
                        .dontAnimate()
                        .into(bigHeadPhoto);
            }
        }
    }

    private void updateBigPhoto() {
        // Both conditions must hold: not ringing and a photo found in onCreate. Otherwise the
        // method does nothing.
        if (!ringing && hasCachedPhoto) {
            bigHeadPhoto.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(callInfo.getPhotoPath())
                    .asBitmap()
                    .placeholder(Color.parseColor("#6EBD52"))
                    .centerCrop()
                    .into(new BitmapImageViewTarget(photoView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Null or recycled bitmaps are skipped, so nothing replaces the
                            // placeholder in that case.
                            if (resource != null && !resource.isRecycled()) {
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                photoView.setImageDrawable(circularBitmapDrawable);
                            }
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the flag here stops the arrow thread even when the screen closes without an
        // answer or end, so it no longer posts steps.
        animating = false;
        super.onDestroy();
    }
}
