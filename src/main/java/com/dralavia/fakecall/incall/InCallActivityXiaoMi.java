/*
 * Shows a Xiaomi-style simulated incoming-call screen on IncallBaseActivity, with a full-screen
 * background image, the caller's name and number, and receive and reject buttons. onClick sends
 * taps to onCallConnected, which swaps in the in-call background, timer and end-call button.
 * Reject and end-call taps go to onCallEnded, which closes the activity once the base class has
 * run. onResume decides whether a rounded caller photo is shown and centers the name block when
 * none is.
 */
package com.dralavia.fakecall.incall;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.Glide;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.view.MyImageView;

public class InCallActivityXiaoMi extends IncallBaseActivity implements View.OnClickListener {
    private MyImageView backgroundImage;
    private LinearLayout nameLayout;
    private ImageView endCallButton;
    private ImageView rejectButton;
    private ImageView receiveButton;
    private TextView incomingText;
    /**
     * Set true in onResume when a caller photo exists and never reset, so after that the name
     * block is never centered on later resumes.
     */
    private boolean hasAvatar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.incalllayout_xiaomi);

        // The ringing background is loaded here and is replaced by the end-call image only after
        // the call connects.
        this.backgroundImage = (MyImageView) findViewById(R.id.backg);
        this.backgroundImage.setPosition("xiaomi backg");
        Glide.with(this).load(R.drawable.miui_receive_backg).dontAnimate().into(this.backgroundImage);

        this.nameLayout = (LinearLayout) findViewById(R.id.name_layout);
        this.incomingText = (TextView) findViewById(R.id.incomingTV);

        this.photoView = (MyImageView) findViewById(R.id.photoIV);
        this.photoView.setPosition("xiaomi");

        this.nameText = ((TextView) findViewById(R.id.nameTV));
        this.numberText = ((TextView) findViewById(R.id.numberTV));
        this.callTimer = (Chronometer) findViewById(R.id.time);
        this.receiveButton = ((ImageView) findViewById(R.id.receive));
        this.receiveButton.setOnClickListener(this);
        this.rejectButton = ((ImageView) findViewById(R.id.reject));
        this.rejectButton.setOnClickListener(this);
        this.endCallButton = ((ImageView) findViewById(R.id.end_call));
        this.endCallButton.setOnClickListener(this);

        this.fullscreenBlack = (RelativeLayout) findViewById(R.id.incall_fullscreen_black);
    }

    @Override
    public void onClick(View v) {
        // The reject and end_call taps share the same ending path.
        switch (v.getId()) {
            case R.id.receive:
                onCallConnected();
                break;
            case R.id.reject:
                onCallEnded();
                break;
            case R.id.end_call:
                onCallEnded();
                break;
        }
    }

    @Override
    public void onCallConnected() {
        super.onCallConnected();
        // Glide loads the in-call image into the same view that onCreate filled with the ringing
        // background.
        Glide.with(this).load(R.drawable.miui_endcall_backg).dontAnimate().into(this.backgroundImage);
        this.incomingText.setVisibility(View.GONE);
        this.receiveButton.setVisibility(View.GONE);
        this.rejectButton.setVisibility(View.GONE);
        this.callTimer.setVisibility(View.VISIBLE);
        this.endCallButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCallEnded() {
        // The base class handles the end first, and finish then closes the screen, so no hang-up
        // label is shown.
        super.onCallEnded();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The photo starts hidden on each resume and is shown only when a photo loads below.
        this.photoView.setVisibility(View.GONE);
        if (this.callInfo != null) {
            // An empty name or an empty number hides the number line; for example, an empty name
            // with number 555 0100 leaves only the name line's text.
            if (this.callInfo.getNumber().equals("") || this.callInfo.getName().equals("")) {
                this.numberText.setVisibility(View.GONE);
            }
            if (loadPhoto(48, 48) != null) {
                this.hasAvatar = true;
                this.photoView.setVisibility(View.VISIBLE);
                Glide.with(this).load(this.callInfo.getPhotoPath())
                        .asBitmap()
                        .placeholder(Color.parseColor("#00000000"))
                        .centerCrop()
                        .into(new BitmapImageViewTarget(this.photoView) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                // A null or recycled bitmap is skipped, so the placeholder stays
                                // in the view.
                                if ((resource == null) || (resource.isRecycled())) {
                                    return;
                                }
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(InCallActivityXiaoMi.this.getResources(), resource);
                                // The photo gets rounded corners with a 10 px radius rather than a
                                // full circle.
                                circularBitmapDrawable.setCornerRadius(10.0f);
                                InCallActivityXiaoMi.this.photoView.setImageDrawable(circularBitmapDrawable);
                            }
                        });
            }
        }
        // Without a photo the name block is centered
        if (!this.hasAvatar) {
            this.nameLayout.setGravity(Gravity.CENTER);
        }
    }
}
