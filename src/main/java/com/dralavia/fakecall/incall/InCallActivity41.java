/*
 * Runs a fake incoming-call screen where the user drags a round handle onto an answer or decline
 * target. When the finger lifts on a target, the screen answers or ends the call. While ringing,
 * onResume posts handler message 0, which starts two background loops. One loop swaps the wave
 * drawable every 150 ms. The other waits until the buttons have been laid out, then records their
 * screen positions, which onTouchEvent uses for every hit test. onPause and onCallConnected clear
 * the loop flags to stop both loops, and the speaker controls go through the base class's
 * toggleSpeaker and isSpeakerOn.
 */
package com.dralavia.fakecall.incall;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.util.ScreenUtil;

public class InCallActivity41 extends IncallBaseActivity {
    private TextView incomingText;
    Button answerButton, endButton, phoneButton, circleButton, messageButton, waveButton;
    private LinearLayout receiveLinear, endCallLinear;
    RelativeLayout waitingLayout, speakLayout;
    /**
     * Screen coordinates of each button's top-left corner, written once by the layout loop; until
     * then they stay 0, so hit tests measure from the screen origin.
     */
    int answerX, answerY, circleX, circleY, endX, endY, messageX, messageY;
    /**
     * Ten frames; waveFrame indexes this array and wraps back to 0 at 10.
     */
    int[] waveFrames = {R.drawable.android_42_00, R.drawable.android_42_01, R.drawable.android_42_02, R.drawable.android_42_03,
            R.drawable.android_42_04, R.drawable.android_42_05, R.drawable.android_42_06,
            R.drawable.android_42_07, R.drawable.android_42_08, R.drawable.android_42_09};
    int waveFrame = 0;
    /**
     * True from the moment a down or move event lands inside the handle until the next up event.
     */
    private boolean dragging;
    /**
     * Recomputed on every move while dragging; on release, only declineSelected and answerSelected
     * decide what happens.
     */
    private boolean answerSelected, declineSelected, messageSelected;
    /**
     * Run flags for the two background loops; clearing either one ends its loop after the current
     * sleep.
     */
    boolean waveRunning, layoutPending;
    /**
     * Subtracted from a screen Y in moveCircle to turn it into a Y inside the handle's parent
     * layout.
     */
    private int yOffset;
    ImageView speakIcon;
    boolean speakerOn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.incalllayout41);
        float density = getResources().getDisplayMetrics().density;

        // offset between screen coordinates and the coordinates of the slider's layout
        yOffset = (int) (ScreenUtil.getScreenHeight(this) - 324.0F * density - density * -19.0F);
        // Fills the text, photo, timer and black-overlay fields that the base class works with.
        initViews();
        waveButton = findViewById(R.id.incall_waiting_wave);
        waitingLayout = findViewById(R.id.incall_waiting_relative);
        messageButton = findViewById(R.id.incall_waiting_message);
        endButton = findViewById(R.id.incall_waiting_end);
        answerButton = findViewById(R.id.incall_waiting_answer);
        phoneButton = findViewById(R.id.incall_waiting_phone);
        circleButton = findViewById(R.id.incall_waiting_circle);
        receiveLinear = findViewById(R.id.incall_receive_linear);
        endCallLinear = findViewById(R.id.end_call_linear);

        // Tapping this layout at any time ends the call through the same override as a decline.
        endCallLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCallEnded();
            }
        });

        speakLayout = findViewById(R.id.linear_40_speak);
        speakIcon = findViewById(R.id.button_40_speak);
        ImageView speakButton = findViewById(R.id.speak_40_speak);
        // Returning false lets the click listener below still fire; this listener only swaps the
        // pressed background on down and back on up.
        speakButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        speakLayout.setBackgroundResource(R.drawable.press_backg40);
                        break;
                    case MotionEvent.ACTION_UP:
                        speakLayout.setBackgroundResource(R.drawable.bottom_backg_null40);
                        break;
                }
                return false;
            }
        });
        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button and its surrounding layout both toggle speakerOn. The icon follows
                // isSpeakerOn() after toggleSpeaker, not the local flag.
                speakerOn = !speakerOn;
                toggleSpeaker();
                if (isSpeakerOn()) {
                    speakIcon.setVisibility(View.VISIBLE);
                } else {
                    speakIcon.setVisibility(View.GONE);
                }
            }
        });

        // Same toggle as the speak button, so either control flips the speaker state and the icon.
        speakLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakerOn = !speakerOn;
                toggleSpeaker();
                if (isSpeakerOn()) {
                    speakIcon.setVisibility(View.VISIBLE);
                } else {
                    speakIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The activity sees only touches that no child view consumed; their X and Y are compared
        // directly with the screen positions stored by the layout loop.
        super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A width of 0 means the handle has not been laid out yet, so no drag can begin.
            if (circleButton.getWidth() != 0) {
                if (waitingLayout.isShown()) {
                    // Strict bounds: a touch exactly on the handle's edge does not start a drag.
                    if (event.getX() > circleX && event.getX() < circleX + circleButton.getWidth() && event.getY() > circleY && event.getY() < circleY + circleButton.getHeight()) {
                        dragging = true;
                        answerButton.setVisibility(View.VISIBLE);
                        messageButton.setVisibility(View.VISIBLE);
                        endButton.setVisibility(View.VISIBLE);
                        circleButton.setVisibility(View.VISIBLE);
                        phoneButton.setVisibility(View.INVISIBLE);

                    }
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Every release ends the drag; the rest runs only while the waiting layout is still on
            // screen.
            dragging = false;
            if (waitingLayout.isShown()) {
                answerButton.setVisibility(View.INVISIBLE);
                messageButton.setVisibility(View.INVISIBLE);
                endButton.setVisibility(View.INVISIBLE);
                circleButton.setVisibility(View.INVISIBLE);
                phoneButton.setVisibility(View.VISIBLE);
                answerButton.setBackgroundResource(R.drawable.ic_lockscreen_answer_normal_41);
                circleButton.setBackgroundResource(R.drawable.ic_lockscreen_handle_pressed41);
                endButton.setBackgroundResource(R.drawable.ic_lockscreen_decline_normal_41);
                // Snaps the handle back to its own centre, in screen coordinates that moveCircle
                // then shifts by yOffset.
                moveCircle(circleX + circleButton.getWidth() / 2, circleY + circleButton.getHeight() / 2);
                // Decline is checked first, so if both flags were set, the call is ended rather
                // than answered.
                if (declineSelected) {
                    onCallEnded();
                } else if (answerSelected) {
                    onCallConnected();
                    receiveLinear.setVisibility(View.VISIBLE);
                    // Hiding the waiting layout makes isShown false, so later touches no longer
                    // move the handle.
                    waitingLayout.setVisibility(View.INVISIBLE);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A drag can also begin on a move that enters the handle, not only on a down event
            // inside it.
            if (circleButton.getWidth() != 0) {
                if (waitingLayout.isShown()) {
                    if (event.getX() > circleX && event.getX() < circleX + circleButton.getWidth() &&
                            event.getY() > circleY && event.getY() < circleY + circleButton.getHeight()) {
                        dragging = true;
                    }
                }
            }
            if (dragging) {
                answerButton.setVisibility(View.VISIBLE);
                messageButton.setVisibility(View.VISIBLE);
                endButton.setVisibility(View.VISIBLE);
                circleButton.setVisibility(View.VISIBLE);
                phoneButton.setVisibility(View.INVISIBLE);
                // The handle first follows the finger, and the checks below may snap it onto a
                // target.
                moveCircle((int) event.getX(), (int) event.getY());

                int halfCircleWidth = circleButton.getWidth() / 2;
                int halfCircleHeight = circleButton.getHeight() / 2;

                int answerCenterX = answerX + answerButton.getWidth() / 2;
                int answerCenterY = answerY + answerButton.getHeight() / 2;
                // A target counts as hit when its centre lies inside a handle-sized box around the
                // finger; with a 100 px handle and the finger at x 500, the centre must lie
                // strictly between 450 and 550.
                if (answerCenterX > event.getX() - halfCircleWidth && answerCenterX < event.getX() + halfCircleWidth) {
                    if (answerCenterY > event.getY() - halfCircleHeight && answerCenterY < event.getY() + halfCircleHeight) {
                        moveCircle(answerCenterX, answerCenterY);
                        answerSelected = true;
                        answerButton.setBackgroundResource(R.drawable.ic_lockscreen_answer_activated_41);
                    } else {
                        answerSelected = false;
                        answerButton.setBackgroundResource(R.drawable.ic_lockscreen_answer_normal_41);
                    }
                } else {
                    answerSelected = false;
                    answerButton.setBackgroundResource(R.drawable.ic_lockscreen_answer_normal_41);
                }

                int declineCenterX = endX + endButton.getWidth() / 2;
                int declineCenterY = endY + endButton.getHeight() / 2;
                if (declineCenterX > event.getX() - halfCircleWidth && declineCenterX < event.getX() + halfCircleWidth) {
                    if (declineCenterY > event.getY() - halfCircleHeight && declineCenterY < event.getY() + halfCircleHeight) {
                        moveCircle(declineCenterX, declineCenterY);
                        declineSelected = true;
                        endButton.setBackgroundResource(R.drawable.ic_lockscreen_decline_activated_41);
                    } else {
                        declineSelected = false;
                        endButton.setBackgroundResource(R.drawable.ic_lockscreen_decline_normal_41);
                    }
                } else {
                    declineSelected = false;
                    endButton.setBackgroundResource(R.drawable.ic_lockscreen_decline_normal_41);
                }

                // The message target is hit-tested the same way, but it never changes its own
                // background.
                int messageCenterX = messageX + messageButton.getWidth() / 2;
                int messageCenterY = messageY + messageButton.getHeight() / 2;
                if (messageCenterX > event.getX() - halfCircleWidth && messageCenterX < event.getX() + halfCircleWidth) {
                    if (messageCenterY > event.getY() - halfCircleHeight && messageCenterY < event.getY() + halfCircleHeight) {
                        moveCircle(messageCenterX, messageCenterY);
                        messageSelected = true;
                    } else {
                        messageSelected = false;
                    }
                } else {
                    messageSelected = false;
                }

                // Answer wins over decline, and decline over message, so this last moveCircle
                // decides where the handle rests when several targets overlap.
                if (answerSelected) {
                    circleButton.setBackgroundResource(R.drawable.android_41_answer);
                    moveCircle(answerCenterX, answerCenterY);
                } else if (declineSelected) {
                    circleButton.setBackgroundResource(R.drawable.android_41_deline);
                    moveCircle(declineCenterX, declineCenterY);
                } else if (messageSelected) {
                    circleButton.setBackgroundResource(R.drawable.android_41_answer);
                    moveCircle(messageCenterX, messageCenterY);
                }

                // Off every target, the handle goes back to its plain pressed look.
                if (!messageSelected && !answerSelected && !declineSelected) {
                    circleButton.setBackgroundResource(R.drawable.ic_lockscreen_handle_pressed41);
                }
            }
        }
        // Always reports the event as consumed.
        return true;
    }

    /**
     * Takes screen coordinates; only Y is shifted by yOffset, and X is used unchanged.
     */
    private void moveCircle(int newX, int newY) {
        newY = newY - yOffset;

        // handle is center of circle
        circleButton.layout(newX - circleButton.getWidth() / 2, newY - circleButton.getHeight() / 2,
                newX + circleButton.getWidth() / 2, newY + circleButton.getHeight() / 2);
    }

    /**
     * Created as a field, so this Handler is bound to the main thread's looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Posted only from onResume, and only while the call is still ringing.
                case 0:
                    waveRunning = true;
                    // The loop thread only posts work; waveFrame and the drawable are touched on
                    // the UI thread.
                    new Thread() {
                        @Override
                        public void run() {
                            while (waveRunning) {
                                try {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            waveButton.setBackgroundResource(waveFrames[waveFrame]);
                                            waveFrame++;
                                            // With a 150 ms sleep, one full cycle of 10 frames
                                            // takes about 1.5 s.
                                            if (waveFrame >= 10) {
                                                waveFrame = 0;
                                            }
                                        }
                                    });
                                    Thread.sleep(150);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.start();
                    layoutPending = true;
                    // Polls every 200 ms until endButton, answerButton, phoneButton and
                    // circleButton all have a nonzero width, then reads all four target positions
                    // once on the UI thread.
                    new Thread() {
                        @Override
                        public void run() {
                            while (layoutPending) {
                                try {
                                    if (endButton.getWidth() != 0 && answerButton.getWidth() != 0 && phoneButton.getWidth() != 0 && circleButton.getWidth() != 0) {
                                        layoutPending = false;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // One two-element array is reused for each
                                                // getLocationOnScreen call and copied out right
                                                // after.
                                                int[] pos = new int[2];
                                                answerButton.getLocationOnScreen(pos);
                                                answerX = pos[0];
                                                answerY = pos[1];
                                                circleButton.getLocationOnScreen(pos);
                                                circleX = pos[0];
                                                circleY = pos[1];
                                                endButton.getLocationOnScreen(pos);
                                                endX = pos[0];
                                                endY = pos[1];
                                                messageButton.getLocationOnScreen(pos);
                                                messageX = pos[0];
                                                messageY = pos[1];
                                            }
                                        });
                                    }
                                    Thread.sleep(200);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.start();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (ringing) {
            // The 300 ms delay lets the first layout pass start; if the activity pauses first,
            // onPause removes the message.
            handler.sendEmptyMessageDelayed(0, 300);
        }
        // Glide loads the caller photo, shows the placeholder until it is ready, and skips the
        // fade.
        Glide.with(InCallActivity41.this).load(getPhotoModel()).placeholder(R.drawable.picture_unknown40).dontAnimate().into(photoView);
    }

    private void initViews() {
        incomingText = findViewById(R.id.incomingTV);
        // Upper-cased with the default locale.
        incomingText.setText(getString(R.string.incall_incoming_call).toUpperCase());

        photoView = findViewById(R.id.photoIV);
        photoView.setPosition("android 4.1");

        nameText = findViewById(R.id.nameTV);


        numberText = findViewById(R.id.numberTV);
        callTimer = findViewById(R.id.time);
        fullscreenBlack = findViewById(R.id.incall_fullscreen_black);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops both threads, and message 0 if it is still pending. onResume starts them again
        // through message 0 while the call is still unanswered.
        handler.removeMessages(0);
        waveRunning = false;
        layoutPending = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onCallConnected() {
        super.onCallConnected();
        // Once connected, both background loops stop, so no further wave frames or position reads
        // are posted.
        waveRunning = false;
        layoutPending = false;
        incomingText.setVisibility(View.INVISIBLE);
        callTimer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCallEnded() {
        // The ended text is set before the base class's end handling runs.
        incomingText.setVisibility(View.VISIBLE);
        incomingText.setText(getString(R.string.endCall).toUpperCase());
        super.onCallEnded();
    }
}
