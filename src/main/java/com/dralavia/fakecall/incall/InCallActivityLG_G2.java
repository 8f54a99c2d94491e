/*
 * Shows an LG G2 styled fake call screen. onCreate binds the views and wires the ringing row
 * (answer, message, end call), a second end-call button and a speaker toggle whose background
 * marks the speaker state. The caller photo is loaded again on every onResume. Answering hides the
 * ringing row and the incoming label, then reveals the hold icon, the in-call row and the timer.
 * Ending the call shows the label again with end-call text before the base handling runs.
 */
package com.dralavia.fakecall.incall;

import android.os.Bundle;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.view.MyImageView;

public class InCallActivityLG_G2 extends IncallBaseActivity {

    private TextView incomingText;
    private LinearLayout receiveLayout;
    private LinearLayout messageLayout;
    private LinearLayout endCallLayout;
    private ImageView holdIcon;
    private LinearLayout incallReceiveLayout;
    private LinearLayout endCall2Layout;
    LinearLayout speakerLayout; // 扬声器布局

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.incalllayout_lg_g2);

        initViews();

        receiveLayout = (LinearLayout) findViewById(R.id.receive_layout);
        receiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCallConnected();
            }
        });

        messageLayout = (LinearLayout) findViewById(R.id.message_layout);
        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Both endcall_layout in the ringing row and endcall2 in the in-call row call onCallEnded,
        // so the call can be ended before or after answering.
        endCallLayout = (LinearLayout) findViewById(R.id.endcall_layout);
        endCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCallEnded();
            }
        });

        holdIcon = (ImageView) findViewById(R.id.hold);
        incallReceiveLayout = (LinearLayout) findViewById(R.id.incall_receive_linear);
        endCall2Layout = (LinearLayout) findViewById(R.id.endcall2);
        endCall2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCallEnded();
            }
        });


        // 切换扬声器
        speakerLayout = (LinearLayout) findViewById(R.id.speaker_layout);
        speakerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSpeaker();
                // The background follows isSpeakerOn() after toggleSpeaker: the pressed drawable
                // while the speaker is on, the selector drawable while it is off.
                if (isSpeakerOn()) {
                    speakerLayout.setBackgroundResource(R.drawable.lg_g2_message_pressed);
                } else {
                    speakerLayout.setBackgroundResource(R.drawable.lg_g2_message_xml);
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // record is read without a null check, so it must be set before the first resume.
        Glide.with(this)
                .load(getPhotoModel())
                .placeholder(R.drawable.lg_g2_picture_unknown)
                .dontAnimate()
                .into(photoView);
    }

    private void initViews() {
        incomingText = (TextView) findViewById(R.id.incomingTV);
        // The incoming text is set here in code and replaced with the end-call string in
        // onCallEnded.
        incomingText.setText(getString(R.string.incall_incoming_call));
        photoView = (MyImageView) findViewById(R.id.photoIV);
        photoView.setPosition("lg g2");
        nameText = (TextView) findViewById(R.id.nameTV);

        numberText = (TextView) findViewById(R.id.numberTV);
        callTimer = (Chronometer) findViewById(R.id.time);
        fullscreenBlack = (RelativeLayout) findViewById(R.id.incall_fullscreen_black);

    }

    @Override
    public void onCallConnected() {
        super.onCallConnected();

        // INVISIBLE, unlike GONE, keeps the hidden views' space in the layout, so the views
        // revealed below do not shift position.
        receiveLayout.setVisibility(View.INVISIBLE);
        endCallLayout.setVisibility(View.INVISIBLE);
        messageLayout.setVisibility(View.INVISIBLE);
        holdIcon.setVisibility(View.VISIBLE);
        incallReceiveLayout.setVisibility(View.VISIBLE);
        incomingText.setVisibility(View.INVISIBLE);
        callTimer.setVisibility(View.VISIBLE);

    }

    @Override
    public void onCallEnded() {
        // The label is changed before the base onCallEnded runs, so the end-call text is already in
        // place whatever that call does next.
        incomingText.setVisibility(View.VISIBLE);
        incomingText.setText(getString(R.string.endCall));
        super.onCallEnded();
    }
}
