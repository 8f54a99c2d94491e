/*
 * Shows a simulated incoming call in a Samsung Note 3 style, built on IncallBaseActivity, which
 * supplies the ringing and logged flags, callInfo, loadPhoto, the speaker control and the
 * connected and ended hooks. onCreate inflates the layout and looks up every view. While the call
 * rings, onResume starts two background loops that tick every 250 ms and post UI changes: one
 * fades the slide-handle dots, and the other cycles placeholder photo frames when no photo loads.
 * Releasing the answer handle calls onCallConnected, which switches to the in-call layout;
 * releasing the end-call handle or tapping endCallLayout calls onCallEnded. The loops read the
 * volatile flags photoAnimating, dotsAnimating and animationRun, and onPause, onCallConnected,
 * onCallEnded and onDestroy each clear one or both flags to stop them.
 */
package com.dralavia.fakecall.incall;

import android.graphics.Color;
import android.graphics.PorterDuff;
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

public class InCallActivitySamsungNote3 extends IncallBaseActivity{

    /**
     * Hidden by onCallConnected, while receiveCallLayout is shown in its place.
     */
    private LinearLayout handleLayout;
    private LinearLayout receiveCallLayout;

    private RelativeLayout background;
    private LinearLayout topLayout;
    private LinearLayout tabLayout;

    private TextView incomingText;

    /**
     * Parts of the two-sided slide control: pressing answer shows bigBlue, pressing endCall shows
     * bigRed, and releasing answer hides all eight parts.
     */
    ImageView bigRed;
    ImageView littleRed;
    ImageView answer;
    LinearLayout rightArrow;

    ImageView bigBlue;
    ImageView littleBlue;
    ImageView endCall;
    LinearLayout leftArrow;

    private MyImageView havePhoto;
    private ImageView sound;
    /**
     * Index into photoFrames, read and advanced only inside runnables posted to the UI thread, so
     * it wraps 0, 1, 2, 3, 4, 0 without racing.
     */
    int photoFrame;
    int[] photoFrames = new int[5];
    /**
     * Stays true unless startRingingAnimation finds no photo; onCallConnected reads it to choose
     * the small image.
     */
    private boolean hasPhoto = true;
    /**
     * Starts true, and the first hang-up from either control sets it to false.
     */
    boolean endCallEnabled = true;
    private LinearLayout endCallLayout;
    boolean speakerToggled;

    /**
     * These flags are volatile because the worker threads read them while the UI thread writes
     * them.
     */
    volatile boolean photoAnimating;
    volatile boolean dotsAnimating;
    /** Counts startRingingAnimation calls; loops from an earlier call end once a newer one runs. */
    volatile int animationRun;

    /**
     * Four dots per side, tinted in pairs so that blueDots[i] and redDots[i] always carry the same
     * colour.
     */
    ImageView[] blueDots = new ImageView[4];
    ImageView[] redDots = new ImageView[4];
    /**
     * The next dot the dot loop fades; it starts at 1 and cycles 1, 2, 3, 0.
     */
    int dotIndex = 1;
    /**
     * ARGB strings for Color.parseColor. The alpha falls along dotColors, and its last entry is
     * fully transparent.
     */
    String activeDotColor = "#BB000000";
    String[] dotColors = {"#99000000", "#66000000", "#33000000", "#00000000"};
    
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // setContentView must come before both init methods, because every findViewById in them
        // searches this layout.
        setContentView(R.layout.incalllayout_sumsung_note3);
        initViews();
        initSlideControls();
    }
    
    /**
     * Looks up the eight slide parts and attaches touch handlers: ACTION_DOWN only shows a
     * highlight, and ACTION_UP answers or hangs up. Other actions such as ACTION_MOVE change
     * nothing.
     */
    private void initSlideControls(){

        bigRed = (ImageView) findViewById(R.id.gs3_big_red);
        littleRed = (ImageView) findViewById(R.id.gs3_little_red);
        answer = (ImageView) findViewById(R.id.gs3_answer);
        rightArrow = (LinearLayout) findViewById(R.id.gs3_right_arrow);
        bigBlue = (ImageView) findViewById(R.id.gs3_big_blue);
        littleBlue = (ImageView) findViewById(R.id.gs3_little_blue);
        endCall = (ImageView) findViewById(R.id.gs3_endcall);
        leftArrow = (LinearLayout) findViewById(R.id.gs3_left_arrow);

        answer.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        bigBlue.setVisibility(View.VISIBLE);
                        littleBlue.setVisibility(View.INVISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        bigRed.setVisibility(View.INVISIBLE);
                        littleRed.setVisibility(View.INVISIBLE);
                        answer.setVisibility(View.INVISIBLE);
                        rightArrow.setVisibility(View.INVISIBLE);
                        bigBlue.setVisibility(View.INVISIBLE);
                        littleBlue.setVisibility(View.INVISIBLE);
                        endCall.setVisibility(View.INVISIBLE);
                        leftArrow.setVisibility(View.INVISIBLE);
                        onCallConnected();
                        break;
                }
                // Returning true from ACTION_DOWN keeps the gesture on this view, which is what
                // lets the ACTION_UP case run.
                return true;
            }
        });

        endCall.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        bigRed.setVisibility(View.VISIBLE);
                        littleRed.setVisibility(View.INVISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        // endCallEnabled is shared with endCallLayout's click listener, so
                        // onCallEnded runs at most once whichever control fires first. Nothing
                        // shown sets it back to true.
                        if (endCallEnabled) {
                            endCallEnabled = false;
                            onCallEnded();
                        }
                        break;
                }
                return true;
            }
        });

    }
    
    /**
     * Besides this class's own views, it assigns photoView, nameText, numberText, callTimer and
     * fullscreenBlack, which are not declared here and so come from the base class.
     */
    private void initViews(){
        handleLayout = (LinearLayout) findViewById(R.id.incall_handle);
        receiveCallLayout = (LinearLayout) findViewById(R.id.samsung_receive_call_linear);
        background = (RelativeLayout) findViewById(R.id.bgLinearLayout);
        topLayout = (LinearLayout) findViewById(R.id.top_linear);
        tabLayout = (LinearLayout) findViewById(R.id.gs4_tab);
        incomingText = (TextView) findViewById(R.id.incomingTV);
        photoView = (MyImageView) findViewById(R.id.photoIV);
        photoView.setPosition("note 3");
        havePhoto = (MyImageView) findViewById(R.id.have_photo);
        havePhoto.setPosition("note 3 have photo");
        nameText = (TextView) findViewById(R.id.nameTV);
        numberText =(TextView) findViewById(R.id.numberTV);
        callTimer = (Chronometer) findViewById(R.id.time);
        sound = (ImageView) findViewById(R.id.note3_sound);

        blueDots[0] = (ImageView) findViewById(R.id.gs3_blue_0);
        blueDots[1] = (ImageView) findViewById(R.id.gs3_blue_1);
        blueDots[2] = (ImageView) findViewById(R.id.gs3_blue_2);
        blueDots[3] = (ImageView) findViewById(R.id.gs3_blue_3);

        redDots[0] = (ImageView) findViewById(R.id.gs3_red_0);
        redDots[1] = (ImageView) findViewById(R.id.gs3_red_1);
        redDots[2] = (ImageView) findViewById(R.id.gs3_red_2);
        redDots[3] = (ImageView) findViewById(R.id.gs3_red_3);

        LinearLayout speakLayout = (LinearLayout) findViewById(R.id.gs4_speak_layout);
        final ImageView speakerIcon = (ImageView) findViewById(R.id.gs3_tiao_tiao);
        speakLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
                // The icon follows isSpeakerOn() after the toggle, not the local speakerToggled flag.
                speakerToggled = !speakerToggled;
                toggleSpeaker();
                if (isSpeakerOn()) {
                    speakerIcon.setBackgroundResource(R.drawable.s4_call_btn_focus_switch_on);
                } else {
                    speakerIcon.setBackgroundResource(R.drawable.s4_call_btn_focus_switch_off);            	
                }
			}
		});

        // Placeholder animation frames are consecutive drawable resource ids
        for (int i = 0; i < photoFrames.length; i++) {
            photoFrames[i] = R.drawable.s4_photo_frame_1 + i;
        }

        endCallLayout = (LinearLayout) findViewById(R.id.gs4_endcall_layout);
        endCallLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if(endCallEnabled){
                    endCallEnabled = false;
                    onCallEnded();
                }
            }
			
		});

        fullscreenBlack = (RelativeLayout) findViewById(R.id.incall_fullscreen_black);
    }
    
    @Override
    public void onResume(){
    	super.onResume();

        // ringing and logged come from the base class. After an answer or a hang-up, resuming must
        // not bring back the incoming text or restart the animations.
        if(ringing && !logged){
            incomingText.setVisibility(View.VISIBLE);
            callTimer.setVisibility(View.INVISIBLE);
            startRingingAnimation();
        }
    }

    private void startRingingAnimation(){
        dotsAnimating = true;
        // current holds this call's run number. For example, a second resume raises animationRun
        // to 2, so any loop still holding 1 exits at its next check.
        final int current = ++animationRun;
        // The worker thread only sleeps and posts; every view change runs on the UI thread.
        // Clearing dotsAnimating (onPause, onCallEnded) or a later startRingingAnimation stops the
        // loop, but a tick already sleeping still posts once more.
        new Thread(){
            @Override
            public void run(){
                while(dotsAnimating && current == animationRun){
                    try {
                        Thread.sleep(250);
                        runOnUiThread(new Runnable(){

                            @Override
                            public void run() {
                                // Each tick re-tints the previous dot and then the current one.
                                // Tracing from dotIndex 1: dot0 gets activeDotColor and dot1 gets
                                // #66; at index 2, dot1 gets #99 and dot2 gets #33; at index 3,
                                // dot2 gets #66 and dot3 gets #00; at index 0, dot3 gets #33 and
                                // dot0 gets #99.
                                if(dotIndex == 0){
                                    blueDots[3].setColorFilter(Color.parseColor(dotColors[2]), PorterDuff.Mode.SRC_ATOP);
                                    redDots[3].setColorFilter(Color.parseColor(dotColors[2]), PorterDuff.Mode.SRC_ATOP);
                                }else if(dotIndex == 1){
                                    blueDots[0].setColorFilter(Color.parseColor(activeDotColor), PorterDuff.Mode.SRC_ATOP);
                                    redDots[0].setColorFilter(Color.parseColor(activeDotColor), PorterDuff.Mode.SRC_ATOP);
                                }else if(dotIndex == 2){
                                    blueDots[1].setColorFilter(Color.parseColor(dotColors[0]), PorterDuff.Mode.SRC_ATOP);
                                    redDots[1].setColorFilter(Color.parseColor(dotColors[0]), PorterDuff.Mode.SRC_ATOP);
                                }else if(dotIndex == 3){
                                    blueDots[2].setColorFilter(Color.parseColor(dotColors[1]), PorterDuff.Mode.SRC_ATOP);
                                    redDots[2].setColorFilter(Color.parseColor(dotColors[1]), PorterDuff.Mode.SRC_ATOP);
                                }
                                blueDots[dotIndex].setColorFilter(Color.parseColor(dotColors[dotIndex]), PorterDuff.Mode.SRC_ATOP);
                                redDots[dotIndex].setColorFilter(Color.parseColor(dotColors[dotIndex]), PorterDuff.Mode.SRC_ATOP);
                                // Wraps after 3, so dotIndex stays within the four-element dot
                                // arrays.
                                dotIndex++;
                                if(dotIndex >= 4){
                                    dotIndex = 0;
                                }
                            }

                        });
                    } catch (InterruptedException e) {
                        // An interrupt only prints the trace, and the loop keeps going while its
                        // flags hold.
                        e.printStackTrace();
                    }
                }
            }
        }.start();

        // A null loadPhoto(48, 48) means no usable photo. hasPhoto is then false, which
        // later makes onCallConnected show the unknown image. photoView cycles the frames every 250 ms
        // instead of havePhoto.
        if (callInfo != null) {
            if (loadPhoto(48, 48) == null) {
                hasPhoto = false;
                // The flag is set before the thread starts, so the loop's first check passes.
                photoAnimating = true;
                havePhoto.setVisibility(View.GONE);
                photoView.setVisibility(View.VISIBLE);
                new Thread() {
                    @Override
                    public void run() {
                        // This loop shares current with the dot loop, so a newer
                        // startRingingAnimation stops both of them.
                        while (photoAnimating && current == animationRun) {
                            try {
                                Thread.sleep(250);
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        photoView.setBackgroundResource(photoFrames[photoFrame]);
                                        photoFrame++;
                                        if (photoFrame > photoFrames.length - 1) {
                                            photoFrame = 0;
                                        }
                                    }

                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs once after the loop exits for any reason, leaving samsung_no_pic as
                        // the final background instead of whichever frame was last shown.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    photoView.setBackgroundResource(R.drawable.samsung_no_pic);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        });

                    }
                }.start();
            } else {
                // With a photo, only havePhoto is filled: photoAnimating stays false and photoView
                // keeps its layout state.
                Glide.with(this).load(callInfo.getPhotoPath()).dontAnimate().into(havePhoto);
            }
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        photoAnimating = false;
        // Both loops stop while paused. onResume starts them again through startRingingAnimation
        // while the call still rings.
        dotsAnimating = false;
    }
    
    @Override
    public void onDestroy(){
    	super.onDestroy();
        // Only the photo flag is cleared here; dotsAnimating was already cleared by onPause, which
        // runs before onDestroy.
        photoAnimating = false;
    }
    
    /**
     * The base onCallConnected runs first, then the view switches to the in-call layout. Clearing
     * photoAnimating lets the photo loop exit and post the no-picture background.
     */
    @Override
    public void onCallConnected(){
    	
    	super.onCallConnected();
    	
    	handleLayout.setVisibility(View.GONE);
    	receiveCallLayout.setVisibility(View.VISIBLE);

    	incomingText.setVisibility(View.GONE);
    	callTimer.setVisibility(View.VISIBLE);

        photoAnimating = false;
        tabLayout.setVisibility(View.VISIBLE);
        topLayout.setBackgroundColor(Color.TRANSPARENT);
        background.setBackgroundColor(Color.parseColor("#71A745"));
        sound.setVisibility(View.VISIBLE);

        // Looked up on each connect. With a null callInfo, hasPhoto is still true, so the
        // gs3_call_small_img_bg branch is taken.
        MyImageView noPhoto = (MyImageView) findViewById(R.id.gs3_no_photo);
        noPhoto.setPosition("note 3 default photo");
        noPhoto.setVisibility(View.VISIBLE);
        if (!hasPhoto) {
            photoView.setVisibility(View.GONE);
            Glide.with(this).load(R.drawable.gs4_call_img_unknown).dontAnimate().into(noPhoto);
        } else {
            Glide.with(this).load(R.drawable.gs3_call_small_img_bg).dontAnimate().into(noPhoto);
        }
    }

    /**
     * The ending UI is set and both loops are stopped before the base onCallEnded runs.
     */
    @Override
    public void onCallEnded(){
    	
    	photoAnimating = false;
        dotsAnimating = false;
        // A photo tick that is already sleeping can still post a frame and the no-picture
        // background after this point, but photoView is INVISIBLE by then.
        photoView.setVisibility(View.INVISIBLE);
        background.setBackgroundResource(R.drawable.bg_in_call_gradient_ended);
        incomingText.setVisibility(View.VISIBLE);
        incomingText.setText(getString(R.string.hangUp));
        callTimer.setVisibility(View.GONE);

    	super.onCallEnded();
    }
}
