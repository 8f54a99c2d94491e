/*
 * Shows a simple incoming-call screen built on IncallBaseActivity, with a receive button and a
 * handle button. The receive button answers only while the inherited ringing flag is set: it
 * records callStartTime and calls onCallConnected. The handle button always calls onCallEnded. The
 * two overrides swap the frame background and change the visibility and colours of the status
 * views, and each defers to the base class at a fixed point.
 */
package com.dralavia.fakecall.incall;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralavia.fakecall.R;
import java.util.Date;
import com.dralavia.fakecall.view.MyImageView;

public class InCallActivity15 extends IncallBaseActivity {

	private RelativeLayout backgroundLayout;

	private Button incomingReceiveButton;
	private Button handleButton;
	private TextView incomingText;
	private TextView menuInfoText;
	private TextView currentCallText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.incalllayout15);

		backgroundLayout = (RelativeLayout) findViewById(R.id.bgLinearLayout);
		incomingText = (TextView) findViewById(R.id.incomingTV);
		photoView = (MyImageView) findViewById(R.id.photoIV);
		nameText = (TextView) findViewById(R.id.nameTV);
		numberText = (TextView) findViewById(R.id.numberTV);
		menuInfoText = (TextView) findViewById(R.id.menuInfoTV);
		callTimer = (Chronometer) findViewById(R.id.time);
		incomingReceiveButton = (Button) findViewById(R.id.incoming_call_receive);
		currentCallText = (TextView) findViewById(R.id.current_call);

		handleButton = (Button) findViewById(R.id.handle);
		// The receive button answers a ringing call and the handle ends the call.
		incomingReceiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps that arrive while the call is not ringing are ignored.
				if (ringing) {
					// The start time is recorded before onCallConnected, so it is already set when
					// the connected logic runs.
					callStartTime = new Date();
					onCallConnected();
				}
			}
		});
		handleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onCallEnded();
			}
		});
	}

	@Override
	public final void onCallConnected() {
		super.onCallConnected();

		backgroundLayout.setBackgroundResource(R.drawable.incall_frame_connected_tall_port15);

		incomingText.setVisibility(View.INVISIBLE);
		menuInfoText.setVisibility(View.VISIBLE);
		callTimer.setVisibility(View.VISIBLE);
		currentCallText.setVisibility(View.VISIBLE);

		// The receive button stays visible once connected. onCallEnded later replaces its
		// background with the end icon.
		incomingReceiveButton.setVisibility(View.VISIBLE);
		handleButton.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onCallEnded() {
		backgroundLayout.setBackgroundResource(R.drawable.incall_frame_ended_tall_port15);

		// The ended state turns the status text and the timer red. super.onCallEnded comes last,
		// after the views are changed.
		currentCallText.setTextColor(Color.RED);
		currentCallText.setText(getResources().getString(R.string.callEnd));

		incomingReceiveButton.setBackgroundResource(R.drawable.ic_incall_end15);
		callTimer.setTextColor(Color.RED);

		super.onCallEnded();
	}
}
