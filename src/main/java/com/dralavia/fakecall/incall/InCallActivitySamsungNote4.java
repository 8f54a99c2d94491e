/*
 * Shows a simulated incoming call in a Samsung Note 4 style, built on IncallBaseActivity, with no
 * worker threads. Its loading spinner and its blue and red arrows are AnimationDrawable
 * backgrounds started once in initSlideControls. onResume picks which photo views appear from
 * callInfo's photo path and name. Releasing the answer handle calls onCallConnected, which hides
 * the slide parts and animations and shows the in-call controls; releasing the end-call handle or
 * tapping endCallLayout calls onCallEnded, at most once through the shared endCallEnabled flag.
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

public class InCallActivitySamsungNote4 extends IncallBaseActivity{

	private LinearLayout handleLayout;
    private LinearLayout receiveCallLayout;
    
    private TextView incomingText;
    
    ImageView bigRed;
    ImageView twoRed;
    ImageView threeRed;
    ImageView littleRed;
    ImageView answer;
    
    ImageView bigBlue;
    ImageView twoBlue;
    ImageView threeBlue;
    ImageView littleBlue;
    ImageView endCall;
    
    private MyImageView havePhoto;
    private MyImageView smallHead;
    private TextView[] buttonTexts = new TextView[3];
    /**
     * Starts true, and the first hang-up from either control sets it to false.
     */
    boolean endCallEnabled = true;
	private LinearLayout endCallLayout;
	private ImageView loadingAnim;
	ImageView blueArrow;
	ImageView redArrow;
	private ImageView moreButton;
	private ImageView soundUp;
	private ImageView speakButton;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
        setContentView(R.layout.incalllayout_sumsung_note4);
        // initSlideControls assigns havePhoto and smallHead, which onResume uses, so both init
        // methods must finish inside onCreate before the first onResume.
        initViews();
        initSlideControls();
	}
    
    /**
     * Besides wiring the slide handles, it sets up the two photo views and starts the three frame
     * animations.
     */
    private void initSlideControls(){

        havePhoto = (MyImageView) findViewById(R.id.have_photo);
        havePhoto.setPosition("note 4 have photo");
        smallHead = (MyImageView) findViewById(R.id.small_head);
        smallHead.setPosition("note 4 small head");

        bigRed = (ImageView) findViewById(R.id.gs3_big_red);
        twoRed = (ImageView) findViewById(R.id.gs3_two_red);
        threeRed = (ImageView) findViewById(R.id.gs3_three_red);
        littleRed = (ImageView) findViewById(R.id.gs3_little_red);
        answer = (ImageView) findViewById(R.id.gs3_answer);

        bigBlue = (ImageView) findViewById(R.id.gs3_big_blue);
        twoBlue = (ImageView) findViewById(R.id.gs3_two_blue);
        threeBlue = (ImageView) findViewById(R.id.gs3_three_blue);
        littleBlue = (ImageView) findViewById(R.id.gs3_little_blue);
        endCall = (ImageView) findViewById(R.id.gs3_endcall);
        loadingAnim = (ImageView) findViewById(R.id.loading);
		((AnimationDrawable)loadingAnim.getBackground()).start();
        blueArrow = (ImageView) findViewById(R.id.blue_arrow);
		((AnimationDrawable)blueArrow.getBackground()).start();
		redArrow = (ImageView) findViewById(R.id.red_arrow);
        ((AnimationDrawable)redArrow.getBackground()).start();
        moreButton = (ImageView) findViewById(R.id.more);
        soundUp = (ImageView) findViewById(R.id.sound_up);

        // Pressing shows the blue rings, swaps in the white icon and hides both arrows. Releasing
        // anywhere answers, and onCallConnected hides the handles itself.
        answer.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        bigBlue.setVisibility(View.VISIBLE);
                        twoBlue.setVisibility(View.VISIBLE);
                        threeBlue.setVisibility(View.VISIBLE);
                        littleBlue.setVisibility(View.INVISIBLE);
                        answer.setImageResource(R.drawable.s5_white_call);
                        blueArrow.setVisibility(View.INVISIBLE);
                        redArrow.setVisibility(View.INVISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        onCallConnected();
                        break;
                }
                // Returning true from ACTION_DOWN keeps the gesture on this view, so ACTION_UP
                // reaches this listener.
                return true;
            }
        });

        endCall.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        bigRed.setVisibility(View.VISIBLE);
                        twoRed.setVisibility(View.VISIBLE);
                        threeRed.setVisibility(View.VISIBLE);
                        littleRed.setVisibility(View.INVISIBLE);
                        endCall.setImageResource(R.drawable.s5_white_endcall);
                        blueArrow.setVisibility(View.INVISIBLE);
                        redArrow.setVisibility(View.INVISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Shares the once-only guard with endCallLayout, so onCallEnded is never
                        // called twice.
                        if (endCallEnabled) {
                            endCallEnabled = false;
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
                // The base class does the toggling, and no icon is updated here.
                toggleSpeaker();
            }

        });

    }

    /**
     * It assigns photoView, nameText, numberText, callTimer and fullscreenBlack, which are not
     * declared here and so come from the base class.
     */
    private void initViews(){
        handleLayout = (LinearLayout) findViewById(R.id.incall_handle);
        receiveCallLayout = (LinearLayout) findViewById(R.id.samsung_receive_call_linear);
        incomingText = (TextView) findViewById(R.id.incomingTV);
        photoView = (MyImageView) findViewById(R.id.photoIV);
        photoView.setPosition("Note 4");

        nameText = (TextView) findViewById(R.id.nameTV);
        numberText =(TextView) findViewById(R.id.numberTV);
        callTimer = (Chronometer) findViewById(R.id.time);

        buttonTexts[0] = (TextView) findViewById(R.id.samsung_add_call_text);
        buttonTexts[1] = (TextView) findViewById(R.id.samsung_dialpad_text);
        buttonTexts[2] = (TextView) findViewById(R.id.samsung_end_call_text);

        endCallLayout = (LinearLayout) findViewById(R.id.samsung_end_call);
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

        // This runs on every resume: smallHead is hidden first and shown again only in the last
        // photo branch, so the photo views end up in the same state each time.
        smallHead.setVisibility(View.GONE);
        if (callInfo != null) {
            // The number, name and photo path must be non-null, since equals and contains are
            // called on them. An empty name alone is enough to hide the number line.
            if (callInfo.getNumber().equals("") || callInfo.getName().equals("")) {
                numberText.setVisibility(View.GONE);
            }
            String path = callInfo.getPhotoPath();
            // Any of these three values counts as no photo, and only photoView is filled, with
            // note4_picture_unknown.
            if (path.equals("kong") || path.equals("") || path.equals("null")) {
                Glide.with(this).load(R.drawable.note4_picture_unknown).dontAnimate().into(photoView);
            } else {
                // A path containing "fakecall" fills havePhoto alone. Any other path fills both
                // havePhoto and smallHead, and only that branch makes smallHead visible.
                if (path.contains("fakecall")) {
                    photoView.setVisibility(View.INVISIBLE);
                    Glide.with(this).load(callInfo.getPhotoPath()).dontAnimate().into(havePhoto);
                } else {
                    photoView.setVisibility(View.INVISIBLE);
                    smallHead.setVisibility(View.VISIBLE);
                    Glide.with(this).load(callInfo.getPhotoPath()).dontAnimate().into(havePhoto);
                    Glide.with(this).load(callInfo.getPhotoPath()).dontAnimate().into(smallHead);
                }
            }
        }
    }
    
    /**
     * The base onCallConnected runs first. The touch handler does not hide the slide parts, so they are
     * all hidden here before the in-call controls appear.
     */
    @Override
    public void onCallConnected(){
    	
    	super.onCallConnected();

        // The slide parts are hidden here because the answer touch handler only changes them on
        // ACTION_DOWN.
        bigRed.setVisibility(View.INVISIBLE);
        twoRed.setVisibility(View.INVISIBLE);
        threeRed.setVisibility(View.INVISIBLE);
        littleRed.setVisibility(View.INVISIBLE);
        answer.setVisibility(View.INVISIBLE);
        
        bigBlue.setVisibility(View.INVISIBLE);
        twoBlue.setVisibility(View.INVISIBLE);
        threeBlue.setVisibility(View.INVISIBLE);
        littleBlue.setVisibility(View.INVISIBLE);
        endCall.setVisibility(View.INVISIBLE);

    	handleLayout.setVisibility(View.GONE);
    	receiveCallLayout.setVisibility(View.VISIBLE);

    	incomingText.setVisibility(View.GONE);
    	callTimer.setVisibility(View.VISIBLE);

        // The three animated views are only hidden; their AnimationDrawables are not stopped here.
        loadingAnim.setVisibility(View.GONE);
        redArrow.setVisibility(View.GONE);
        blueArrow.setVisibility(View.GONE);
        moreButton.setVisibility(View.VISIBLE);
        soundUp.setVisibility(View.VISIBLE);
    }

    /**
     * The hang-up text is shown before the base onCallEnded runs.
     */
    @Override
    public void onCallEnded(){
        incomingText.setVisibility(View.VISIBLE);
        incomingText.setText(getString(R.string.hangUp));
    	callTimer.setVisibility(View.GONE);

    	super.onCallEnded();
    } 
    
}
