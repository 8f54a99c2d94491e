/*
 * Runs a fake call screen through ringing, connected and ended states, built on
 * IncallBaseActivity's hooks and flags. While ringing and not yet logged, onResume calls
 * startAnimations. That starts a four-step tint ticker, and when loadPhoto(48, 48) returns null, a
 * second ticker that cycles photo frames; otherwise Glide puts the photo into havePhoto. Both
 * tickers run on worker threads, read only volatile flags and animationRun, and post each view
 * change to the UI thread. Answering hides the slide controls and calls onCallConnected, and
 * hasPhoto decides which small image it shows.
 */
package com.dralavia.fakecall.incall;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.view.MyImageView;

/**
 * Four-step version of the ringing tint sweep. When no contact photo loads, it also cycles five
 * placeholder drawables. Hang-up is limited to one onCallEnded() by canHangUp.
 */
public class InCallActivitySamsungGS4 extends IncallBaseActivity {

  // layout
  private LinearLayout topLayout;
  private LinearLayout tabLayout;
  private RelativeLayout backgroundLayout;
  private LinearLayout handleLayout;
  private LinearLayout receiveCallLayout;
  /**
   * Holds the loaded contact photo; it is hidden when loadPhoto fails and photoView shows the
   * frame cycle instead.
   */
  private MyImageView havePhoto;
  private TextView incomingText;

  // touch layout
  private ImageView bigRed;
  private ImageView littleRed;
  private ImageView answerButton;
  private LinearLayout rightArrow;
  private ImageView bigBlue;
  private ImageView littleBlue;
  private ImageView endCallButton;
  private LinearLayout leftArrow;

  // hang up
  private LinearLayout endCallLayout;
  /**
   * Cleared by the first hang-up from either the red handle or endCallLayout; nothing here sets it
   * back to true.
   */
  private boolean canHangUp = true;

  // speaker
  private boolean speakerToggled;

  // animation
  private ImageView[] blueViews = new ImageView[4];
  private ImageView[] redViews = new ImageView[4];
  /**
   * Next step of the 0..3 sweep, changed only in posted UI runnables and never reset, so a new run
   * continues mid-sweep.
   */
  private int colorIndex = 1;
  private String focusColor = "#BB000000";
  /**
   * Tints from darkest to fully transparent, each lighter than focusColor, applied with SRC_ATOP.
   */
  private String[] colors =
      { "#99000000", "#66000000", "#33000000", "#00000000" };
  private volatile boolean colorAnimating;
  private int[] photoResIds = new int[5];
  private volatile boolean photoAnimating;
  /** Counts startAnimations calls; loops started by an earlier call end once a newer one runs. */
  private volatile int animationRun;
  /**
   * Next frame, 0..4; kept across runs, like colorIndex.
   */
  private int photoIndex;
  /**
   * Stays true unless startAnimations finds no photo; onCallConnected reads it.
   */
  private boolean hasPhoto = true;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.incalllayout_sumsung_gs4);
    initViews();
    initTouchControls();
  }

  private void initTouchControls() {
    bigRed = (ImageView) findViewById(R.id.gs3_big_red);
    littleRed = (ImageView) findViewById(R.id.gs3_little_red);
    answerButton = (ImageView) findViewById(R.id.gs3_answer);
    rightArrow = (LinearLayout) findViewById(R.id.gs3_right_arrow);
    bigBlue = (ImageView) findViewById(R.id.gs3_big_blue);
    littleBlue = (ImageView) findViewById(R.id.gs3_little_blue);
    endCallButton = (ImageView) findViewById(R.id.gs3_endcall);
    leftArrow = (LinearLayout) findViewById(R.id.gs3_left_arrow);

    answerButton.setOnTouchListener(new View.OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            // A press only swaps the blue handle images; answering waits for the finger to lift.
            bigBlue.setVisibility(View.VISIBLE);
            littleBlue.setVisibility(View.INVISIBLE);
            break;
          // Lifting answers whatever the drag distance; all eight slide-control views are hidden
          // before onCallConnected.
          case MotionEvent.ACTION_UP:
            bigRed.setVisibility(View.INVISIBLE);
            littleRed.setVisibility(View.INVISIBLE);
            answerButton.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.INVISIBLE);
            bigBlue.setVisibility(View.INVISIBLE);
            littleBlue.setVisibility(View.INVISIBLE);
            endCallButton.setVisibility(View.INVISIBLE);
            leftArrow.setVisibility(View.INVISIBLE);
            onCallConnected();
            break;
          default:
            break;
        }
        // Returning true claims the gesture at ACTION_DOWN, which is what lets this listener
        // receive ACTION_UP.
        return true;
      }
    });

    endCallButton.setOnTouchListener(new View.OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            bigRed.setVisibility(View.VISIBLE);
            littleRed.setVisibility(View.INVISIBLE);
            break;
          case MotionEvent.ACTION_UP:
            // Makes a second release, or a later tap on endCallLayout, do nothing.
            if (canHangUp) {
              canHangUp = false;
              onCallEnded();
            }
            break;
          default:
            break;
        }
        return true;
      }
    });
  }

  private void initViews() {
    handleLayout = (LinearLayout) findViewById(R.id.incall_handle);
    receiveCallLayout =
        (LinearLayout) findViewById(R.id.samsung_receive_call_linear);
    backgroundLayout = (RelativeLayout) findViewById(R.id.bgLinearLayout);
    topLayout = (LinearLayout) findViewById(R.id.top_linear);
    tabLayout = (LinearLayout) findViewById(R.id.gs4_tab);
    incomingText = (TextView) findViewById(R.id.incomingTV);
    photoView = (MyImageView) findViewById(R.id.photoIV);
    photoView.setPosition("s4");
    havePhoto = (MyImageView) findViewById(R.id.have_photo);
    havePhoto.setPosition("s4 have photo");
    nameText = (TextView) findViewById(R.id.nameTV);
    numberText = (TextView) findViewById(R.id.numberTV);
    callTimer = (Chronometer) findViewById(R.id.time);
    blueViews[0] = (ImageView) findViewById(R.id.gs3_blue_0);
    blueViews[1] = (ImageView) findViewById(R.id.gs3_blue_1);
    blueViews[2] = (ImageView) findViewById(R.id.gs3_blue_2);
    blueViews[3] = (ImageView) findViewById(R.id.gs3_blue_3);
    redViews[0] = (ImageView) findViewById(R.id.gs3_red_0);
    redViews[1] = (ImageView) findViewById(R.id.gs3_red_1);
    redViews[2] = (ImageView) findViewById(R.id.gs3_red_2);
    redViews[3] = (ImageView) findViewById(R.id.gs3_red_3);

    LinearLayout speakLayout =
        (LinearLayout) findViewById(R.id.gs4_speak_layout);
    final ImageView speakerImage = (ImageView) findViewById(R.id.gs3_tiao_tiao);
    speakLayout.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        speakerToggled = !speakerToggled;
        toggleSpeaker();
        // Checked after toggleSpeaker(), so the icon follows the state just applied.
        if (isSpeakerOn()) {
          speakerImage
              .setBackgroundResource(R.drawable.s4_call_btn_focus_switch_on);
        } else {
          speakerImage
              .setBackgroundResource(R.drawable.s4_call_btn_focus_switch_off);
        }
      }
    });

    // five consecutive drawable ids starting at s4_photo_frame_1
    for (int i = 0; i < 5; i++) {
      photoResIds[i] = R.drawable.s4_photo_frame_1 + i;
    }

    // End Call Layout
    endCallLayout = (LinearLayout) findViewById(R.id.gs4_endcall_layout);
    endCallLayout.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        if (canHangUp) {
          canHangUp = false;
          onCallEnded();
        }
      }
    });

    fullscreenBlack =
        (RelativeLayout) findViewById(R.id.incall_fullscreen_black);
  }

  @Override
  public void onResume() {
    super.onResume();
    // After answer or hang-up, resuming must not restart the ringing animations.
    if (ringing && !logged) {
      incomingText.setVisibility(View.VISIBLE);
      // INVISIBLE keeps the timer's space in the layout while ringing.
      callTimer.setVisibility(View.INVISIBLE);
      startAnimations();
    }
  }

  /**
   * Increments animationRun once; both threads started here capture the same value in current, so
   * the next call ends both older loops.
   */
  private void startAnimations() {
    colorAnimating = true;
    final int current = ++animationRun;
    Thread colorThread = new Thread() {

      @Override
      public void run() {
        while (colorAnimating && current == animationRun) {
          try {
            Thread.sleep(250);
            runOnUiThread(new Runnable() {

              @Override
              public void run() {
                // Four 250 ms steps, one second per sweep, each retinting the view the previous
                // step touched and then view colorIndex. From 1: view 0 gets focusColor and view 1
                // colors[1]; at 2, view 1 gets colors[0] and view 2 colors[2]; at 3, view 2 gets
                // colors[1] and view 3 colors[3]; at 0, view 3 gets colors[2] and view 0
                // colors[0].
                if (colorIndex == 0) {
                  blueViews[3].setColorFilter(Color.parseColor(colors[2]),
                      PorterDuff.Mode.SRC_ATOP);
                  redViews[3].setColorFilter(Color.parseColor(colors[2]),
                      PorterDuff.Mode.SRC_ATOP);
                } else if (colorIndex == 1) {
                  blueViews[0].setColorFilter(Color.parseColor(focusColor),
                      PorterDuff.Mode.SRC_ATOP);
                  redViews[0].setColorFilter(Color.parseColor(focusColor),
                      PorterDuff.Mode.SRC_ATOP);
                } else if (colorIndex == 2) {
                  blueViews[1].setColorFilter(Color.parseColor(colors[0]),
                      PorterDuff.Mode.SRC_ATOP);
                  redViews[1].setColorFilter(Color.parseColor(colors[0]),
                      PorterDuff.Mode.SRC_ATOP);
                } else if (colorIndex == 3) {
                  blueViews[2].setColorFilter(Color.parseColor(colors[1]),
                      PorterDuff.Mode.SRC_ATOP);
                  redViews[2].setColorFilter(Color.parseColor(colors[1]),
                      PorterDuff.Mode.SRC_ATOP);
                }
                blueViews[colorIndex].setColorFilter(
                    Color.parseColor(colors[colorIndex]),
                    PorterDuff.Mode.SRC_ATOP);
                redViews[colorIndex].setColorFilter(
                    Color.parseColor(colors[colorIndex]),
                    PorterDuff.Mode.SRC_ATOP);
                colorIndex++;
                // Wraps 3 back to 0, keeping the index inside the four-element view and color
                // arrays.
                if (colorIndex >= 4) {
                  colorIndex = 0;
                }
              }
            });
          } catch (InterruptedException e) {
            // An interrupt is only logged; the loop keeps running while its flag and run number
            // hold.
            e.printStackTrace();
          }
        }

        // Posted once after the loop exits, putting samsung_no_pic behind photoView; the frame
        // thread does the same when it ends.
        runOnUiThread(new Runnable() {

          @Override
          public void run() {
            photoView.setBackgroundResource(R.drawable.samsung_no_pic);
          }
        });
      }
    };
    colorThread.start();

    // A null result starts the frame cycle in photoView; any other result loads callInfo's photo
    // path into havePhoto instead.
    if (loadPhoto(48, 48) == null) {
      // Read later by onCallConnected() to pick the small image.
      hasPhoto = false;
      photoAnimating = true;
      havePhoto.setVisibility(View.GONE);
      photoView.setVisibility(View.VISIBLE);
      Thread animThread = new Thread() {

        @Override
        public void run() {
          // Exits on the same run number as the tint loop, but on photoAnimating, which
          // onCallConnected and onCallEnded also clear.
          while (photoAnimating && current == animationRun) {
            try {
              Thread.sleep(250);
              runOnUiThread(new Runnable() {

                @Override
                public void run() {
                  // Shows frame photoIndex, then advances it; with five ids the order is 0, 1, 2,
                  // 3, 4, 0, one full cycle every 1.25 s.
                  photoView.setBackgroundResource(photoResIds[photoIndex]);
                  photoIndex++;
                  if (photoIndex > photoResIds.length - 1) {
                    photoIndex = 0;
                  }
                }
              });
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
          }

          runOnUiThread(new Runnable() {

            @Override
            public void run() {
              photoView.setBackgroundResource(R.drawable.samsung_no_pic);
            }
          });
        }
      };
      animThread.start();
    } else {
      // Reached only when loadPhoto returned a photo, so hasPhoto stays true.
      Glide.with(this).load(callInfo.getPhotoPath()).dontAnimate()
          .into(havePhoto);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Both loops stop within one 250 ms sleep; onResume starts new ones while still ringing.
    photoAnimating = false;
    colorAnimating = false;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    photoAnimating = false;
  }

  @Override
  public void onCallConnected() {
    super.onCallConnected();
    handleLayout.setVisibility(View.GONE);
    receiveCallLayout.setVisibility(View.VISIBLE);
    incomingText.setVisibility(View.GONE);
    callTimer.setVisibility(View.VISIBLE);
    // Stops the frame cycle; its thread then posts samsung_no_pic as photoView's background.
    photoAnimating = false;
    tabLayout.setVisibility(View.VISIBLE);
    topLayout.setBackgroundColor(Color.TRANSPARENT);
    backgroundLayout.setBackgroundColor(Color.parseColor("#71A745"));

    // noImage is shown on every connect; only its drawable depends on hasPhoto.
    final MyImageView noImage = (MyImageView) findViewById(R.id.gs3_no_photo);
    noImage.setPosition("S4 photo");
    noImage.setVisibility(View.VISIBLE);

    // Without a photo, the unknown-caller image is used and the frame view is hidden; with a
    // photo, photoView's visibility is left unchanged.
    if (!hasPhoto) {
      Glide.with(this)
          .load(R.drawable.gs4_call_img_unknown)
          .dontAnimate().into(noImage);
      photoView.setVisibility(View.GONE);
    } else {
      Glide.with(this)
          .load(R.drawable.gs3_call_small_img_bg)
          .dontAnimate().into(noImage);
    }
  }

  @Override
  public void onCallEnded() {
    // Both tickers see their cleared flags within one sleep; each may still post one update, and
    // each then resets photoView's background.
    photoAnimating = false;
    colorAnimating = false;
    photoView.setVisibility(View.INVISIBLE);
    backgroundLayout
        .setBackgroundResource(R.drawable.bg_in_call_gradient_ended);
    incomingText.setVisibility(View.VISIBLE);
    incomingText.setText(getString(R.string.hangUp));
    // The timer leaves the layout entirely, and super runs only after the ended visuals are set.
    callTimer.setVisibility(View.GONE);
    super.onCallEnded();
  }
}
