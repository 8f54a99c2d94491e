/*
 * Runs a fake incoming-call screen where, while ringing, the photo and hold control are hidden,
 * the speaker cannot be clicked and four call icons carry a colored tint. When the call connects,
 * the photo, timer, end and hold controls appear, the icons turn white and the speaker becomes
 * clickable. One onClick method handles both the end and speaker layouts by view id. The receive
 * animation runs only while ringing and is released on destroy.
 */
package com.dralavia.fakecall.incall;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.view.Android44ReceiveAnim;

public class InCallActivity60 extends IncallBaseActivity implements View.OnClickListener {

    private TextView incomingText;
    private Android44ReceiveAnim receiveAnim;
    private RelativeLayout endCallLayout, speakerLayout, holdLayout;
    private ImageView speakerIcon, micIcon, keyboardIcon, addCallIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.incalllayout60);

        nameText = findViewById(R.id.name);
        numberText = findViewById(R.id.number);
        callTimer = findViewById(R.id.time_view);
        incomingText = findViewById(R.id.incoming_call);
        photoView = findViewById(R.id.head_photo);
        photoView.setPosition("android 6.0");
        // Hidden until the call connects.
        photoView.setVisibility(View.INVISIBLE);
        fullscreenBlack = findViewById(R.id.full_screen_layout);
        receiveAnim = findViewById(R.id.receive_anim);

        endCallLayout = findViewById(R.id.end_call_layout);
        speakerLayout = findViewById(R.id.speaker_layout);
        holdLayout = findViewById(R.id.hold_layout);
        // Gone until the call connects, so it takes no space while ringing.
        holdLayout.setVisibility(View.GONE);
        speakerIcon = findViewById(R.id.speaker);
        micIcon = findViewById(R.id.mic);
        keyboardIcon = findViewById(R.id.keyboard);
        addCallIcon = findViewById(R.id.add_call);

        endCallLayout.setOnClickListener(this);
        speakerLayout.setOnClickListener(this);
        // Must come after setOnClickListener, which makes a view clickable again.
        speakerLayout.setClickable(false);
        // SRC_ATOP tints only the icon's drawn pixels and keeps its shape.
        speakerIcon.setColorFilter(Color.parseColor("#35A0DA"), PorterDuff.Mode.SRC_ATOP);
        micIcon.setColorFilter(Color.parseColor("#35A0DA"), PorterDuff.Mode.SRC_ATOP);
        keyboardIcon.setColorFilter(Color.parseColor("#35A0DA"), PorterDuff.Mode.SRC_ATOP);
        addCallIcon.setColorFilter(Color.parseColor("#35A0DA"), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike InCallActivity44, the animation restarts only while the call is still ringing.
        if (ringing) {
            receiveAnim.startAnim();
        }
        Glide.with(InCallActivity60.this).load(getPhotoModel()).placeholder(R.drawable.android_60x_img_no_image).dontAnimate().into(photoView);
    }

    @Override
    public void onPause() {
        super.onPause();
        receiveAnim.stopAnim();
    }

    @Override
    public void onCallConnected() {
        super.onCallConnected();
        photoView.setVisibility(View.VISIBLE);
        incomingText.setVisibility(View.INVISIBLE);
        callTimer.setVisibility(View.VISIBLE);
        receiveAnim.setVisibility(View.INVISIBLE);
        receiveAnim.stopAnim();
        endCallLayout.setVisibility(View.VISIBLE);
        holdLayout.setVisibility(View.VISIBLE);
        // Clicks on the speaker reach onClick only from this point on.
        speakerLayout.setClickable(true);
        // The white tint replaces the ringing-state tint on all four icons.
        speakerIcon.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
        micIcon.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
        keyboardIcon.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
        addCallIcon.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);

    }

    @Override
    public void onDestroy() {
        if (receiveAnim != null) {
            receiveAnim.release();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Any other view that uses this listener is ignored.
        switch (v.getId()) {
            case R.id.end_call_layout:
                onCallEnded();
                break;
            case R.id.speaker_layout:
                // There is no local speaker flag here. The background follows isSpeakerOn() after
                // toggleSpeaker.
                toggleSpeaker();
                if (isSpeakerOn()){
                    speakerLayout.setBackgroundResource(R.drawable.android_60x_fab_blue_on);
                } else {
                    speakerLayout.setBackgroundResource(R.drawable.android_60x_fab_blue_transparent);
                }
                break;
        }
    }
}
