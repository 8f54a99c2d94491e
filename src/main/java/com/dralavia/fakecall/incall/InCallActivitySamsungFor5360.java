/*
 * Shows a fake incoming-call screen that turns into an in-call screen, with state such as ringing,
 * logged and the call hooks inherited from IncallBaseActivity. onCreate binds the views and wires
 * the touch handles. onResume then starts a worker-thread tint sweep over three dot pairs, but
 * only while ringing and not yet logged. Releasing the answer handle calls onCallConnected, which
 * sizes the three-column button grid and shows the timer. Releasing the end handle or tapping the
 * third grid button calls onCallEnded. The ticker thread reads only the volatile colorAnimating
 * and animationRun; every view change and every colorIndex change is posted to the UI thread.
 */
package com.dralavia.fakecall.incall;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.util.ScreenUtil;
import com.dralavia.fakecall.view.MyImageView;

public class InCallActivitySamsungFor5360 extends IncallBaseActivity {

  // layout
  private Button[] backgroundButtons = new Button[3];
  /**
   * Index i of backgroundButtons, labelTexts, switchButtons and switchTexts forms one grid column,
   * and onCallConnected sizes all four from the same buttonWidth.
   */
  private TextView[] labelTexts = new TextView[3];
  private Button[] switchButtons = new Button[3];
  private TextView[] switchTexts = new TextView[3];
  private LinearLayout backgroundLayout;
  private LinearLayout receiveCallLayout;
  private TextView incomingText;
  private RelativeLayout layout40x;

  // setting before layout
  private int border;
  /**
   * One grid column's width: screen width minus four borders, split three ways; a 480 px screen
   * with a 12 px border gives (480 - 48) / 3 = 144.
   */
  private int buttonWidth;
  private boolean switchOn;

  // on touch layout
  private ImageView bigRed;
  private ImageView littleRed;
  private ImageView answerButton;
  private LinearLayout rightArrow;
  private ImageView bigBlue;
  private ImageView littleBlue;
  private ImageView endCallButton;
  private LinearLayout leftArrow;
  private boolean ready = true;

  // animation
  private ImageView[] glowViews = new ImageView[3];
  private ImageView[] redViews = new ImageView[3];
  private volatile boolean colorAnimating;
  /** Counts startColorAnimation calls; a loop from an earlier call ends once a newer one runs. */
  private volatile int animationRun;
  /**
   * Next step of the 0..2 sweep, changed only inside posted UI runnables; it is never reset, so a
   * restarted sweep continues from wherever the last one stopped.
   */
  private int colorIndex = 1;
  private String focusColor = "#bb000000";
  /**
   * Alpha-black tints applied with SRC_ATOP, ordered from darkest to fully transparent; focusColor
   * is darker than all three.
   */
  private String[] colors = { "#88000000", "#44000000", "#00000000" };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.incalllayout_sumsung_5360);
    initViews();
  }

  private void initViews() {
    receiveCallLayout =
        (LinearLayout) findViewById(R.id.samsung_receive_call_linear);
    backgroundLayout = (LinearLayout) findViewById(R.id.bgLinearLayout);
    incomingText = (TextView) findViewById(R.id.incomingTV);

    photoView = (MyImageView) findViewById(R.id.photoIV);
    photoView.setPosition("samsung 5360");
    nameText = (TextView) findViewById(R.id.nameTV);
    numberText = (TextView) findViewById(R.id.numberTV);
    callTimer = (Chronometer) findViewById(R.id.time);

    // getDimension returns pixels as a float; the cast truncates any fraction before it feeds
    // buttonWidth.
    border = (int) getResources().getDimension(R.dimen.samsung_mar_border);
    buttonWidth = (ScreenUtil.getWidth(this) - border * 4) / 3;

    backgroundButtons[0] = (Button) findViewById(R.id.samsung_backg0);
    backgroundButtons[1] = (Button) findViewById(R.id.samsung_backg1);
    backgroundButtons[2] = (Button) findViewById(R.id.samsung_backg2);
    labelTexts[0] = (TextView) findViewById(R.id.samsung_add_call_text);
    labelTexts[1] = (TextView) findViewById(R.id.samsung_dialpad_text);
    labelTexts[2] = (TextView) findViewById(R.id.samsung_end_call_text);

    switchButtons[0] = (Button) findViewById(R.id.samsung_switch0);
    switchButtons[0].setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        switchOn = !switchOn;
        toggleSpeaker();
        // Read after toggleSpeaker(), so the drawable shows the state just applied.
        if (isSpeakerOn()) {
          switchButtons[0].setBackgroundResource(R.drawable.s5360_switch_on);
        } else {
          switchButtons[0].setBackgroundResource(R.drawable.s5360_switch);
        }
      }
    });
    switchButtons[1] = (Button) findViewById(R.id.samsung_switch1);
    switchButtons[2] = (Button) findViewById(R.id.samsung_switch2);
    switchTexts[0] = (TextView) findViewById(R.id.samsung_swith_0_text);
    switchTexts[1] = (TextView) findViewById(R.id.samsung_swith_1_text);
    switchTexts[2] = (TextView) findViewById(R.id.samsung_swith_2_text);

    backgroundButtons[2].setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // Gives the third grid column the same end path as releasing the red handle.
        onCallEnded();
      }
    });

    fullscreenBlack = (RelativeLayout) findViewById(R.id.incall_fullscreen_black);
    initCallControls();
  }

  private void initCallControls() {
    layout40x = (RelativeLayout) findViewById(R.id.samsung40x_layout);
    bigRed = (ImageView) findViewById(R.id.gs3_big_red);
    littleRed = (ImageView) findViewById(R.id.gs3_little_red);
    answerButton = (ImageView) findViewById(R.id.gs3_answer);
    rightArrow = (LinearLayout) findViewById(R.id.gs3_right_arrow);
    bigBlue = (ImageView) findViewById(R.id.gs3_big_blue);
    littleBlue = (ImageView) findViewById(R.id.gs3_little_blue);
    endCallButton = (ImageView) findViewById(R.id.gs3_endcall);
    leftArrow = (LinearLayout) findViewById(R.id.gs3_left_arrow);
    // the three blue dots of the answer handle
    for (int i = 0; i < 3; i++) {
      glowViews[i] = (ImageView) findViewById(new int[] {R.id.gs3_blue_0, R.id.gs3_blue_1, R.id.gs3_blue_2}[i]);
    }
    redViews[0] = (ImageView) findViewById(R.id.gs3_red_0);
    redViews[1] = (ImageView) findViewById(R.id.gs3_red_1);
    redViews[2] = (ImageView) findViewById(R.id.gs3_red_2);

    answerButton.setOnTouchListener(new View.OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          // A press only swaps the blue handle images; nothing is committed until the finger
          // lifts.
          case MotionEvent.ACTION_DOWN:
            bigBlue.setVisibility(View.VISIBLE);
            littleBlue.setVisibility(View.INVISIBLE);
            break;
          // Lifting answers regardless of how far the finger moved; all eight slide-control views
          // are hidden before onCallConnected runs.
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
        // Returning true claims the gesture at ACTION_DOWN; without it Android would not deliver
        // the later ACTION_UP to this listener.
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
            // The call ends only when the finger lifts from the red handle, not on the press.
            onCallEnded();
            break;
          default:
            break;
        }
        return true;
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    // Once the call is answered or has ended, resuming must not bring back the ringing animation
    // or hide the timer again.
    if (ringing && !logged) {
      incomingText.setVisibility(View.VISIBLE);
      // GONE, not INVISIBLE, so the timer takes no space while ringing.
      callTimer.setVisibility(View.GONE);
      startColorAnimation();
    }
  }

  /**
   * Ticks every 250 ms on a worker thread. One sweep over the three views takes 750 ms. Clearing
   * colorAnimating ends the loop after at most one more sleep and one posted update, and so does
   * starting a new sweep.
   */
  private void startColorAnimation() {
    colorAnimating = true;
    // The increment runs on the UI thread, and the new value is captured in current for this
    // thread's loop test.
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
                // Each tick first retints the view the previous tick touched, then tints view
                // colorIndex, with glow and red dots matched. From 1: view 0 gets focusColor and
                // view 1 colors[1]; at 2, view 1 gets colors[0] and view 2 colors[2]; at 0, view 2
                // gets colors[1] and view 0 colors[0]; then back to 1.
                if (colorIndex == 0) {
                  glowViews[2].setColorFilter(Color.parseColor(colors[1]),
                      PorterDuff.Mode.SRC_ATOP);
                  redViews[2].setColorFilter(Color.parseColor(colors[1]),
                      PorterDuff.Mode.SRC_ATOP);
                } else if (colorIndex == 1) {
                  glowViews[0].setColorFilter(Color.parseColor(focusColor),
                      PorterDuff.Mode.SRC_ATOP);
                  redViews[0].setColorFilter(Color.parseColor(focusColor),
                      PorterDuff.Mode.SRC_ATOP);
                } else if (colorIndex == 2) {
                  glowViews[1].setColorFilter(Color.parseColor(colors[0]),
                      PorterDuff.Mode.SRC_ATOP);
                  redViews[1].setColorFilter(Color.parseColor(colors[0]),
                      PorterDuff.Mode.SRC_ATOP);
                }
                glowViews[colorIndex].setColorFilter(
                    Color.parseColor(colors[colorIndex]),
                    PorterDuff.Mode.SRC_ATOP);
                redViews[colorIndex].setColorFilter(
                    Color.parseColor(colors[colorIndex]),
                    PorterDuff.Mode.SRC_ATOP);
                // Wraps 2 back to 0, so the index stays a valid position in the three-element
                // arrays.
                colorIndex++;
                if (colorIndex >= 3) {
                  colorIndex = 0;
                }
              }
            });
          } catch (InterruptedException e) {
            // An interrupt is only logged; the loop goes on as long as its flag and run number
            // still match.
            e.printStackTrace();
          }
        }
      }
    };
    colorThread.start();

    // Runs on every start of the sweep, so each resume while ringing reloads the caller photo,
    // showing samsung5360_head while it loads.
    Glide.with(this).load(callInfo.getPhotoPath())
        .placeholder(R.drawable.samsung5360_head).dontAnimate().into(photoView);
  }

  @Override
  public void onPause() {
    // Stops the worker loop; onResume starts a new one while still ringing.
    colorAnimating = false;
    super.onPause();
  }

  @Override
  public void onDestroy() {
    // A ticker still sleeping sees the cleared flag on its next check.
    colorAnimating = false;
    super.onDestroy();
  }

  @Override
  public void onCallConnected() {
    super.onCallConnected();
    LinearLayout samsung240 = (LinearLayout) findViewById(R.id.samsung_240);
    samsung240.setVisibility(View.VISIBLE);
    receiveCallLayout.setVisibility(View.VISIBLE);

    // With buttonWidth 144: background button 144 x 136 (13680 / 100 truncates), switch 144 x 98
    // (14400 / 146 truncates), and both labels 134 wide.
    for (int i = 0; i < 3; i++) {
      backgroundButtons[i].setWidth(buttonWidth);
      backgroundButtons[i].setHeight(buttonWidth * 95 / 100);
      labelTexts[i].setWidth(buttonWidth - 10);
      switchTexts[i].setWidth(buttonWidth - 10);
      switchButtons[i].setWidth(buttonWidth);
      switchButtons[i].setHeight(buttonWidth * 100 / 146);
    }
    backgroundLayout.setBackgroundResource(R.drawable.s5360_backg);
    incomingText.setVisibility(View.GONE);
    // The incoming label and layout40x give way to the visible timer.
    layout40x.setVisibility(View.GONE);
    callTimer.setVisibility(View.VISIBLE);

    // Reloads the photo, this time with samsung_no_pic as the placeholder instead of the
    // ringing-time head image.
    Glide.with(this).load(callInfo.getPhotoPath())
        .placeholder(R.drawable.samsung_no_pic).dontAnimate().into(photoView);
  }

  @Override
  public void onCallEnded() {
    // Stops the sweep before the ended visuals are drawn; the ticker exits after at most one more
    // posted tick.
    colorAnimating = false;
    photoView.setVisibility(View.INVISIBLE);
    backgroundLayout
        .setBackgroundResource(R.drawable.bg_in_call_gradient_ended);
    incomingText.setText(getString(R.string.hangUp));
    super.onCallEnded();
  }
}
