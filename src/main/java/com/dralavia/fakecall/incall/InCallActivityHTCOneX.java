/*
 * Shows an HTC One X styled fake call screen. Before the call is answered it shows a ringing
 * layout with answer and reject areas. Answering swaps that for an in-call layout with a board, an
 * end-call area, a people area and a running timer. initViews binds the base activity's view
 * fields, and the SIM label is filled with the network operator name from TelephonyManager.
 * isAnswered is set only in onCallConnected and gates the speaker toggle. Speaker bitmaps decoded
 * on a toggle are kept in fields so that onDestroy can recycle them.
 */
package com.dralavia.fakecall.incall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.view.MyImageView;

public class InCallActivityHTCOneX extends IncallBaseActivity {

    private TextView incomingCallText;
    private TextView simNameText; // 运营商名字

    private ImageView muteIcon;
    ImageView speakerIcon;
    private RelativeLayout speakerLayout;
    private RelativeLayout waitAnswerLayout;
    private RelativeLayout waitEndCallLayout;
    private RelativeLayout boardLayout;
    private RelativeLayout endCallLayout;
    private RelativeLayout peopleLayout;

    /**
     * Starts false and is set to true only in onCallConnected, with no reset in this class; until
     * it is true the speaker listener ignores every tap.
     */
    boolean isAnswered;

    boolean speakerOn = false;
    /**
     * Holds the most recently decoded speaker drawable and its scaled copy; both stay null until
     * the speaker is first switched on after answering.
     */
    Bitmap speakerBitmap;
    Bitmap scaledSpeakerBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.incalllayout_htc_one_x);
        // initViews must run first because the answer listener and the Glide load at the end of
        // onCreate read callTimer and photoView, which initViews assigns.
        initViews();

        //设置名字
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String operatorName = telephonyManager.getNetworkOperatorName();
        simNameText = (TextView) findViewById(R.id.sim_name);
        simNameText.setText(operatorName);

        incomingCallText = (TextView) findViewById(R.id.incoming_call_text);

        muteIcon = (ImageView) findViewById(R.id.htc_mute);
        speakerLayout = (RelativeLayout) findViewById(R.id.speaker_layout);
        speakerIcon = (ImageView) findViewById(R.id.htc_speaker);

        // While ringing, a grey tint marks mute and speaker as inactive. Answering clears both
        // tints.
        muteIcon.setColorFilter(Color.parseColor("#737373"), PorterDuff.Mode.SRC_ATOP);
        speakerIcon.setColorFilter(Color.parseColor("#737373"), PorterDuff.Mode.SRC_ATOP);

        speakerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAnswered) {
                    speakerOn = !speakerOn;
                    toggleSpeaker();

                    // The icon follows isSpeakerOn() after toggleSpeaker, so the green tint and
                    // scaled image appear only when that reports the speaker as on.
                    if (isSpeakerOn()) {
                        speakerIcon.setColorFilter(Color.parseColor("#97C94E"), PorterDuff.Mode.SRC_ATOP);

                        Matrix matrix = new Matrix();
                        // A scale of 0.8 on both axes shrinks the icon, for example a 100 x 100 px
                        // drawable becomes 80 x 80 px. The final true passed to createBitmap asks
                        // for filtered scaling.
                        matrix.postScale(0.8F, 0.8F);

                        speakerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.htc_one_speaker_on_dark_l);
                        scaledSpeakerBitmap = Bitmap.createBitmap(speakerBitmap, 0, 0, speakerBitmap.getWidth(), speakerBitmap.getHeight(), matrix, true);

                        speakerIcon.setImageBitmap(scaledSpeakerBitmap);
                    } else {
                        // When the speaker is off, the unscaled drawable comes back and a transparent
                        // filter removes the green tint.
                        speakerIcon.setImageResource(R.drawable.htc_one_speaker_on_dark_l);
                        speakerIcon.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
                    }

                }
            }
        });


        waitAnswerLayout = (RelativeLayout) findViewById(R.id.wait_answer);
        waitEndCallLayout = (RelativeLayout) findViewById(R.id.wait_endcall);

        boardLayout = (RelativeLayout) findViewById(R.id.board);
        endCallLayout = (RelativeLayout) findViewById(R.id.end_call);
        peopleLayout = (RelativeLayout) findViewById(R.id.people);


        waitAnswerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onCallConnected runs before the views change. It sets isAnswered, and that is
                // what lets the speaker listener act.
                onCallConnected();

                incomingCallText.setVisibility(View.GONE);
                waitAnswerLayout.setVisibility(View.GONE);
                waitEndCallLayout.setVisibility(View.GONE);

                // These three layouts and the timer are hidden while ringing and appear only from
                // this click.
                boardLayout.setVisibility(View.VISIBLE);
                endCallLayout.setVisibility(View.VISIBLE);
                peopleLayout.setVisibility(View.VISIBLE);
                callTimer.setVisibility(View.VISIBLE);

                muteIcon.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
                speakerIcon.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);

            }
        });

        // The ringing reject area and the in-call end-call area both call onCallEnded, so the call
        // can be ended before or after answering.
        waitEndCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCallEnded();
            }
        });

        endCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCallEnded();
            }
        });

        // Before answering, the call head picture resource is passed with the photo path.
        // onCallConnected repeats this with the receive head picture.
        Glide.with(this)
                .load(getPhotoModel())
                .placeholder(R.drawable.one_x_call_head_pic)
                .dontAnimate()
                .into(photoView);
    }

    private void initViews() {
        photoView = (MyImageView) findViewById(R.id.photoIV);
        photoView.setPosition("htc one x");
        nameText = (TextView) findViewById(R.id.nameTV);
        numberText = (TextView) findViewById(R.id.numberTV);
        callTimer = (Chronometer) findViewById(R.id.time);
        fullscreenBlack = (RelativeLayout) findViewById(R.id.incall_fullscreen_black);
    }

    @Override
    public void onCallConnected() {
        super.onCallConnected();
        isAnswered = true;
        callTimer.setVisibility(View.VISIBLE);

        // The receive head picture is loaded only when record is non-null; otherwise photoView
        // keeps whatever the load in onCreate put there.
        if (record != null) {
            Glide.with(this)
                    .load(getPhotoModel())
                    .placeholder(R.drawable.one_x_receive_head_pic)
                    .dontAnimate()
                    .into(photoView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Each null check covers the case where the speaker was never switched on, so that bitmap
        // was never decoded.
        if (speakerBitmap != null) {
            speakerBitmap.recycle();
        }
        if (scaledSpeakerBitmap != null) {
            scaledSpeakerBitmap.recycle();
        }
        super.onDestroy();
    }
}
