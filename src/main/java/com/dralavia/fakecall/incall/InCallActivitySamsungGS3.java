/*
 * Builds the Samsung GS3-styled call screen on top of IncallBaseActivity, which loads the record
 * and handles ringing, audio, timing and logging. onCreate finds the views and attaches the
 * speaker, end-call, answer and hang-up listeners. Each resume while still ringing starts a dot
 * pulse thread and then either shows the record's photo on a button or, for the no-photo markers,
 * switches to a black background and starts an image-cycle thread. The volatile photoAnimating and
 * dotsAnimating flags are shared with those threads, and onPause, onCallConnected and onCallEnded
 * clear them. onCallConnected and onCallEnded swap the layout and call the base class, which plays
 * the voice, writes the log and finishes.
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
import android.widget.TextView;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.view.MyImageView;
import com.dralavia.fakecall.util.MediaUtils;

import java.io.IOException;
import java.io.InputStream;

public class InCallActivitySamsungGS3 extends IncallBaseActivity
{
	private ImageView endCallButton;
	 /**
	  * Cleared by EndCallClickListener on its first click, so that button calls onCallEnded only
	  * once.
	  */
	 boolean endCallEnabled=true;
  /**
   * Set false in onResume when the PHOTO value is one of the no-photo markers; onCallConnected
   * picks the connected background and the no-photo image from it.
   */
  private boolean hasPhoto = true;
  
  LinearLayout rightArrowLayout;
  ImageView bigRedView;
ImageView answerView;
ImageView[] redDotViews = new ImageView[3];
ImageView littleRedView;
ImageView littleBlueView;
ImageView bigBlueView;
LinearLayout leftArrowLayout;
  int dotIndex = 1;
  private TextView[] statusTexts = new TextView[3];
  String overlayColor = "#bb000000";
  /**
   * ARGB color strings: black with alpha falling from 0xbb through 0x88 and 0x44 to 0x00, which is
   * fully transparent.
   */
  String[] overlayColors = {"#88000000", "#44000000", "#00000000"};
  private LinearLayout bgLayout;
  private LinearLayout topLayout;
  private TextView incomingText;
  ImageView endCallView;
  private Button photoButton;
  private LinearLayout receiveCallLayout;
  private LinearLayout handleLayout;
  /**
   * Volatile because the animation threads read them while the UI thread sets them: both are set
   * in onResume, cleared in onPause and onCallEnded, and the photo flag is also cleared on connect
   * and destroy.
   */
  volatile boolean photoAnimating;
  volatile boolean dotsAnimating;
  /** The loops onResume last started; an older loop ends when it is no longer the one here. */
  volatile Thread pulseThread, cycleThread;
  boolean speakerphoneOn;
  int photoFrame;
  /**
   * Seven drawable ids, filled in onCreate from consecutive resource ids.
   */
  int[] photoFrames = new int[7];
  ImageView[] dotViews = new ImageView[3];

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.incalllayout_sumsung_gs3);
    this.handleLayout = ((LinearLayout)findViewById(R.id.incall_handle));
    this.receiveCallLayout = ((LinearLayout)findViewById(R.id.samsung_receive_call_linear));
    this.bgLayout = ((LinearLayout)findViewById(R.id.bgLinearLayout));
    this.topLayout = ((LinearLayout)findViewById(R.id.top_linear));
    this.incomingText = ((TextView)findViewById(R.id.incomingTV));
    this.photoView = ((MyImageView)findViewById(R.id.photoIV));
    this.photoButton = ((Button)findViewById(R.id.have_photo));
    this.nameText = ((TextView)findViewById(R.id.nameTV));
    this.numberText = ((TextView)findViewById(R.id.numberTV));
    this.callTimer = ((Chronometer)findViewById(R.id.time));
    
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
    speakButton.setOnClickListener(new SpeakerToggleListener(this,speakerIcon));
    
    // Relies on the seven frame drawables having consecutive ids after samsung_photo_frame_1; each
    // id is that first id plus i, from 0 to 6.
    for (int i = 0; i < 7; i++)
    	this.photoFrames[i] = (R.drawable.samsung_photo_frame_1 + i);
    
    this.endCallButton = ((ImageView)findViewById(R.id.samsung_end_call));
    // The click ends the call through EndCallClickListener, and the touch listener set next
    // receives the raw presses on the same button.
    this.endCallButton.setOnClickListener(new EndCallClickListener(this));		
    this.endCallButton.setOnTouchListener(new Gs3HangupTouchListener(this));
    ((ImageView)findViewById(R.id.samsung_end_call)).setOnClickListener(new EndCallClickListener(this));
    this.bigRedView = ((ImageView) this.findViewById(R.id.gs3_big_red));
    this.littleRedView = ((ImageView) this.findViewById(R.id.gs3_little_red));
    this.answerView = ((ImageView) this.findViewById(R.id.gs3_answer));
    this.rightArrowLayout = ((LinearLayout) this.findViewById(R.id.gs3_right_arrow));
    this.bigBlueView = ((ImageView) this.findViewById(R.id.gs3_big_blue));
    this.littleBlueView = ((ImageView) this.findViewById(R.id.gs3_little_blue));
    this.endCallView = ((ImageView) this.findViewById(R.id.gs3_endcall));
    this.leftArrowLayout = ((LinearLayout) this.findViewById(R.id.gs3_left_arrow));
    this.answerView.setOnTouchListener(new Gs3AnswerTouchListener(this));
    this.endCallView.setOnTouchListener(new Gs3EndCallTouchListener(this));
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
    // This is set before the pulse thread starts and cleared in onPause and onCallEnded. A new
    // thread is started on every ringing resume and replaces one still sleeping.
    this.dotsAnimating = true;
    (this.pulseThread = new Gs3ColorPulseThread(this)).start();
    // Markers "kong", "" and "null" mean no photo; a path containing "fakecall" is decoded as a
    // file, and any other value is opened as a content URI. A null PHOTO matches no branch, so
    // hasPhoto stays true and no cycle thread starts.
    if (this.record.get("PHOTO") != null)
      if ((!((String)this.record.get("PHOTO")).equals("kong")) && (!((String)this.record.get("PHOTO")).equals("")) && (!((String)this.record.get("PHOTO")).equals("null")))
        if (((String)this.record.get("PHOTO")).contains("fakecall"))
        {
          Bitmap photo = BitmapFactory.decodeFile((String)this.record.get("PHOTO"));
          // The photo goes on photoButton as its background; photoView is left as the base class
          // set it.
          this.photoButton.setBackgroundDrawable(new BitmapDrawable(photo));
        }
        else
        {
          ContentResolver resolver = getContentResolver();
          // Build.VERSION.SDK is a string, so it is parsed to compare against levels 3 and 4.
          int version = Integer.valueOf(Build.VERSION.SDK).intValue();
          // SDK levels 3 and 4 open the stream with openDataStream; all other levels use
          // openAltDataStream.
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
    	// The else pairs with the marker check, so this branch runs only for "kong", "" or "null".
    	this.hasPhoto = false;
    	// Set before the cycle thread starts, so the new thread already sees it true.
    	photoAnimating = true;
    	// Opaque black background with a fully transparent top bar.
    	this.bgLayout.setBackgroundColor(Color.BLACK);
    	this.topLayout.setBackgroundColor(Color.TRANSPARENT);
    	this.photoButton.setVisibility(View.GONE);
    	// photoView replaces the photo button and holds the frames the cycle thread shows.
    	this.photoView.setVisibility(View.VISIBLE);
        (this.cycleThread = new Gs3ImageCycleThread(this)).start();
      }
  }

  @Override
  public void onPause()
  {
    // Clears both shared flags; if the call is still ringing, the next onResume sets them again
    // and starts new threads.
    super.onPause();
    this.photoAnimating = false;
    this.dotsAnimating = false;
  }

  @Override
  public void onDestroy()
  {
    // Only the photo flag needs clearing here, because onPause, which always runs before
    // onDestroy, has already cleared dotsAnimating.
    super.onDestroy();
    this.photoAnimating = false;
  }

  @Override
  public final void onCallConnected()
  {
    // super runs first: it clears ringing, cancels the timer task, stops the ring and vibration,
    // starts the chronometer and switches audio before the layout changes.
    super.onCallConnected();
    this.handleLayout.setVisibility(View.GONE);
    this.receiveCallLayout.setVisibility(View.VISIBLE);
    this.incomingText.setVisibility(View.GONE);
    this.callTimer.setVisibility(View.VISIBLE);
    // Stops the no-photo image cycle; dotsAnimating is left unchanged here.
    this.photoAnimating = false;
    // Without a photo, the cycling photoView gives way to the static gs3_no_photo image on the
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
	// The flags are cleared and the ended layout shown before super, because the base onCallEnded
	// reads the timer, name and number text for the log and then calls finish().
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
