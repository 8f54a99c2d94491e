/*
 * Shows a Huawei styled fake call screen. onCreate binds the views, adds a CountDownView that
 * starts at once, and picks the look of the ringing screen. If loadPhoto(48, 48) returns a bitmap,
 * the caller's photo fills the background and the head layout is hidden. Otherwise a stock
 * background and a circular unknown-caller picture are shown. A single onClick handles answer,
 * reject, end call and speaker. Answering stops the countdown and restores the stock background
 * with a circular caller photo, then swaps the answer/reject row for the end-call row.
 */
package com.dralavia.fakecall.incall;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.Glide;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.util.ScreenUtil;
import com.dralavia.fakecall.view.CountDownView;
import com.dralavia.fakecall.view.MyImageView;

public class InCallActivityHuaWei extends IncallBaseActivity implements View.OnClickListener {

    private ImageView backgroundImage;
    private TextView incomingText;

    private CountDownView countDownView;

    private ImageView speakerButton;
    private RelativeLayout receiveLayout;
    private LinearLayout endCallLayout;

    /**
     * Set once in onCreate from whether loadPhoto returned a bitmap; it only decides which
     * background and head picture are loaded before answering.
     */
    private boolean useCustomBackground;
    private RelativeLayout headLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.incalllayout_huawei);
        backgroundImage = (ImageView) findViewById(R.id.backg);

        incomingText = (TextView) findViewById(R.id.incomingTV);

        photoView = (MyImageView) findViewById(R.id.photoIV);
        photoView.setPosition("hua wei");
        nameText = (TextView) findViewById(R.id.nameTV);
        numberText = (TextView) findViewById(R.id.numberTV);
        callTimer = (Chronometer) findViewById(R.id.time);


        receiveLayout = (RelativeLayout) findViewById(R.id.receive_layout);
        receiveLayout.setVisibility(View.VISIBLE);
        // Smaller screens get extra margins around the answer/reject buttons
        if (ScreenUtil.getScreenWidth(this) < 1000) {
            // For example, at density 2.0 the margin is 48 px. It is applied to the left, right
            // and bottom of the answer/reject row, and the top stays 0.
            int margin = (int) (24 * ScreenUtil.getDensity(this));

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) receiveLayout.getLayoutParams();
            params.setMargins(margin, 0, margin, margin);

        }
        ImageView answer = (ImageView) findViewById(R.id.answer);
        answer.setOnClickListener(this);
        ImageView reject = (ImageView) findViewById(R.id.reject);
        reject.setOnClickListener(this);

        endCallLayout = (LinearLayout) findViewById(R.id.endcall_layout);
        // The end-call row starts hidden and only onCallConnected shows it.
        endCallLayout.setVisibility(View.GONE);

        LinearLayout endCallButton = (LinearLayout) findViewById(R.id.end_call_layout);
        endCallButton.setOnClickListener(this);
        fullscreenBlack = (RelativeLayout) findViewById(R.id.incall_fullscreen_black);
        speakerButton = (ImageView) findViewById(R.id.speaker);
        speakerButton.setOnClickListener(this);

        headLayout = (RelativeLayout) findViewById(R.id.head_layout);

        LinearLayout countdownLayout = (LinearLayout) findViewById(R.id.count_down_layout);
        // The countdown size is 144 dp in pixels, for example 432 px at density 3.0. It starts at
        // once, onCallConnected stops it, and onDestroy releases it.
        countDownView = new CountDownView(this, (int) (144f * ScreenUtil.getDensity(this)), Color.WHITE);
        countDownView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        countdownLayout.addView(countDownView);
        countDownView.start();

        // The returned bitmap only serves as a null test here; Glide loads the background itself
        // again from callInfo.getPhotoPath().
        Bitmap photo = loadPhoto(48, 48);
        if (photo != null) {
            useCustomBackground = true;
        } else {
            useCustomBackground = false;
        }

        if (useCustomBackground) {
            Glide.with(this)
                    .load(callInfo.getPhotoPath())
                    .dontAnimate()
                    .into(backgroundImage);
            // With the photo as the background, the head picture is hidden until loadImages shows
            // it again after answering.
            headLayout.setVisibility(View.GONE);
        } else {
            Glide.with(this)
                    .load(R.drawable.huawei_backg)
                    .dontAnimate()
                    .into(backgroundImage);

            // asBitmap with a BitmapImageViewTarget lets setResource wrap the decoded bitmap in a
            // RoundedBitmapDrawable set to circular, so the picture is drawn as a circle.
            Glide.with(this)
                    .load(R.drawable.huawei_picture_unknown)
                    .asBitmap()
                    .placeholder(R.drawable.huawei_picture_unknown)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(photoView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // A null or recycled bitmap is skipped, which leaves the placeholder
                            // showing.
                            if (resource != null && !resource.isRecycled()) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                photoView.setImageDrawable(circularBitmapDrawable);
                            }
                        }
                    });

        }
    }

    @Override
    public void onClick(View v) {
        // reject and end_call_layout both lead to onCallEnded, which here also finishes the activity.
        switch (v.getId()) {
            case R.id.reject:
                onCallEnded();
                break;
            case R.id.answer:
                onCallConnected();
                break;
            case R.id.end_call_layout:
                onCallEnded();
                break;
            case R.id.speaker:
                // The button image is chosen after toggleSpeaker from isSpeakerOn(): the pressed
                // image when the speaker is on, the normal one when it is off.
                toggleSpeaker();
                if (isSpeakerOn()) {
                    speakerButton.setImageResource(R.drawable.huawei_ic_sound_speakerphone_pressed);
                } else {
                    speakerButton.setImageResource(R.drawable.huawei_ic_sound_speakerphone);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCallConnected() {
        super.onCallConnected();

        // The countdown stops when the call is answered, but the view is still held; onDestroy
        // releases it.
        countDownView.stop();

        loadImages();

        nameText.setVisibility(View.VISIBLE);
        // The number line is shown only for a non-empty number, while the name and the incoming
        // label are shown in every case.
        if (!TextUtils.isEmpty(callInfo.getNumber())) {
            numberText.setVisibility(View.VISIBLE);
        }
        incomingText.setVisibility(View.VISIBLE);
        receiveLayout.setVisibility(View.GONE);

        callTimer.setVisibility(View.VISIBLE);

        endCallLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCallEnded() {
        super.onCallEnded();
        // After the base onCallEnded, the activity closes, so no ended-call screen stays on display.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getNumber() is called without a null check, so a non-null callInfo must carry a non-null
        // number. An empty number hides the number line on every resume.
        if (callInfo != null) {
            if (callInfo.getNumber().equals("")) {
                numberText.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Called only from onCallConnected. Whichever branch onCreate took, it restores the stock
     * background, shows the head layout and loads the caller photo from callInfo as a circle, with
     * the unknown picture as the placeholder.
     */
    private void loadImages() {
        Glide.with(this)
                .load(R.drawable.huawei_backg)
                .dontAnimate()
                .into(backgroundImage);

        headLayout.setVisibility(View.VISIBLE);

        Glide.with(this)
                .load(callInfo.getPhotoPath())
                .asBitmap()
                .placeholder(R.drawable.huawei_picture_unknown)
                .centerCrop()
                .into(new BitmapImageViewTarget(photoView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        if (resource != null && !resource.isRecycled()) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            photoView.setImageDrawable(circularBitmapDrawable);
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        // countDownView is always created in onCreate, so it is non-null here once onCreate has
        // completed.
        countDownView.release();
        super.onDestroy();

    }
}
