/*
 * Shows an incoming-call screen whose answer and end labels react to press and release, and
 * switches to the in-call layout in place. onCreate binds the base-class views, shows the network
 * operator name, greys the mute and speaker icons and wires the touch listeners. Releasing the
 * answer label swaps the receive layout for the end-call layout and calls onCallConnected.
 * Releasing either end label calls onCallEnded. The speaker button does nothing until
 * onCallConnected sets answered, and the bitmaps made for the speaker icon are kept in fields so
 * onDestroy can recycle them.
 */
package com.dralavia.fakecall.incall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.view.MyImageView;

public class InCallActivityHTCOne extends IncallBaseActivity {

    private TextView simNameText;
    TextView incomingCallText;
    private RelativeLayout speakerLayout;
    RelativeLayout receiveLayout;
    RelativeLayout endCallLayout;
    ImageView muteIcon;
    ImageView speakerIcon;
    RelativeLayout waitReceiveLayout;
    RelativeLayout waitEndCallLayout;
    RelativeLayout endCallColorLayout;
    TextView waitAnswerText;
    TextView waitEndCallText;
    TextView endCallText;
    /**
     * Flipped on each speaker tap after answering. The icon, however, follows isSpeakerOn() from
     * the base class.
     */
    boolean speakerOn = false;
    /**
     * Set only in onCallConnected. It gates the speaker button.
     */
    boolean answered = false;
    /**
     * speakerBitmap is the decoded drawable and scaledSpeakerBitmap its 0.8 scaled copy. Each
     * speaker-on tap replaces both, and onDestroy recycles whichever pair was made last.
     */
    Bitmap speakerBitmap;
    Bitmap scaledSpeakerBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.incalllayout_htcone);

        initViews();


        // The SIM label shows the network operator name read straight from TelephonyManager.
        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        String operatorName = telephonyManager.getNetworkOperatorName();
        simNameText = (TextView) findViewById(R.id.sim_name);
        simNameText.setText(operatorName);


        // 通话状态
        incomingCallText = (TextView) findViewById(R.id.incoming_call_text);

        // 扬声器
        speakerLayout = (RelativeLayout) findViewById(R.id.htc_one_speaker_layout);
        muteIcon = (ImageView) findViewById(R.id.htc_mute);
        speakerIcon = (ImageView) findViewById(R.id.htc_speaker);
        // The grey tint marks mute and speaker as inactive before answering. Releasing the answer
        // label clears it to transparent.
        muteIcon.setColorFilter(Color.parseColor("#737373"), PorterDuff.Mode.SRC_ATOP);
        speakerIcon.setColorFilter(Color.parseColor("#737373"), PorterDuff.Mode.SRC_ATOP);
        speakerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before answering are ignored, so the speaker state cannot change while
                // ringing.
                if (answered) {
                    speakerOn = !speakerOn;

                    toggleSpeaker();

                    if (isSpeakerOn()) {
                        speakerIcon.setColorFilter(Color.parseColor("#33B5E6"), PorterDuff.Mode.SRC_ATOP);
                        Matrix matrix=new Matrix();
                        matrix.postScale(0.8f,0.8f);//长和宽放大缩小的比例
                        speakerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.htc_one_speaker_on_dark_l);
                        // The scale is 0.8 on both axes, so a 100 by 100 px drawable becomes 80 by
                        // 80 px. Passing true for filter smooths the scaled copy.
                        scaledSpeakerBitmap = Bitmap.createBitmap(speakerBitmap, 0, 0, speakerBitmap.getWidth(), speakerBitmap.getHeight(), matrix, true);
                        speakerIcon.setImageBitmap(scaledSpeakerBitmap);
                    } else {
                        // Speaker off restores the unscaled drawable and clears the tint.
                        speakerIcon.setImageResource(R.drawable.htc_one_speaker_on_dark_l);
                        speakerIcon.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
                    }

                }
            }
        });

        receiveLayout = (RelativeLayout) findViewById(R.id.recevie_layout);
        endCallLayout = (RelativeLayout) findViewById(R.id.endcall_layout);

        waitAnswerText = (TextView) findViewById(R.id.wait_answer);
        waitEndCallText = (TextView) findViewById(R.id.wait_endcall);
        endCallText = (TextView) findViewById(R.id.endcall);

        waitReceiveLayout = (RelativeLayout) findViewById(R.id.wait_receive_call_layout);
        waitEndCallLayout = (RelativeLayout) findViewById(R.id.wait_end_call_layout);
        endCallColorLayout = (RelativeLayout) findViewById(R.id.endcall_around_color_layout);

        // On press, each label shows its highlight layout and shrinks its text from 21 to 18; on
        // release, both are restored. Returning true keeps the listener receiving the rest of the
        // gesture, which is what lets ACTION_UP arrive.
        waitAnswerText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        waitReceiveLayout.setVisibility(View.VISIBLE);
                        waitAnswerText.setTextSize(18.0f);
                        break;
                    // The release is delivered to this label even if the finger has moved off it,
                    // so it still counts as answering.
                    case MotionEvent.ACTION_UP:
                        waitReceiveLayout.setVisibility(View.GONE);
                        waitAnswerText.setTextSize(21.0f);

                        // The layout swap happens before onCallConnected, and the icon tints are
                        // cleared after it.
                        callTimer.setVisibility(View.VISIBLE);
                        receiveLayout.setVisibility(View.GONE);
                        endCallLayout.setVisibility(View.VISIBLE);

                        onCallConnected();

                        incomingCallText.setVisibility(View.GONE);
                        muteIcon.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
                        speakerIcon.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
                        break;
                }
                return true;
            }
        });

        waitEndCallText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        waitEndCallLayout.setVisibility(View.VISIBLE);
                        waitEndCallText.setTextSize(18.0f);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Here the call ends before the highlight is reset, while the end-call
                        // label below resets first and then ends the call.
                        onCallEnded();
                        waitEndCallLayout.setVisibility(View.GONE);
                        waitEndCallText.setTextSize(21.0f);
                        break;
                }
                return true;
            }
        });

        // Same press feedback for the end-call label. Releasing it ends the call.
        endCallText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        endCallColorLayout.setVisibility(View.VISIBLE);
                        endCallText.setTextSize(18.0f);
                        break;
                    case MotionEvent.ACTION_UP:
                        endCallColorLayout.setVisibility(View.GONE);
                        endCallText.setTextSize(21.0f);
                        onCallEnded();
                        break;
                }
                return true;
            }
        });


    }



    /**
     * Binds the views held in base-class fields to this layout's ids.
     */
    private void initViews() {
        photoView = (MyImageView) findViewById(R.id.photoIV);
        photoView.setPosition("htc one");
        nameText = (TextView) findViewById(R.id.nameTV);
        numberText = (TextView) findViewById(R.id.numberTV);
        callTimer = (Chronometer) findViewById(R.id.time);
        fullscreenBlack = (RelativeLayout) findViewById(R.id.incall_fullscreen_black);
    }

    @Override
    public void onCallConnected() {
        super.onCallConnected();

        // answered is set after the base handling and is never reset in this class, so the speaker
        // button stays enabled for the rest of this activity.
        answered = true;
        callTimer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The photo is loaded again on every resume. dontAnimate swaps the placeholder for the
        // photo with no fade.
        Glide
                .with(this)
                .load(getPhotoModel())
                .placeholder(R.drawable.htc_one_head_photo)
                .dontAnimate()
                .into(photoView);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Both bitmaps stay null if the speaker was never turned on, so each one is checked before
        // it is recycled.
        if (speakerBitmap != null) {
            speakerBitmap.recycle();
        }
        if (scaledSpeakerBitmap != null) {
            scaledSpeakerBitmap.recycle();
        }
        super.onDestroy();
    }
}
