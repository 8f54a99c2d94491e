/*
 * Shows the classic incoming-call screen, where a sliding tab answers or declines. The photo,
 * name, number and timer views are fields inherited from IncallBaseActivity. onCreate binds them
 * and the local views, and hands the tab to CallButtonTouchListener and CallStateListener.
 * onResume restores the ringing look, onCallConnected switches to the talking look and onCallEnded
 * shows the hang-up state before deferring to the base class. Each step picks between two looks by
 * reading the static CallAlarm.useAndroid23Layout, which the receiver sets before launch.
 */
package com.dralavia.fakecall.incall;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.view.MyImageView;
import com.dralavia.fakecall.widget.SlidingTab;

public class InCallActivity extends IncallBaseActivity implements View.OnClickListener {
	
	SlidingTab slidingTab;
	
	private LinearLayout backgroundLayout;
	
	private Button handleButton;
	private TextView incomingText;
	
	private LinearLayout holdLayout;
	private LinearLayout barLayout;
	private LinearLayout endCallLayout;
	private Button muteButton, bluetoothButton, speakerButton;
	private boolean speakerOn;
	
	private TextView menuInfoText;
	
	TextView answerText;
	TextView declineText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call, or every lookup below returns null.
		setContentView(R.layout.incalllayout);
		
		handleButton = (Button) findViewById(R.id.incall_handle);
		slidingTab = (SlidingTab) findViewById(R.id.slidingTab);
		backgroundLayout = (LinearLayout) findViewById(R.id.bgLinearLayout);
		incomingText = (TextView) findViewById(R.id.incomingTV);
		// These views are inherited fields. They are assigned here from this layout's ids.
		photoView = (MyImageView) findViewById(R.id.photoIV);
		nameText = (TextView) findViewById(R.id.nameTV);
		numberText = (TextView) findViewById(R.id.numberTV);
		
		answerText = (TextView) findViewById(R.id.ansTV);
		declineText = (TextView) findViewById(R.id.decTV);
		menuInfoText = (TextView) findViewById(R.id.menuInfoTV);
		
		callTimer = (Chronometer) findViewById(R.id.time);
		
		holdLayout = (LinearLayout) findViewById(R.id.android23_hold);
		barLayout = (LinearLayout) findViewById(R.id.android23_bar);
		barLayout.setOnClickListener(this);
		endCallLayout = (LinearLayout) findViewById(R.id.android23_endcall);
		endCallLayout.setOnClickListener(this);
		
		muteButton = (Button) findViewById(R.id.android23_mute);
		bluetoothButton = (Button) findViewById(R.id.android23_blue_tooth);
		speakerButton = (Button) findViewById(R.id.android23_speaker);
		speakerButton.setOnClickListener(this);
		
		// The three buttons share the width left after taking away 36 and 24 density-scaled units.
		// With a width of 480 px and a density of 1.5, this gives (480 − 54 − 36) / 3 = 130 px,
		// truncated by the int cast.
		int buttonWidth = (int)((screenWidth - 36.0F * screenDensity - 24.0F * screenDensity) / 3.0F);
		muteButton.setWidth(buttonWidth);
		bluetoothButton.setWidth(buttonWidth);
		speakerButton.setWidth(buttonWidth);
		
		slidingTab.setOnTouchListener(new CallButtonTouchListener(this));
        slidingTab.setOnTriggerListener(new CallStateListener(this));
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		// The end-call bar calls this class's own onCallEnded override, so the ended background
		// and text are applied first.
		case R.id.android23_endcall:
			onCallEnded();
			break;
		case R.id.android23_speaker:
			// The flag and the button background always toggle together. The speaker route changes
			// only when the inherited audioManager is non-null.
			speakerOn = !speakerOn;
			if(audioManager != null)
				audioManager.setSpeakerphoneOn(speakerOn);
			if(speakerOn) 
				speakerButton.setBackgroundResource(R.drawable.backg_23_down_button_on);
			else
				speakerButton.setBackgroundResource(R.drawable.backg_23_down_button);
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// This is read on every resume because the flag is static and is set by CallAlarm before
		// each launch.
		if(CallAlarm.useAndroid23Layout) {
			
			RelativeLayout background23 = (RelativeLayout) findViewById(R.id.incall_zzzzz);
			background23.setBackgroundColor(Color.parseColor("#383838"));
			
			backgroundLayout.setBackgroundResource(R.drawable.bg_in_call_gradient_unidentified23);
		}else {
			backgroundLayout.setBackgroundResource(R.drawable.bg_in_call_gradient_unidentified);
		}
		
		incomingText.setVisibility(View.VISIBLE);
		
		// Returns the tab to its start position and shows it again, with the menu info and timer
		// hidden, as in the ringing state.
		slidingTab.reset();
        slidingTab.setVisibility(View.VISIBLE);
        
        menuInfoText.setVisibility(View.INVISIBLE);
        callTimer.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public final void onCallConnected() {
		// The base class runs first. Then the ringing views are hidden.
		super.onCallConnected();
		incomingText.setVisibility(View.INVISIBLE);
        slidingTab.setVisibility(View.INVISIBLE);
        
        // The first branch hides the menu info and handle and shows the bar and hold rows. The
        // else branch shows the menu info and handle instead.
        if(CallAlarm.useAndroid23Layout) {
        	menuInfoText.setVisibility(View.GONE);
            handleButton.setVisibility(View.GONE);
            backgroundLayout.setBackgroundResource(R.drawable.bg_in_call_gradient_connected23);
            barLayout.setVisibility(View.VISIBLE);
            holdLayout.setVisibility(View.VISIBLE);
        }else {
        	backgroundLayout.setBackgroundResource(R.drawable.bg_in_call_gradient_connected);
	        menuInfoText.setVisibility(View.VISIBLE);
            handleButton.setVisibility(View.VISIBLE);
        }
        
        callTimer.setVisibility(View.VISIBLE);
	}
	
	@Override
	public final void onCallEnded() {
		// The ended background and the hangUp text are set before super.onCallEnded, which is
		// called last.
		backgroundLayout.setBackgroundResource(R.drawable.bg_in_call_gradient_ended);
		
		incomingText.setVisibility(View.VISIBLE);
		incomingText.setText(R.string.hangUp);
		
		super.onCallEnded();
	}
}
