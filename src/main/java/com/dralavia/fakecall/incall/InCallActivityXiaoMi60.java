/*
 * Shows a Xiaomi-style simulated incoming-call screen on IncallBaseActivity, where touching the
 * answer or reject area acts at once, with no drag. onCreate binds the views, starts looping
 * bounce and pulse animations, and fills the name and number from callInfo. It also shows either
 * the caller photo as a full-screen background, or a default background with a circular default
 * avatar. onCallConnected swaps to the in-call layout and calls refreshAvatar to redraw the
 * background and a circular photo, while onCallEnded finishes the activity. Each animation started
 * is kept in animators so that onDestroy can cancel it.
 */
package com.dralavia.fakecall.incall;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.Glide;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.util.ScreenUtil;
import com.dralavia.fakecall.view.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class InCallActivityXiaoMi60 extends IncallBaseActivity implements View.OnClickListener, View.OnTouchListener {
    private ImageView backgroundView;
    private LinearLayout endCallLayout;
    private LinearLayout receiveLayout;
    /**
     * True when loadPhoto found a caller photo in onCreate; it picks the background both while
     * ringing and after connection.
     */
    private boolean hasBackground;
    private TextView speakerText;
    /** The bounce and pulse animations, cancelled in onDestroy. */
    private final List<Animator> animators = new ArrayList<Animator>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.incalllayout_xiaomi_60);
        this.backgroundView = (ImageView) findViewById(R.id.backg);
        this.photoView = ((MyImageView) findViewById(R.id.photoIV));
        this.photoView.setPosition("xiaomi 60");
        this.nameText = ((TextView) findViewById(R.id.nameTV));
        this.numberText = ((TextView) findViewById(R.id.numberTV));
        this.callTimer = (Chronometer) findViewById(R.id.time);
        this.receiveLayout = (LinearLayout) findViewById(R.id.receive_layout);
        // The ringing controls start visible and the in-call row starts hidden, whatever the
        // layout file sets.
        this.receiveLayout.setVisibility(View.VISIBLE);
        RelativeLayout answerLayout = (RelativeLayout) findViewById(R.id.answer_layout);
        answerLayout.setOnTouchListener(this);
        RelativeLayout rejectLayout = (RelativeLayout) findViewById(R.id.reject_layout);
        rejectLayout.setOnTouchListener(this);
        RelativeLayout messageLayout = (RelativeLayout) findViewById(R.id.message_layout);
        // Offsets are in dp: the answer area hops 40, reject 10 and message 5, each starting from
        // the view's current translationY.
        startBounceAnimation(answerLayout, answerLayout.getTranslationY(), 40.0F);
        startBounceAnimation(rejectLayout, rejectLayout.getTranslationY(), 10.0F);
        startBounceAnimation(messageLayout, messageLayout.getTranslationY(), 5.0F);
        ImageView guideArrow = (ImageView) findViewById(R.id.guide_arrow);
        startPulseAnimation(guideArrow, guideArrow.getTranslationY());
        // The in-call row stays hidden until onCallConnected shows it.
        this.endCallLayout = ((LinearLayout) findViewById(R.id.endcall_layout));
        this.endCallLayout.setVisibility(View.GONE);
        LinearLayout endCallButton = (LinearLayout) findViewById(R.id.end_call_layout);
        endCallButton.setOnClickListener(this);
        this.fullscreenBlack = (RelativeLayout) findViewById(R.id.incall_fullscreen_black);
        this.speakerText = (TextView) findViewById(R.id.speaker);
        LinearLayout speakLayout = (LinearLayout) findViewById(R.id.speak_layout);
        speakLayout.setOnClickListener(this);
        // This reads callInfo during onCreate, so the base class must have set it up by the
        // time super.onCreate returns. With no name, the number takes the name line and the number
        // line keeps its layout text.
        if (TextUtils.isEmpty(this.callInfo.getName())) {
            this.nameText.setText(this.callInfo.getNumber());
        } else {
            this.nameText.setText(this.callInfo.getName());
            this.numberText.setText(this.callInfo.getNumber());
        }
        // A caller photo is shown as the full-screen background
        this.hasBackground = (loadPhoto(48, 48) != null);
        if (this.hasBackground) {
            // The small photo view is hidden while the photo fills the background.
            Glide.with(this).load(this.callInfo.getPhotoPath()).dontAnimate().into(this.backgroundView);
            this.photoView.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(R.drawable.xiaomi_bg_incoming_default).dontAnimate().into(this.backgroundView);
            // Without a photo, the small avatar shows the default image, center-cropped and drawn
            // as a circle.
            Glide.with(this).load(R.drawable.xiaomi_default_small_avatar).asBitmap()
                    .placeholder(R.drawable.xiaomi_default_small_avatar)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(this.photoView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // A null or recycled bitmap is skipped, leaving the placeholder in the
                            // view.
                            if ((resource == null) || (resource.isRecycled())) {
                                return;
                            }
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(InCallActivityXiaoMi60.this.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            InCallActivityXiaoMi60.this.photoView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.end_call_layout:
                onCallEnded();
                break;
            case R.id.speak_layout:
                // isSpeakerOn() is read after toggleSpeaker() and picks one of two text colors for
                // the speaker label.
                toggleSpeaker();
                if (isSpeakerOn()) {
                    speakerText.setTextColor(Color.parseColor("#1D75C5"));
                } else {
                    speakerText.setTextColor(Color.parseColor("#858482"));
                }
                break;
        }
    }

    /**
     * Runs on connection. A caller-photo background is replaced by the call-card background;
     * otherwise the background view is removed. In both cases the small photo view is shown and
     * loads the caller photo as a circle, with the default avatar as placeholder while it loads.
     */
    private void refreshAvatar() {
        if (this.hasBackground) {
            Glide.with(this).load(R.drawable.xiaomi_smart_cover_call_card_bg).dontAnimate().into(this.backgroundView);
        } else {
            this.backgroundView.setVisibility(View.GONE);
        }
        this.photoView.setVisibility(View.VISIBLE);
        Glide.with(this).load(this.callInfo.getPhotoPath()).asBitmap()
                .placeholder(R.drawable.xiaomi_default_small_avatar)
                .centerCrop()
                .into(new BitmapImageViewTarget(this.photoView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        if ((resource == null) || (resource.isRecycled())) {
                            return;
                        }
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(InCallActivityXiaoMi60.this.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        InCallActivityXiaoMi60.this.photoView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public void onCallConnected() {
        // The base class runs first; then the avatar is refreshed and the name text shrinks to 18
        // sp in a translucent color.
        super.onCallConnected();
        refreshAvatar();
        this.nameText.setTextSize(18.0F);
        this.nameText.setTextColor(Color.parseColor("#88FFFFFF"));
        this.callTimer.setVisibility(View.VISIBLE);
        this.endCallLayout.setVisibility(View.VISIBLE);
        this.receiveLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCallEnded() {
        // No hang-up label is shown; the activity closes right after the base class handles the
        // end.
        super.onCallEnded();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty number hides its line; when there is no name, onCreate has already moved the
        // number onto the name line.
        if ((this.callInfo != null) && (this.callInfo.getNumber().equals(""))) {
            this.numberText.setVisibility(View.GONE);
        }
    }

    /**
     * Animates translationY from its start value, up by offsetDP converted to pixels, and back,
     * using a BounceInterpolator over each 1.5 s cycle. For example, density 2.0 and offsetDP 40
     * lift the view 80 px. Any exception is printed and dropped, so onCreate carries on without
     * that animation.
     */
    private void startBounceAnimation(View target, float translationY, float offsetDP) {
        try {
            ObjectAnimator bounceAnim = ObjectAnimator.ofFloat(target, "translationY", new float[]{translationY, translationY - ScreenUtil.getDensity(this) * offsetDP, translationY});
            bounceAnim.setInterpolator(new BounceInterpolator());
            // 10000 repeats of 1.5 s is about 4.2 hours, so the bounce is finite but outlasts any
            // realistic call.
            bounceAnim.setRepeatCount(10000);
            bounceAnim.setRepeatMode(ValueAnimator.RESTART);
            bounceAnim.setDuration(1500L);
            bounceAnim.start();
            this.animators.add(bounceAnim);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the view up 16 dp, then down to 16 dp below its start, then back, while fading out and
     * in; the AnimatorSet gives both moves the same 1.5 s. For example, density 3.0 gives a 48 px
     * swing each way. Only the set is stored, and cancelling it stops both child animations.
     */
    private void startPulseAnimation(View target, float translationY) {
        try {
            ObjectAnimator bounceAnim = ObjectAnimator.ofFloat(target, "translationY", new float[]{translationY, translationY - ScreenUtil.getDensity(this) * 16.0F, translationY + ScreenUtil.getDensity(this) * 16.0F, translationY});
            bounceAnim.setRepeatCount(10000);
            ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(target, "alpha", new float[]{1.0F, 0.0F, 0.0F, 1.0F});
            fadeAnim.setRepeatCount(10000);
            AnimatorSet set = new AnimatorSet();
            set.play(bounceAnim).with(fadeAnim);
            set.setDuration(1500L);
            set.start();
            this.animators.add(set);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Animations are cancelled before the base class tears down, so none keeps driving views
        // of a finished activity.
        for (Animator animator : this.animators)
            animator.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN counts, so touching the area answers or rejects at once. Returning true
        // for every event keeps the rest of the gesture on the same view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.reject_layout:
                    onCallEnded();
                    break;
                case R.id.answer_layout:
                    onCallConnected();
                    break;
            }
        }
        return true;
    }
}
