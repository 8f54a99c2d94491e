/*
 * Builds the Samsung Note 2 call screen on IncallBaseActivity, with its own answer, end-call and
 * hang-up views and a pause bar that appears once the call connects. onCreate looks up the views
 * and attaches the listeners. While ringing, each resume starts a color cycle thread and then
 * either sets the record's photo as a button background or, for the no-photo markers, blacks out
 * the background and starts a background animation thread. The volatile photoAnimating and
 * dotsAnimating flags are shared with those threads and are cleared on pause, connect and end.
 * onCallConnected and onCallEnded change the layout around the base class's call handling.
 */
package com.dralavia.fakecall.incall;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.view.MyImageView;
import com.dralavia.fakecall.util.MediaUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Samsung Note 2 variant of the GS3 screen, with a pause bar shown once the call connects.
 */
public class InCallActivitySamsungNote2 extends IncallBaseActivity
{
private RelativeLayout notePauseBar;
  LinearLayout rightArrowLayout;
ImageView hangupView;
ImageView answerView;
ImageView bigRedView;
ImageView littleRedView;
ImageView littleBlueView;
ImageView bigBlueView;
LinearLayout leftArrowLayout;
  private RelativeLayout bgLayout;
  private LinearLayout topLayout;
  private TextView incomingText;
  private ImageView endCallView;
  private Button photoButton;
  private RelativeLayout receiveCallLayout;
  private LinearLayout handleLayout;
  /**
   * Starts true and is not changed anywhere in this class.
   */
  boolean endCallEnabled = true;
  String overlayColor = "#bb000000";
  String[] overlayColors = {"#88000000", "#44000000", "#00000000"};
  ImageView[] dotViews = new ImageView[3];
  ImageView[] redDotViews = new ImageView[3];
  int dotIndex = 1;
  private TextView[] statusTexts = new TextView[3];
  /**
   * Seven drawable ids, filled in onCreate from consecutive resource ids.
   */
  int[] iconIds = new int[7];
  int frameIndex;
  /**
   * Volatile because the animation threads read them while the UI thread sets and clears them.
   */
  volatile boolean photoAnimating;
  volatile boolean dotsAnimating;
  /** The loops onResume last started; an older loop ends when it is no longer the one here. */
  volatile Thread colorThread, animThread;
  boolean speakerToggled;
  /**
   * Cleared in onResume for the no-photo markers; onCallConnected chooses the connected background
   * from it.
   */
  private boolean hasPhoto = true;
  

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.incalllayout_sumsung_note2);
    this.handleLayout = ((LinearLayout)findViewById(R.id.incall_handle));
    this.receiveCallLayout = ((RelativeLayout)findViewById(R.id.samsung_receive_call_linear));
    this.bgLayout = ((RelativeLayout)findViewById(R.id.bgLinearLayout));
    this.topLayout = ((LinearLayout)findViewById(R.id.top_linear));
    this.incomingText = ((TextView)findViewById(R.id.incomingTV));
    this.photoView = ((MyImageView)findViewById(R.id.photoIV));
    this.photoButton = ((Button)findViewById(R.id.have_photo));
    this.nameText = ((TextView)findViewById(R.id.nameTV));
    this.numberText = ((TextView)findViewById(R.id.numberTV));
    this.callTimer = ((Chronometer)findViewById(R.id.time));
    // The pause bar stays hidden until onCallConnected shows it.
    this.notePauseBar = ((RelativeLayout) this.findViewById(R.id.note2_pasue_bar));
    // The three blue dots of the answer handle.
    for(int i =0;i<3;i++){
        this.dotViews[i] = (ImageView)this.findViewById(new int[] {R.id.gs3_blue_0, R.id.gs3_blue_1, R.id.gs3_blue_2}[i]);
    }
    
    this.redDotViews[0] = ((ImageView) this.findViewById(R.id.gs3_red_0));
    this.redDotViews[1] = ((ImageView) this.findViewById(R.id.gs3_red_1));
    this.redDotViews[2] = ((ImageView) this.findViewById(R.id.gs3_red_2));
    
    this.statusTexts[0] = ((TextView) this.findViewById(R.id.samsung_add_call_text));
    this.statusTexts[1] = ((TextView) this.findViewById(R.id.samsung_dialpad_text));
    this.statusTexts[2] = ((TextView) this.findViewById(R.id.samsung_end_call_text));
    
    ImageView speakButton = (ImageView) findViewById(R.id.gs3_speak);
    ImageView speakerIcon = (ImageView) findViewById(R.id.gs3_tiao_tiao);
    // The speaker toggle listener gets the speaker icon view as well as the activity.
    speakButton.setOnClickListener(new Note2ToggleClickListener(this,speakerIcon));
    
    // Relies on the frame drawables having consecutive ids after samsung_photo_frame_1; index i
    // holds that first id plus i.
    for (int i = 0; i < 7; i++)
    	this.iconIds[i] = (R.drawable.samsung_photo_frame_1 + i);
    
    this.endCallView = ((ImageView)findViewById(R.id.samsung_end_call));
    this.endCallView.setOnClickListener(new Note2DismissClickListener(this));		
    // The click listener set after this replaces Note2DismissClickListener. A view holds only one.
    this.endCallView.setOnTouchListener(new Note2TouchFinishListener(this));
    ((ImageView)findViewById(R.id.samsung_end_call)).setOnClickListener(new Note2HangUpClickListener(this));
    this.bigRedView = ((ImageView) this.findViewById(R.id.gs3_big_red));
    this.littleRedView = ((ImageView) this.findViewById(R.id.note2_little_red));
    this.answerView = ((ImageView) this.findViewById(R.id.note2_answer));
    this.rightArrowLayout = ((LinearLayout) this.findViewById(R.id.gs3_right_arrow));
    this.bigBlueView = ((ImageView) this.findViewById(R.id.gs3_big_blue));
    this.littleBlueView = ((ImageView) this.findViewById(R.id.note2_little_blue));
    this.hangupView = ((ImageView) this.findViewById(R.id.note2_endcall));
    this.leftArrowLayout = ((LinearLayout) this.findViewById(R.id.gs3_left_arrow));
    this.answerView.setOnTouchListener(new Note2AnswerTouchListener(this));
    // The answer and hang-up icons each get their own touch listener, which is handed the
    // activity.
    this.hangupView.setOnTouchListener(new Note2EndCallTouchListener(this));
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // Once answered, the connected layout stays as onCallConnected left it.
    if (!this.ringing)
      return;
    this.incomingText.setVisibility(View.VISIBLE);
    this.callTimer.setVisibility(View.INVISIBLE);
    // Set before the color thread starts; a new thread is started on every ringing resume and
    // replaces one that is still sleeping.
    this.dotsAnimating = true;
    (this.colorThread = new Note2ColorCycleThread(this)).start();
    // Markers "kong", "" and "null" mean no photo; a path containing "fakecall" is decoded from
    // the file, and anything else is opened as a content URI. A null PHOTO matches none of these
    // branches, so no animation thread starts and hasPhoto stays true.
    if (this.record.get("PHOTO") != null)
      if ((!((String)this.record.get("PHOTO")).equals("kong")) && (!((String)this.record.get("PHOTO")).equals("")) && (!((String)this.record.get("PHOTO")).equals("null")))
        if (((String)this.record.get("PHOTO")).contains("fakecall"))
        {
          Bitmap photo = BitmapFactory.decodeFile((String)this.record.get("PHOTO"));
          this.photoButton.setBackgroundDrawable(new BitmapDrawable(photo));
        }
        else
        {
          ContentResolver resolver = getContentResolver();
          // Build.VERSION.SDK is a string and is parsed to an int before the level check.
          int version = Integer.valueOf(Build.VERSION.SDK).intValue();
          // SDK 3 and 4 open the URI with openDataStream; other levels use openAltDataStream.
          // The stream is closed once the drawable has decoded it.
          if ((version == 4) || (version == 3))
          {
            try (InputStream stream = MediaUtils.openDataStream(resolver, Uri.parse((String)this.record.get("PHOTO"))))
            {
              this.photoButton.setBackgroundDrawable(new BitmapDrawable(stream));
            }
            catch (IOException e)
            {
              e.printStackTrace();
            }
            return;
          }
          
          try (InputStream stream = MediaUtils.openAltDataStream(resolver, Uri.parse((String)this.record.get("PHOTO"))))
          {
            this.photoButton.setBackgroundDrawable(new BitmapDrawable(stream));
          }
          catch (IOException e)
          {
            e.printStackTrace();
          }
        }
      else
      {
    	// The else pairs with the marker check, so only "kong", "" or "null" reach this branch.
    	this.hasPhoto = false;
    	// In this class photoAnimating is set only here, alongside Note2BackgroundAnimThread. It is
    	// cleared on pause, destroy, connect and end.
    	this.photoAnimating = true;
    	// Opaque black background behind a fully transparent top bar.
    	this.bgLayout.setBackgroundColor(Color.BLACK);
    	this.topLayout.setBackgroundColor(Color.TRANSPARENT);
    	this.photoButton.setVisibility(View.GONE);
    	// photoView takes the hidden photo button's place for the animation.
    	this.photoView.setVisibility(View.VISIBLE);
        (this.animThread = new Note2BackgroundAnimThread(this)).start();
      }
  }

  @Override
  public void onPause()
  {
    super.onPause();
    // Both shared flags are cleared; a ringing resume sets them again and starts new threads.
    this.photoAnimating = false;
    this.dotsAnimating = false;
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // dotsAnimating was already cleared by onPause, which always runs before onDestroy.
    this.photoAnimating = false;
  }

  @Override
  public final void onCallConnected()
  {
    // super runs first, so the ring has stopped, the timer is running and audio is routed before
    // the connected layout appears.
    super.onCallConnected();
    this.handleLayout.setVisibility(View.GONE);
    this.receiveCallLayout.setVisibility(View.VISIBLE);
    // Nothing in this class hides the pause bar again once it is shown.
    this.notePauseBar.setVisibility(View.VISIBLE);
    this.incomingText.setVisibility(View.GONE);
    this.callTimer.setVisibility(View.VISIBLE);
    this.photoAnimating = false;
    // With no photo, the static gs3_no_photo image replaces the animated photoView on the
    // connected gradient.
    if (!this.hasPhoto)
    {
      this.bgLayout.setBackgroundResource(R.drawable.bg_in_call_gradient_connected);
      ((ImageView)findViewById(R.id.gs3_no_photo)).setVisibility(View.VISIBLE);
      photoView.setVisibility(View.GONE);
    }
    else
    {
      this.bgLayout.setBackgroundResource(R.drawable.gs3_call_small_img_bg);
    }
  }

  @Override
  public final void onCallEnded()
  {
	// The ended layout is set before super, which reads the timer, name and number for the log and
	// then finishes.
	this.photoAnimating = false;
	this.dotsAnimating = false;
	this.photoView.setVisibility(View.INVISIBLE);
	this.bgLayout.setBackgroundResource(R.drawable.bg_in_call_gradient_ended);
	this.incomingText.setVisibility(View.VISIBLE);
	this.incomingText.setText(R.string.hangUp);
	this.callTimer.setVisibility(View.GONE);
	super.onCallEnded();
  }
}
