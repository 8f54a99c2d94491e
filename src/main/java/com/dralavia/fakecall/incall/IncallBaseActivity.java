/*
 * Holds the fake call's shared lifecycle for the in-call screens. onCreate loads the record from
 * DBAdapter by the intent's "ID" extra. Each resume keeps the screen awake, lifts the keyguard and
 * fills the name, number and photo. While still ringing, it also starts a 40-second timer task,
 * the looping ringtone and the vibration. Subclasses must set photoView, nameText, numberText and
 * callTimer in their own onCreate before that first resume. onCallConnected stops ringing, routes
 * audio to the earpiece, plays the record's voice file and starts proximity handling. onCallEnded
 * writes one call log entry and finishes. onPause stops the sound, vibration and timer, and
 * onDestroy gives back the locks and listeners.
 */
package com.dralavia.fakecall.incall;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.CallLog;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralavia.fakecall.view.MyImageView;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.obj.Call;
import com.dralavia.fakecall.sql.DBAdapter;
import com.dralavia.fakecall.util.MediaUtils;
import com.dralavia.fakecall.util.WakeLockHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

public class IncallBaseActivity extends Activity
{
  Date callStartTime;
  MyImageView photoView;
  Chronometer callTimer;
  TextView nameText;
  TextView numberText;
  /**
   * Column-to-value map for the call, read with keys such as NAME, NUMBER, PHOTO, RING, VOICE,
   * VIBRATE and length_of_call, and cast to String.
   */
  Map record;
  /**
   * True until onCallConnected; onResume restarts the ring, vibration and timer task only while
   * this holds.
   */
  boolean ringing = true;
  private WakeLock wakeLock;
  private String wakeLockTag = "incall";
  private KeyguardLock keyguardLock;
  private MediaPlayer ringPlayer;
  private MediaPlayer voicePlayer;
  AudioManager audioManager;
  Vibrator vibrator;
  String callId;
  private Timer timeoutTimer;
  private TimerTask timeoutTask;
  private String voicePath;
  int callLength;
  int screenWidth;
  int screenHeight;
  float screenDensity;
  int elapsedSeconds;
  /**
   * Guards onCallEnded so at most one call log entry is written, even when it runs twice, as the
   * end-call key can cause.
   */
  boolean logged = false;
  RelativeLayout fullscreenBlack;
  boolean speakerOn;
  SensorManager sensorManager;
  Sensor proximitySensor;
  /**
   * Built when the activity is constructed, so the same listener instance is unregistered in
   * onDestroy.
   */
  IncallProximitySensorListener sensorListener = new IncallProximitySensorListener(this);
  TelephonyManager telephonyManager;
  IncallPhoneStateListener phoneStateListener;
  boolean proximityEnabled;
  boolean ringerMuted;
  int savedVolume;
  Call callInfo;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    this.screenWidth = displayMetrics.widthPixels;
    this.screenHeight = displayMetrics.heightPixels;
    this.screenDensity = displayMetrics.density;
    // getExtras() is null for an intent with no extras, so the ID extra is required.
    this.callId = getIntent().getExtras().getString("ID");
    DBAdapter dbAdapter = new DBAdapter(this);
    this.record = dbAdapter.getRecordById(callId);
    // The record's name, number and photo for the screens that read them as a call.
    this.callInfo = new Call();
    // Missing values become empty strings, so the Call never holds null name, number or photo
    // path.
    this.callInfo.setName(this.record.get("NAME") == null ? "" : (String)this.record.get("NAME"));
    this.callInfo.setNumber(this.record.get("NUMBER") == null ? "" : (String)this.record.get("NUMBER"));
    this.callInfo.setPhotoPath(this.record.get("PHOTO") == null ? "" : (String)this.record.get("PHOTO"));
    this.phoneStateListener = new IncallPhoneStateListener(this);
    this.audioManager = ((AudioManager)getSystemService(Context.AUDIO_SERVICE));
    this.vibrator = ((Vibrator)getSystemService(Context.VIBRATOR_SERVICE));
    this.ringing = true;
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // The lock is created once and reused on later resumes; FULL_WAKE_LOCK with
    // ACQUIRE_CAUSES_WAKEUP turns the screen on when it is acquired.
    if (this.wakeLock == null)
    {
      this.wakeLock = ((PowerManager)getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, this.wakeLockTag);
      // Not counted, so the acquire of every resume is undone by the one release in onDestroy.
      this.wakeLock.setReferenceCounted(false);
    }
    this.wakeLock.acquire();
    if (this.keyguardLock == null)
    {
      KeyguardManager keyguardManager = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
      this.keyguardLock = keyguardManager.newKeyguardLock(this.wakeLockTag);
    }
    // Disabled on every resume and re-enabled once in onDestroy.
    this.keyguardLock.disableKeyguard();
    if (this.ringing) {
    // Any earlier timer is cancelled, so at most one task is pending; Timer(true) runs on a daemon
    // thread.
    if (this.timeoutTimer != null)
      this.timeoutTimer.cancel();
    this.timeoutTimer = new Timer(true);
    // Also the date written to the call log, unless a key press resets it first.
    this.callStartTime = new Date();
    this.timeoutTask = new IncallSaveTimerTask(this);
    // IncallSaveTimerTask runs 40 s after each resume unless onCallConnected or onPause cancels the
    // timer first.
    this.timeoutTimer.schedule(this.timeoutTask, 40000L);
    }
    String number = (String)this.record.get("NUMBER");
    String name = (String)this.record.get("NAME");
    // When name equals number, the number is shown once in the name field. The emptied numberText
    // then makes onCallEnded log the name as the number.
    if (number.equals(name))
    {
      this.nameText.setText(number);
    	this.numberText.setText("");
    }
    else
    {
      this.nameText.setText(name);
      this.numberText.setText(number);
    }
    // Uses the same photo markers as the subclasses. Here the else belongs to the marker check,
    // and a null PHOTO leaves photoView unchanged.
    if (this.record.get("PHOTO") != null)
    {
      String photo = (String)this.record.get("PHOTO");
      if ((!photo.equals("kong")) && (!photo.equals("")) && (!photo.equals("null")))
      {
        if (photo.contains("fakecall"))
        {
          Bitmap bitmap = BitmapFactory.decodeFile(photo);
          this.photoView.setImageBitmap(bitmap);
        }
        else
        {
          ContentResolver resolver = getContentResolver();
          int version = Integer.parseInt(Build.VERSION.SDK);
          if ((version == 4) || (version == 3))
          {
        	try (InputStream in = MediaUtils.openDataStream(resolver, Uri.parse((String)this.record.get("PHOTO"))))
        	{
              this.photoView.setImageBitmap(BitmapFactory.decodeStream(in));
        	}
        	catch (IOException e)
        	{
              e.printStackTrace();
        	}
          }
          else{
        	  try (InputStream in = MediaUtils.openAltDataStream(resolver, Uri.parse((String)this.record.get("PHOTO"))))
        	  {
        	    this.photoView.setImageBitmap(BitmapFactory.decodeStream(in));
        	  }
        	  catch (IOException e)
        	  {
        	    e.printStackTrace();
        	  }
          
          }
        }
      }
      else
      {
          SharedPreferences prefs = getSharedPreferences("rate", Context.MODE_PRIVATE);
          // call_page from the "rate" preferences picks the default image: 1 and 2 share no_photo,
          // 3 and 4 each have their own, and any other value, including the default 0, keeps the
          // layout's image.
          switch (prefs.getInt("call_page", 0)) {
			case 1:
			case 2:
		    	this.photoView.setImageResource(R.drawable.no_photo);
				break;
			case 3:
				this.photoView.setImageResource(R.drawable.picture_unknown40);
				break;
			case 4:
				this.photoView.setImageResource(R.drawable.phone_default_300_htc);
				break;
			default:
				break;
			}
      }
    }
    // MODE_NORMAL while ringing. onCallConnected switches to MODE_IN_CALL.
    if (this.ringing) {
    // MODE_NORMAL while ringing. onCallConnected switches to MODE_IN_CALL.
    this.audioManager.setMode(AudioManager.MODE_NORMAL);
    String ring = (String)this.record.get("RING");
    if ((ring != null) && (!ring.equals("")))
    {
      Uri ringUri = Uri.parse(ring);
      // A player from an earlier resume is stopped before a new one replaces it.
      if (this.ringPlayer != null)
      {
        this.ringPlayer.stop();
        this.ringPlayer = null;
      }
      this.ringPlayer = new MediaPlayer();
      try
      {
        this.ringPlayer.setDataSource(this, ringUri);
        // STREAM_RING, so the ring follows ringer volume. It loops until answered or paused.
        this.ringPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        this.ringPlayer.setLooping(true);
        // prepare() is synchronous, so the URI is opened on the UI thread before start().
        this.ringPlayer.prepare();
        this.ringPlayer.start();
      }
      catch (IllegalArgumentException e)
      {
        e.printStackTrace();
      }
      catch (SecurityException e)
      {
        e.printStackTrace();
      }
      catch (IllegalStateException e)
      	{
        e.printStackTrace();
      	}
      catch (IOException e)
      	{
        e.printStackTrace();
      	}
    }
    // The pattern is off 100 ms, on 10, off 100, on 1000. Repeat index 0 loops it until cancel().
    // It also vibrates when VIBRATE is not "yes" if the ringer mode is vibrate.
    if ("yes".equals(this.record.get("VIBRATE")))
    	this.vibrator.vibrate(new long[] { 100L, 10L, 100L, 1000L }, 0);
    else if (this.audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE)
    	this.vibrator.vibrate(new long[] { 100L, 10L, 100L, 1000L }, 0);
    }
    
    this.voicePath = ((String)this.record.get("VOICE"));
    // length_of_call must be a decimal string; a missing value or non-numeric text throws here.
    this.callLength = Integer.parseInt(((String)this.record.get("length_of_call")).toString());
    // Subclasses without a chronometer leave callTimer null, and the tick listener is skipped.
    if (this.callTimer != null)
    	this.callTimer.setOnChronometerTickListener(new IncallTimerTickListener(this));
  }

  public void onCallConnected()
  {
    // Once cleared, later resumes no longer restart the ring, vibration or timer task.
    this.ringing = false;
    if (this.timeoutTimer != null)
      this.timeoutTimer.cancel();
    // The base is set to now, so the chronometer counts from the moment of answering.
    this.callTimer.setBase(SystemClock.elapsedRealtime());
    this.callTimer.start();
    if (this.ringPlayer != null)
    {
      this.ringPlayer.stop();
      this.ringPlayer.release();
      this.ringPlayer = null;
    }
    if (this.vibrator != null)
      this.vibrator.cancel();
    // Speaker state starts off on each answer, so toggleSpeaker and isSpeakerOn begin from the
    // earpiece.
    this.speakerOn = false;
    this.audioManager.setSpeakerphoneOn(false);
    this.audioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_EARPIECE, AudioManager.ROUTE_ALL);
    // The volume keys adjust call volume.
    setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    this.audioManager.setMode(AudioManager.MODE_IN_CALL);
    if ((this.voicePath != null) && (!this.voicePath.equals("")))
    {
      // A player left from an earlier connect is released before it is replaced.
      if (this.voicePlayer != null)
        this.voicePlayer.release();
      this.voicePlayer = new MediaPlayer();
      try
      {
        // VOICE is used as a file path or URI string for the recorded reply; on failure the call
        // stays silent.
        this.voicePlayer.setDataSource(this.voicePath);
        this.voicePlayer.prepare();
        this.voicePlayer.start();
      }
      catch (IllegalArgumentException e)
      {
        e.printStackTrace();
      }
      catch (IllegalStateException e)
      {
        e.printStackTrace();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    // The black overlay is looked up once and reused by screenOff and screenOn.
    if (this.fullscreenBlack == null)
      this.fullscreenBlack = (RelativeLayout) findViewById(R.id.incall_fullscreen_black);
    // Enabled before the thread that registers the sensor starts.
    this.proximityEnabled = true;
    new IncallSensorRegisterThread(this).start();
  }

  void toggleSpeaker()
  {
    // The field and the audio manager are flipped together, so isSpeakerOn reports what was last
    // applied.
    this.speakerOn = !this.speakerOn;
    this.audioManager.setSpeakerphoneOn(this.speakerOn);
  }

  boolean isSpeakerOn()
  {
    return this.speakerOn;
  }

  boolean isNear(float distance)
  {
    // Any reading below the sensor's maximum range counts as near; for example, 0 against a range
    // of 5 is near, and 5 is not.
    return distance < this.proximitySensor.getMaximumRange();
  }

  void screenOff()
  {
    // Before connect the overlay is null, and both methods do nothing.
    if (this.fullscreenBlack != null)
      this.fullscreenBlack.setVisibility(View.VISIBLE);
  }

  void screenOn()
  {
    if (this.fullscreenBlack != null)
      this.fullscreenBlack.setVisibility(View.GONE);
  }

  /**
   * The record's photo for an image loader: the file path, the contact photo bytes, or null for
   * none.
   */
  Object getPhotoModel()
  {
    // Same markers as onResume: "kong", "" and "null" yield null.
    String photo = (String)this.record.get("PHOTO");
    if ((photo == null) || photo.equals("kong") || photo.equals("") || photo.equals("null"))
      return null;
    if (photo.contains("fakecall"))
      return photo;
    try
    {
      InputStream in = (Build.VERSION.SDK_INT == 4) || (Build.VERSION.SDK_INT == 3)
          ? MediaUtils.openDataStream(getContentResolver(), Uri.parse(photo))
          : MediaUtils.openAltDataStream(getContentResolver(), Uri.parse(photo));
      // A stream that cannot be opened counts as no photo.
      if (in == null)
        return null;
      java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      // The whole stream is copied into memory in 4 KB chunks, so the caller gets bytes it can
      // decode more than once.
      for (int n; (n = in.read(buffer)) > 0; )
        out.write(buffer, 0, n);
      in.close();
      return out.toByteArray();
    }
    catch (IOException e)
    {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * The record's photo decoded at about width x height, or null when the call has none.
   */
  Bitmap loadPhoto(int width, int height)
  {
    Object photo = getPhotoModel();
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    if (photo instanceof String)
      BitmapFactory.decodeFile((String) photo, options);
    else if (photo instanceof byte[])
      BitmapFactory.decodeByteArray((byte[]) photo, 0, ((byte[]) photo).length, options);
    else
      return null;
    // The first decode reads only the bounds. For example, a 2000 x 1500 image requested at 500 x
    // 500 gives min(4, 3) = 3, and a smaller image gives 1. The inner max(1, ...) keeps a zero
    // width or height from dividing by zero.
    options.inSampleSize = Math.max(1, Math.min(options.outWidth / Math.max(1, width), options.outHeight / Math.max(1, height)));
    options.inJustDecodeBounds = false;
    if (photo instanceof String)
      return BitmapFactory.decodeFile((String) photo, options);
    return BitmapFactory.decodeByteArray((byte[]) photo, 0, ((byte[]) photo).length, options);
  }

  String getOperatorName()
  {
    return ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getNetworkOperatorName();
  }

  public void onCallEnded()
  {
    // Reads the display text rather than the record, so a name shown in place of the number is
    // logged as both.
    if (!this.logged)
    {
      this.logged = true;
      // The chronometer text, such as "01:05", becomes the logged duration.
      String timer = this.callTimer.getText().toString();
      String name = this.nameText.getText().toString();
      String number = this.numberText.getText().toString();
      if (number.equals(""))
      	number = name;
      saveCallLog(name, number, this.callStartTime, timer);
    }
    // Finishing runs onPause and onDestroy, which stop the audio and give back the locks.
    finish();
  }

  @Override
  public void onPause()
  {
    super.onPause();
    // Each player is stopped and released so no sound outlives the visible screen; onCallConnected
    // and onResume create new ones.
    if (this.ringPlayer != null)
    {
      this.ringPlayer.stop();
      this.ringPlayer.release();
      this.ringPlayer = null;
    }
    if (this.voicePlayer != null)
    {
      this.voicePlayer.stop();
      this.voicePlayer.release();
      this.voicePlayer = null;
    }
    if (this.vibrator != null)
    	this.vibrator.cancel();
    if (this.timeoutTimer != null)
    	this.timeoutTimer.cancel();
    // Puts the audio mode back, whether the call was ringing or connected.
    this.audioManager.setMode(AudioManager.MODE_NORMAL);
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // The wake lock is not reference counted, so one release undoes every acquire from earlier
    // resumes.
    if ((this.wakeLock != null) && (this.wakeLock.isHeld()))
    {
      this.wakeLock.release();
      this.wakeLock = null;
    }
    if (this.keyguardLock != null)
    {
      this.keyguardLock.reenableKeyguard();
      this.keyguardLock = null;
    }
    if (this.sensorManager != null)
      this.sensorManager.unregisterListener(this.sensorListener);
    if (this.telephonyManager != null)
      this.telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_NONE);
    // Also releases the wake lock kept by WakeLockHelper for this context.
    WakeLockHelper.getInstance().releaseWakeLock(this);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean handled = true;
    // Every key press resets the start time, so the logged date is that of the last key pressed.
    this.callStartTime = new Date();
    switch (keyCode)
    {
    // The end-call key ends the call and then falls into the back case. While ringing, handled
    // becomes false and the system's back handling also runs. Once connected, onCallEnded runs a
    // second time, and logged stops a second entry.
    case KeyEvent.KEYCODE_ENDCALL:
    	onCallEnded();
    	// falls through
    case KeyEvent.KEYCODE_BACK:
    	// Back while ringing is left to the system. Once connected, it ends the call.
    	if (this.ringing)
    		handled = false;
    	else
    		onCallEnded();
    	break;
    case KeyEvent.KEYCODE_CALL:
    	// The call key answers, just as the on-screen answer gesture does.
    	onCallConnected();
    	break;
    default:
    	handled = super.onKeyDown(keyCode, event);
    }
    return handled;
  }

  public final void saveCallLog(String name, String number, Date date, String duration)
  {
    long time = 0L;
    // The duration is split on colons. For example, "01:05" gives 1 * 60 + 5 = 65 seconds and
    // "1:02:03" gives 3600 + 120 + 3 = 3723. Any other token count leaves 0.
    StringTokenizer tokenizer = new StringTokenizer(duration, ":", false);
    String token;
if (tokenizer.countTokens() == 2)
    	{
      token = tokenizer.nextToken();
      int minutes = Integer.parseInt(token);
      int seconds = Integer.parseInt(tokenizer.nextToken());
      time = minutes * 60 + seconds;
    	}
    else if (tokenizer.countTokens() == 3)
    	{
      token = tokenizer.nextToken();
      int hours = Integer.parseInt(token);
      token = tokenizer.nextToken();
      int minutes = Integer.parseInt(token);
      token = tokenizer.nextToken();
      time = Integer.parseInt(token) + (hours * 60 * 60 + minutes * 60);
    	}
    ContentValues values = new ContentValues();
    // A zero-second call is logged as missed.
    if (time > 0L)
    	values.put(CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE);
    else
    	values.put(CallLog.Calls.TYPE, CallLog.Calls.MISSED_TYPE);
    values.put(CallLog.Calls.CACHED_NAME, name);
    values.put(CallLog.Calls.NUMBER, number);
    values.put(CallLog.Calls.DURATION, time);
    // The date is stored as epoch milliseconds in string form.
    values.put(CallLog.Calls.DATE, String.valueOf(date.getTime()));
    // Inserting into the call log needs the write call log permission.
    getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE)
    {
      int orientation = newConfig.orientation;
    }
    if (newConfig.hardKeyboardHidden != Configuration.HARDKEYBOARDHIDDEN_NO)
    {
      int hardKeyboardHidden = newConfig.hardKeyboardHidden;
    }
    super.onConfigurationChanged(newConfig);
  }
}
