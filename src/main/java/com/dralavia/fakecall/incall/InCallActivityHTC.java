/*
 * Shows an HTC-style incoming-call screen on IncallBaseActivity. onCreate binds the inherited
 * photo, name, number and timer views and shows the network operator name. On SDK 14 and above it
 * sets larger text sizes in sp. It then wires the mute, speaker, answer, hang-up and reject views
 * to listener objects that each get this activity. The widgets and the connected, speakerOn and
 * muted flags are package-private, which lets those listener classes in the same package reach
 * them. onCallConnected marks the call connected and shows the timer.
 */
package com.dralavia.fakecall.incall;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.view.MyImageView;

public class InCallActivityHTC extends IncallBaseActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.incalllayout_htc);
		
		photoView = (MyImageView) findViewById(R.id.photoIV);
		nameText = (TextView) findViewById(R.id.nameTV);
		numberText = (TextView) findViewById(R.id.numberTV);
		callTimer = (Chronometer) findViewById(R.id.time);
		// The carrier name comes from the telephony service and is shown in the sim_name view.
		String operator = ((TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
		simNameText = (TextView) this.findViewById(R.id.sim_name);
		simNameText.setText(operator);
		
		incomingCallText = (TextView) this.findViewById(R.id.incoming_call_text);
		
		// Below SDK 14, the text sizes from the layout stay as they are. From 14 on, they are
		// replaced with these sp values.
		if(Integer.parseInt(Build.VERSION.SDK) >= 14) {
			simNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			incomingCallText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			callTimer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
			numberText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		}
		
		muteButton = (ImageView) findViewById(R.id.htc_mute);
		muteButton.setOnClickListener(new InCallActivityHTCMuteListener(this));
		speakerButton = (ImageView) findViewById(R.id.htc_speaker);
		speakerButton.setOnClickListener(new InCallActivityHTCSpeakerListener(this));
		
		waitAnswerButton = (Button) findViewById(R.id.wait_answer);
		waitEndButton = (Button) findViewById(R.id.wait_endcall);
		boardButton = (Button) findViewById(R.id.board);
		endCallButton = (Button) findViewById(R.id.end_call);
		peopleButton = (Button) findViewById(R.id.people);
		
		// The answer and end buttons on the waiting panel and the end-call button each get their
		// own listener. The board and people buttons get none here.
		waitAnswerButton.setOnClickListener(new HtcAnswerClickListener(this));
		waitEndButton.setOnClickListener(new HtcHangupClickListener(this));
		
		endCallButton.setOnClickListener(new HtcRejectClickListener(this));
	}
	
	@Override
	public final void onCallConnected() {
		super.onCallConnected();
		// This is set after the base class has run, and the timer is shown after that.
		connected = true;
		callTimer.setVisibility(View.VISIBLE);
	}
	
	ImageView speakerButton;
	ImageView muteButton;
	
	Button waitAnswerButton;
	Button waitEndButton;
	Button boardButton;
	Button endCallButton;
	Button peopleButton;
	
	private TextView simNameText;
	TextView incomingCallText;
	
	boolean connected;
	
	boolean speakerOn;
	

	boolean muted;
}
