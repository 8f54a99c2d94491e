/*
 * Drives an incoming-call screen with ringed answer and end-call buttons, building on the base
 * in-call activity for call state, speaker and photo loading. onCreate inflates the layout, then
 * bindHeaderViews fills the base-class view fields and bindAnimatedViews wires the ring animations
 * and controls. Pressing the answer control shows blue rings, and releasing it calls
 * onCallConnected, which swaps the ringing handle for the in-call panel. Both end-call controls
 * pass through the shared canHangUp flag before reaching onCallEnded. onResume picks between a
 * stock picture and the caller's photo each time the screen returns.
 */
package com.dralavia.fakecall.incall;

import android.graphics.drawable.AnimationDrawable;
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
import com.dralavia.fakecall.view.MyImageView;

public class InCallActivitySamsungGS5 extends IncallBaseActivity {

    private LinearLayout handleLayout;
    private LinearLayout receiveCallLayout;

    private TextView incomingText;

    ImageView bigRedCircle;
    ImageView twoRedCircle;
    ImageView threeRedCircle;
    ImageView littleRedCircle;

    private ImageView answerButton;

    private ImageView bigBlueCircle;
    private ImageView twoBlueCircle;
    private ImageView threeBlueCircle;
    private ImageView littleBlueCircle;

    ImageView endCallButton;
    ImageView speakButton;
    private ImageView loadingIcon;
    ImageView blueArrow, redArrow, moreButton, soundUpButton;
    private ImageView samsungEndCall;
    private TextView[] optionTexts = new TextView[3];

    /**
     * Receives the caller's photo in onResume when loadPhoto finds one, while photoView is hidden
     * in that case.
     */
    private MyImageView haveImage;
    /**
     * Cleared by the first hang-up from either end-call control and never set back in this class,
     * so those two paths call onCallEnded at most once per screen.
     */
    boolean canHangUp = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, so both bind methods run after it.
        setContentView(R.layout.incalllayout_sumsung_gs5);
        bindHeaderViews();
        bindAnimatedViews();
    }

    private void bindAnimatedViews() {
        haveImage = (MyImageView) findViewById(R.id.have_photo);
        haveImage.setPosition("s5 have photo");
        bigRedCircle = (ImageView) findViewById(R.id.gs3_big_red);
        twoRedCircle = (ImageView) findViewById(R.id.gs3_two_red);
        threeRedCircle = (ImageView) findViewById(R.id.gs3_three_red);
        littleRedCircle = (ImageView) findViewById(R.id.gs3_little_red);
        answerButton = (ImageView) findViewById(R.id.gs3_answer);
        bigBlueCircle = (ImageView) findViewById(R.id.gs3_big_blue);
        twoBlueCircle = (ImageView) findViewById(R.id.gs3_two_blue);
        threeBlueCircle = (ImageView) findViewById(R.id.gs3_three_blue);
        littleBlueCircle = (ImageView) findViewById(R.id.gs3_little_blue);
        endCallButton = (ImageView) findViewById(R.id.gs3_endcall);
        loadingIcon = (ImageView) findViewById(R.id.loading);
        ((AnimationDrawable) loadingIcon.getBackground()).start();
        blueArrow = (ImageView) findViewById(R.id.blue_arrow);
        ((AnimationDrawable) blueArrow.getBackground()).start();
        redArrow = (ImageView) findViewById(R.id.red_arrow);
        ((AnimationDrawable) redArrow.getBackground()).start();
        moreButton = (ImageView) findViewById(R.id.more);
        soundUpButton = (ImageView) findViewById(R.id.sound_up);


        answerButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                   // Returning true for ACTION_DOWN makes Android deliver the rest of the gesture,
                   // including ACTION_UP, to this listener. MOVE and other actions fall through
                   // with no change.
                   switch (event.getAction()){
                       case MotionEvent.ACTION_DOWN:
                           // On press, the three outer rings appear, the innermost ring hides, the
                           // icon turns white and both arrows hide. Nothing here restores them,
                           // because onCallConnected hides them all on release.
                           bigBlueCircle.setVisibility(View.VISIBLE);
                           twoBlueCircle.setVisibility(View.VISIBLE);
                           threeBlueCircle.setVisibility(View.VISIBLE);
                           littleBlueCircle.setVisibility(View.INVISIBLE);
                           answerButton.setImageResource(R.drawable.s5_white_call);
                           blueArrow.setVisibility(View.INVISIBLE);
                           redArrow.setVisibility(View.INVISIBLE);
                           break;
                       case MotionEvent.ACTION_UP:
                           // A release anywhere after the press answers, and no swipe distance is
                           // checked.
                           onCallConnected();
                           break;
                   }
                   return true;
            }
        });

        endCallButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Mirrors the answer press with the red ring set and a white end-call
                        // icon.
                        bigRedCircle.setVisibility(View.VISIBLE);
                        twoRedCircle.setVisibility(View.VISIBLE);
                        threeRedCircle.setVisibility(View.VISIBLE);
                        littleRedCircle.setVisibility(View.INVISIBLE);
                        endCallButton.setImageResource(R.drawable.s5_white_endcall);
                        blueArrow.setVisibility(View.INVISIBLE);
                        redArrow.setVisibility(View.INVISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        // The flag is shared with samsungEndCall's click path, so whichever fires
                        // first is the only one to call onCallEnded.
                        if (canHangUp) {
                            canHangUp = false;
                            onCallEnded();
                        }
                        break;
                }
                return true;
            }
        });

        speakButton = (ImageView) findViewById(R.id.gs3_speak);
        speakButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The toggle runs before the state is read, so the icon shows the state after this
                // click: on gets the speaker-on image, off the plain one.
                toggleSpeaker();
                if (isSpeakerOn()) {
                    speakButton.setImageResource(R.drawable.s3_call_speaker_icon_on);
                } else {
                    speakButton.setImageResource(R.drawable.s4_call_speaker_icon);
                }
            }
        });
    }

    /**
     * Binds the views the base class fields refer to (photoView, nameText, numberText,
     * callTimer, fullscreenBlack) plus the option labels. onCreate calls it before
     * bindAnimatedViews.
     */
    private void bindHeaderViews() {
        handleLayout = (LinearLayout) findViewById(R.id.incall_handle);
        receiveCallLayout = (LinearLayout) findViewById(R.id.samsung_receive_call_linear);
        incomingText = (TextView) findViewById(R.id.incomingTV);
        photoView = (MyImageView) findViewById(R.id.photoIV);
        photoView.setPosition("samsung gs5");
        nameText = (TextView) findViewById(R.id.nameTV);
        numberText = (TextView) findViewById(R.id.numberTV);
        callTimer = (Chronometer) findViewById(R.id.time);
        optionTexts[0] = (TextView) findViewById(R.id.samsung_add_call_text);
        optionTexts[1] = (TextView) findViewById(R.id.samsung_dialpad_text);
        optionTexts[2] = (TextView) findViewById(R.id.samsung_end_call_text);
        samsungEndCall = (ImageView) findViewById(R.id.samsung_end_call);
        samsungEndCall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Same gate as the touch end-call control, so a tap here after a hang-up there
                // does nothing.
                if(canHangUp){
                    canHangUp = false;
                    onCallEnded();
                }
            }
        });
        fullscreenBlack = (RelativeLayout) findViewById(R.id.incall_fullscreen_black);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (callInfo != null) {
            // The number line hides when either field is empty. For example, a name of "" with a
            // number of "123" still hides numberText.
            if (callInfo.getNumber().equals("") || callInfo.getName().equals("")) {
                numberText.setVisibility(View.GONE);
            }
            // A null result from loadPhoto(48, 48) puts the stock picture into photoView.
            // Otherwise photoView is hidden and the photo path loads into haveImage, with the
            // stock picture as its placeholder. dontAnimate skips Glide's fade-in.
            if (loadPhoto(48, 48) == null) {
                Glide.with(this)
                        .load(R.drawable.s5_picture_unknown)
                        .dontAnimate()
                        .into(photoView);
            } else {
                photoView.setVisibility(View.INVISIBLE);
                Glide.with(this)
                        .load(callInfo.getPhotoPath())
                        .placeholder(R.drawable.s5_picture_unknown)
                        .dontAnimate()
                        .into(haveImage);
            }
        }
    }

    @Override
    public void onCallConnected() {
        // The base class handles the connected state first, and then this screen's views are
        // reshaped.
        super.onCallConnected();
        bigRedCircle.setVisibility(View.INVISIBLE);
        twoRedCircle.setVisibility(View.INVISIBLE);
        threeRedCircle.setVisibility(View.INVISIBLE);
        littleRedCircle.setVisibility(View.INVISIBLE);
        answerButton.setVisibility(View.INVISIBLE);

        bigBlueCircle.setVisibility(View.INVISIBLE);
        twoBlueCircle.setVisibility(View.INVISIBLE);
        threeBlueCircle.setVisibility(View.INVISIBLE);
        littleBlueCircle.setVisibility(View.INVISIBLE);
        endCallButton.setVisibility(View.INVISIBLE);

        // GONE removes the handle from layout, so the receive panel takes its space. The ring
        // images above only turn INVISIBLE and keep theirs.
        handleLayout.setVisibility(View.GONE);
        receiveCallLayout.setVisibility(View.VISIBLE);
        incomingText.setVisibility(View.GONE);
        callTimer.setVisibility(View.VISIBLE);
        loadingIcon.setVisibility(View.GONE);
        redArrow.setVisibility(View.GONE);
        blueArrow.setVisibility(View.GONE);
        moreButton.setVisibility(View.VISIBLE);
        soundUpButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCallEnded() {
        // The hang-up text and hidden timer are set before the base class handles the end of the
        // call.
        incomingText.setVisibility(View.VISIBLE);
        incomingText.setText(getString(R.string.hangUp));
        callTimer.setVisibility(View.GONE);
        super.onCallEnded();
    }
}
