/*
 * Runs a fake incoming-call screen built around an Android44ReceiveAnim view, which is started on
 * every resume, stopped on pause and when the call connects, and released on destroy.
 * CallAlarm.isMotoDevice picks the layout and, when set, adds the network operator name to the
 * status label. The end-call layout, the speak button and the speak layout are the click targets,
 * and both speaker controls toggle through the base class.
 */
package com.dralavia.fakecall.incall;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.view.Android44ReceiveAnim;

import java.util.Locale;

public class InCallActivity44 extends IncallBaseActivity {

    private Android44ReceiveAnim receiveAnim;
    private LinearLayout endCallLayout;
    RelativeLayout speakLayout;

    boolean speakerOn;
    ImageView speakerIcon;
    private TextView incomingText;
    /**
     * Never null: it starts empty and is later set by a concatenation with "".
     */
    private String operatorName = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both layouts must define every id looked up below, since the same findViewById calls
        // follow either choice.
        if (CallAlarm.isMotoDevice) {
            setContentView(R.layout.incalllayout_motog);
        } else {
            setContentView(R.layout.incalllayout44);
        }
        initViews();
        receiveAnim = findViewById(R.id.incall_waiting_relative);
        endCallLayout = findViewById(R.id.end_call_linear);

        endCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCallEnded();
            }
        });

        speakLayout = findViewById(R.id.linear_40_speak);
        speakerIcon = findViewById(R.id.button_40_speak);
        final ImageView speakButton = findViewById(R.id.speak_40_speak);
        // Returns false so the click listener still runs; this listener only swaps the pressed
        // background.
        speakButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        speakLayout.setBackgroundResource(R.drawable.android_44_bottom_button_on);
                        break;
                    case MotionEvent.ACTION_UP:
                        speakLayout.setBackgroundResource(R.drawable.bottom_backg_null40);
                        break;
                }
                return false;
            }
        });
        // Only this path also swaps the button's own drawable; the layout's click below changes
        // just the speaker icon.
        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakerOn = !speakerOn;
                toggleSpeaker();
                if (isSpeakerOn()) {
                    speakButton.setBackgroundResource(R.drawable.ic_sound_holo_dark40_on);
                    speakerIcon.setVisibility(View.VISIBLE);
                } else {
                    speakButton.setBackgroundResource(R.drawable.ic_sound_holo_dark40);
                    speakerIcon.setVisibility(View.GONE);
                }
            }
        });

        speakLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakerOn = !speakerOn;
                toggleSpeaker();
                if (isSpeakerOn()) {
                    speakerIcon.setVisibility(View.VISIBLE);
                } else {
                    speakerIcon.setVisibility(View.GONE);
                }
            }
        });
        if (CallAlarm.isMotoDevice) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // Appending "" turns a null operator name into the text "null" rather than leaving a
            // null value.
            operatorName = telephonyManager.getNetworkOperatorName() + "";
            // Replaces the plain label set in initViews with the label followed by the operator
            // name.
            incomingText.setText(getString(R.string.incall_incoming_call).toUpperCase(Locale.getDefault())+ " " + operatorName);
        }
    }

    private void initViews() {
        incomingText = findViewById(R.id.incomingTV);
        incomingText.setText(getString(R.string.incall_incoming_call).toUpperCase(Locale.getDefault()));

        photoView = findViewById(R.id.photoIV);
        photoView.setPosition("android 4.4");

        nameText = findViewById(R.id.nameTV);


        numberText = findViewById(R.id.numberTV);
        callTimer = findViewById(R.id.time);
        fullscreenBlack = findViewById(R.id.incall_fullscreen_black);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts on every resume, whatever the call state; onCallConnected hides and stops it
        // again.
        receiveAnim.startAnim();
        Glide.with(InCallActivity44.this).load(getPhotoModel()).placeholder(R.drawable.picture_unknown_44).dontAnimate().into(photoView);
    }

    @Override
    public void onPause() {
        super.onPause();
        receiveAnim.stopAnim();
    }

    @Override
    public void onCallConnected() {
        super.onCallConnected();
        if (CallAlarm.isMotoDevice) {
            // On this layout the label stays visible and now shows the via text and operator name.
            incomingText.setText(getString(R.string.incall_via).toUpperCase(Locale.getDefault()) + " " + operatorName);
        } else {
            incomingText.setVisibility(View.INVISIBLE);
        }

        callTimer.setVisibility(View.VISIBLE);
        // Hidden as well as stopped, so a later resume that restarts it does not show it again.
        receiveAnim.setVisibility(View.INVISIBLE);
        receiveAnim.stopAnim();
    }

    @Override
    public void onCallEnded() {
        incomingText.setVisibility(View.VISIBLE);
        incomingText.setText(getString(R.string.endCall).toUpperCase(Locale.getDefault()));
        incomingText.setTextColor(Color.WHITE);
        // The label gets white text on a fixed background color before the base class's end
        // handling runs.
        incomingText.setBackgroundColor(Color.parseColor("#C54D52"));
        super.onCallEnded();
    }

    @Override
    public void onDestroy() {
        // The null check covers an activity that is destroyed before onCreate assigned the view.
        if(receiveAnim!=null){
            receiveAnim.release();
        }
        super.onDestroy();
    }
}
