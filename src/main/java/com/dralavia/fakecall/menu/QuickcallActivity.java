/*
 * Builds a screen for setting up a delayed fake incoming call: caller name and number, contact
 * photo, ringtone, volume, vibration and an optional voice clip, stored as a timed call record.
 * onCreate binds the views, loads the saved settings from DBAdapter.getMyset into string fields
 * and attaches listener objects that receive the activity. The static helpers take the activity as
 * a parameter and read or write those same package-visible fields, so name, number, photoPath,
 * ringUri, voice, repeat and delaySeconds form the shared state. placeCall turns the chosen delay
 * into callTime, writes the record and schedules its alarm, and the back key on the ring setup
 * page saves the ring settings instead of closing.
 */
package com.dralavia.fakecall.menu;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.dralavia.fakecall.BaseActivity;
import com.dralavia.fakecall.MenuActivity;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.adapter.ScreenStyleAdapter;
import com.dralavia.fakecall.sql.DBAdapter;
import com.dralavia.fakecall.util.AlarmScheduler;
import com.dralavia.fakecall.util.AppUtils;
import com.dralavia.fakecall.util.DateFormatter;
import com.dralavia.fakecall.util.FlipAnimation;
import com.dralavia.fakecall.util.MediaUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Fields have package access so that the static helpers and listener classes in this package can
 * read and change them directly.
 */
public class QuickcallActivity extends BaseActivity {
   FrameLayout rootLayout;

    LinearLayout callLayout;
   LinearLayout ringSetupLayout;
   /**快拨布局的姓名输入联想框*/
    AutoCompleteTextView nameInput;
    /**快拨页面按钮*/
    private Button browseButton;
    private Button s15Button;
    private Button s30Button;
    private Button m1Button;
    private Button m5Button;
    private Button m10Button;
    private Button customizeButton;
    private Button placeCallButton;
    private Button ringSetupButton;
    private Button ringButton;

   /**铃声音量SeekBar*/
    private SeekBar volumeBar;
    /**振动CheckBox对象*/
    CheckBox vibrateBox;
    /**语音库Spinner对象*/
    private Spinner voiceSpinner;
    /**保存按钮*/
    private Button saveButton;

    /**延时时间秒数*/
   int delaySeconds;
/*****************************************铃声********************************************/
    /**铃声名称*/
    String ringName;
    /**铃声文件路径*/
    String ringUri;
    /**铃声音量*/
    String volume;
    /**是否震动*/
    String vibrate;
    /**语音文件路径*/
    String voice;
    /**语音名称*/
    String voiceName;
    private String tempName;
    private String tempNumber;
    /**语音重播方式*/
    String repeat;

   /**
    * onKeyDown reads this flag: when true, back saves the ring settings and stays on the screen;
    * when false, back finishes the activity.
    */
   boolean ringPageShown;

/*****************************************姓名********************************************/
    /**照片保存路径*/
	String photoPath = "";
   /**姓名*/
    String name = "";
   /**号码*/
    String number = "";
/*****************************************照片********************************************/
    Bitmap photo;
    /**
     * Content URI of the contact photo. It becomes photoPath when a photo was found but external
     * storage is not mounted, or after a contact pick.
     */
    Uri photoUri;

    LinearLayout adContainer;
    /**
     * Epoch milliseconds of the call. placeCall only sets it for the preset delays 15, 30, 60, 300
     * and 600 seconds.
     */
    long callTime;//定时拨打时间
    /**
     * Set in onCreate and onActivityResult; cleared by setInactive and by placeCall after a call
     * is scheduled.
     */
    boolean isActive;
    Button selectPageButton;

    static void setInactive(QuickcallActivity activity) {
        activity.isActive = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.quickcall_layout);
      
        /*******************姓名 ，铃声 ，语音 部分对象************************/
        tempName = "";
        tempNumber = "";
        ringUri = "";
        ringName = "";
        volume = "";
        vibrate = "";
        voice = "";
        voiceName = "";
        repeat = "";
      
      ringPageShown = false;
        /****************快拨页面对象的生成***************************/
        rootLayout = 		(FrameLayout)findViewById(R.id.container);
       callLayout = 		(LinearLayout)findViewById(R.id.quickcallLayout);
        ringSetupLayout = 	(LinearLayout)findViewById(R.id.ringsetupLayout);
        nameInput = 	(AutoCompleteTextView)findViewById(R.id.quickcallNameAuto);
        browseButton = 		(Button)findViewById(R.id.quickcallBrowseBtn);
        s15Button = 			(Button)findViewById(R.id.quickcallS15Btn);
        s30Button = 			(Button)findViewById(R.id.quickcallS30Btn);
        m1Button = 		    (Button)findViewById(R.id.quickcallM1Btn);
        m5Button = 		    (Button)findViewById(R.id.quickcallM5Btn);
        m10Button = 			(Button)findViewById(R.id.quickcallM10Btn);
        customizeButton = 		(Button)findViewById(R.id.quickcallCustomizeBtn);
        placeCallButton = 		(Button)findViewById(R.id.quickcallPlacecallBtn);
        ringSetupButton = 		(Button)findViewById(R.id.quickcallRingsetupBtn);
        ringButton = 			(Button)findViewById(R.id.ringsetupRingBtn);
       volumeBar = 	    (SeekBar)findViewById(R.id.ringsetupVolumeSeekBar);
       vibrateBox = 	(CheckBox)findViewById(R.id.ringsetupVibrateCheckBox);
        voiceSpinner = 	(Spinner)findViewById(R.id.ringsetupVoiceSpinner);
        saveButton = 	(Button)findViewById(R.id.ringsetupSaveBtn);
      
       DBAdapter sqlite = new DBAdapter(this); 
       // The map is keyed by upper-case setting names, and its values are cast to String below, so
       // each stored value must be text.
       Map user = sqlite.getMyset();
       name = (String)user.get("NAME");
       number = (String)user.get("NUMBER");
       // A stored name of "Test" in any letter case together with the number "123456" is shown as
       // the private-number string resource, with no number.
       if(name.equalsIgnoreCase("Test") && number.equals("123456")){
       	name = getString(R.string.new_call_private_number_content);
       	number = "";
       }
       // The number "123456" on its own is also blanked, whatever the name.
       if(number.equals("123456")) number = "";
       //设置快拨页姓名显示
      nameInput.setText(name);
       
      ringName = (String) user.get("RINGNAME");
      ringUri = (String)user.get("RING");
      // If either the ringtone name or the URI is empty, the system default ringtone is used. When
      // no default exists, both keep their stored values, which may be empty.
      if(ringName.equals("") || ringUri.equals("")){
	      Uri defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
	      Ringtone defaultRingtone = RingtoneManager.getRingtone(this, defaultRingtoneUri); 
	      if(defaultRingtoneUri != null && defaultRingtone != null)
	      {
	      	ringName = defaultRingtone.getTitle(this);
	      	ringUri = defaultRingtoneUri.toString();
	      }
      }
      ringButton.setText(ringName);
       repeat = (String)user.get("REPEAT");
       voice = (String)user.get("VOICE");
       voiceName = (String)user.get("VOICENAME");
       volume = (String)user.get("VOLUME");
       // Volume is stored as text and must parse as an int to become the SeekBar position.
       volumeBar.setProgress(Integer.parseInt(volume));
       vibrate = (String)user.get("VIBRATE");
       // Only "no", in any case, clears the checkbox; any other stored value checks it.
       if(vibrate.equalsIgnoreCase("no")) vibrateBox.setChecked(false);
       else vibrateBox.setChecked(true);
        // Zero means no preset delay is chosen, so updateDurationButtons draws every button light.
        delaySeconds = 0;
      
        nameInput.setAdapter(new StringListAdapter(this));//设置自动完成的联系人显示方式
        
        loadVoiceList();
         /***************设置各个按钮的样式形态**************/
        updateDurationButtons();
         
        /**************为按键添加响应**************/
       nameInput.setOnItemClickListener(new ContactSuggestionClickListener(this));
               browseButton.setOnClickListener(new PickContactListener(this));
       s15Button.setOnClickListener(new Delay15Listener(this));
       s30Button.setOnClickListener(new Delay30Listener(this));
       m1Button.setOnClickListener(new Delay60Listener(this));
       m5Button.setOnClickListener(new Delay300Listener(this));
       m10Button.setOnClickListener(new Delay600Listener(this));
                customizeButton.setOnClickListener(new TimePickerListener(this));
                placeCallButton.setOnClickListener(new CheckTimeListener(this));
                ringSetupButton.setOnClickListener(new RingSetupClickListener(this));
          ringButton.setOnClickListener(new RingButtonClickListener(this));
       voiceSpinner.setOnItemSelectedListener(new VoiceSelectListener(this));
          saveButton.setOnClickListener(new RingSetupSaveListener(this));
          isActive = true;
          /***************for Ad***************/
          refreshAd();
          selectPageButton = (Button)this.findViewById(R.id.quick_select_page);
          selectPageButton.setOnClickListener(new SelectPageClickListener(this));
      }
      
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)    
    {    
        switch(keyCode)    
        {     
        case KeyEvent.KEYCODE_BACK:
        	// Saving happens only here: the checkbox state becomes "yes" or "no", and
        	// updateMysetRing stores all ring fields together. Returning true consumes the key, so
        	// the activity stays open.
        	if(ringPageShown == true)
        	{
        		Log.e("ringPage", "true");
        		ringPageShown = false;
        		//更新铃声设置
                playFlipAnimation(-1, 360, 270);
                if(vibrateBox.isChecked())	vibrate = "yes";
                else vibrate = "no";
                DBAdapter sqlite = new DBAdapter(QuickcallActivity.this);
                sqlite.updateMysetRing(ringUri, ringName, volume, vibrate, voice, voiceName, repeat);
                playFlipAnimation(-1, 360, 270);
        		return true;
        	}
        	else
        	{
        		// On the main page back finishes the activity. The call then falls through to the
        		// superclass handler.
        		Log.e("ring", "false");
        		finish();
        	}
        }    
        
        return super.onKeyDown(keyCode, event);    
    } 
    
    /**
     * Empties the previous slot first, so only one slot holds the ad view. nextInt(3) yields 0, 1
     * or 2, which selects slot one, two or three.
     */
    final void refreshAd(){
    	if(adContainer != null){
    		adContainer.removeAllViews();
    	}
    	Random random = new Random();
    	int slot = random.nextInt(3);
    	switch(slot){
    		case 0:
                adContainer = (LinearLayout)findViewById(R.id.fakecallAd1);
                addAdLayout();
                break;
    		case 1:
                adContainer = (LinearLayout)findViewById(R.id.fakecallAd2);
                addAdLayout();
                break;
    		case 2:
                adContainer = (LinearLayout)findViewById(R.id.fakecallAd3);
                addAdLayout();
                break;
    	}
    }

    //广告放到第四个广告位
    static void useFourthAdSlot(QuickcallActivity activity){
    	// Same clearing as refreshAd, but the ad always goes to the fourth slot.
    	if(activity.adContainer != null){
    		activity.adContainer.removeAllViews();
    	}
    	activity.adContainer = (LinearLayout)activity.findViewById(R.id.fakecallAd4);
    	activity.addAdLayout();
    }
    
    /**
     * adContainer must already be set. The container is emptied and gets a single WRAP_CONTENT
     * LinearLayout with the id ad_layout.
     */
    final void addAdLayout(){
    	adContainer.removeAllViews();
    	LinearLayout ad = new LinearLayout(this);
    	ad.setId(R.id.ad_layout);
    	ad.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    	adContainer.addView(ad);
    }

    //选择来电页面的对话框
    static void showSelectPageDialog(QuickcallActivity activity){
    	AlertDialog dialog = new AlertDialog.Builder(activity).create();
    	// The custom layout is set after show(), once the dialog window has its content. It
    	// replaces the default alert layout, and the grid is looked up in it afterwards.
    	dialog.show();
    	dialog.getWindow().setContentView(R.layout.select_call_page);
    	((GridView)dialog.findViewById(R.id.select_call_page_grid))
    			.setAdapter(new ScreenStyleAdapter(activity, dialog, activity.selectPageButton, AppUtils.getScreenWidth(activity), AppUtils.getScreenHeight(activity), AppUtils.getDensity(activity)));
    }
    
    @Override
    public void onResume() {
        super.onResume();
        loadVoiceList();
        delaySeconds = 0;
        updateDurationButtons();
    }
    
    //获取手机所有语音数据,并放置到Spinner中
    void loadVoiceList(){
	    // Slot 0 always holds "No Voice", and each MediaUtils.songs entry follows one place later.
	    // With three songs the array has four entries. With storage not mounted, only "No Voice"
	    // is offered.
	    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
	       int songCount = MediaUtils.songs.size();
	       String[] songNames = new String[songCount+1];
	       songNames[0] = "No Voice";
	       for(int i = 0; i < songCount; i++)   
	       songNames[i+1] = ((HashMap)MediaUtils.songs.get(i)).get("songName").toString();   
	       ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, songNames);
	       adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
	       voiceSpinner.setAdapter(adapter);
	    }
	    else{
	    	String[] songNames = new String[1];
	    	songNames[0] = "No Voice";
	        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, songNames);
	        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
	        voiceSpinner.setAdapter(adapter);
	    }
    } 

    //根据输入的姓名或号码查找联系人及其照片
    static void lookupContact(QuickcallActivity activity, String input){
    	Cursor cursor = null;
    	ContentResolver cr = activity.getContentResolver();
    	// Build.VERSION.SDK is the API level as text. Level 4 uses the legacy contacts provider;
    	// any other level uses com.android.contacts.
    	int sdkVersion = Integer.valueOf(Build.VERSION.SDK);
    	long contactId = 0L;
    	if(sdkVersion == 4){
    		String[] projection = new String[2];
    		String selection;
    		// Input made of digits with at most three single hyphens counts as a number, e.g.
    		// "555-1234"; anything else, such as "Home", counts as a name. The empty string also
    		// matches.
    		if(input.matches("\\d*[-]?\\d*[-]?\\d*[-]?\\d*")){
    			projection[0] = "name";
    			selection = "number=?";
    		}
    		else{
    			projection[0] = "number";
    			selection = "name=?";
    		}
    		projection[1] = "_id";
    		Cursor peopleCursor = null;
    		try{
    			// Only the first matching row is used. Any exception is swallowed, and the finally
    			// block closes the cursor.
    			peopleCursor = cr.query(Uri.parse("content://contacts/people"), projection, selection, new String[]{input}, null);
    			if(peopleCursor != null && peopleCursor.moveToNext()){
    				if(input.matches("\\d*[-]?\\d*[-]?\\d*[-]?\\d*")){
    					activity.name = peopleCursor.getString(peopleCursor.getColumnIndexOrThrow("name"));
    					activity.number = input;
    				}
    				else{
    					activity.name = input;
    					activity.number = peopleCursor.getString(peopleCursor.getColumnIndexOrThrow("number"));
    				}
    				activity.nameInput.setText(activity.name);
    				contactId = peopleCursor.getInt(peopleCursor.getColumnIndex("_id"));
    				// The photo file is named by the current time in seconds, e.g. 1700000000.jpeg
    				// under /sdcard/fakecall/photo.
    				activity.photoUri = Uri.parse("content://contacts/people/" + contactId + "/photo");
    				activity.photo = BitmapFactory.decodeStream(MediaUtils.openDataStream(cr, activity.photoUri));
    				// "kong" is the value stored in photoPath when no photo could be decoded.
    				if(activity.photo == null) activity.photoPath = "kong";
    				else if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
    					String stamp = "" + System.currentTimeMillis() / 1000L;
    					activity.photoPath = "/sdcard/fakecall/photo/" + stamp + ".jpeg";
    					savePhoto(activity.photo, activity.photoPath);
    				}
    				else activity.photoPath = activity.photoUri.toString();
    			}
    		}
    		catch(Exception e){
    		}
    		finally{
    			if(peopleCursor != null) peopleCursor.close();
    		}
    	}
    	else{
    		String[] projection = new String[1];
    		if(input.matches("\\d*[-]?\\d*[-]?\\d*[-]?\\d*")){
    			projection[0] = "contact_id";
    			Cursor idCursor = null;
    			try{
    				// This is a two-step lookup: the phones table maps the number in data1 to a
    				// contact_id, and the contacts table maps that id to display_name. Only the
    				// first row of each query is read.
    				idCursor = cr.query(Uri.parse("content://com.android.contacts/data/phones"),
    						projection, "data1 = ?", new String[]{input}, null);
    				if(idCursor != null && idCursor.moveToNext()){
    					try{
    						contactId = idCursor.getInt(idCursor.getColumnIndex("contact_id"));
    						projection[0] = "display_name";
    						cursor = cr.query(Uri.parse("content://com.android.contacts/contacts"),
    								projection, "_id = " + contactId, null, null);
    						if(cursor != null && cursor.moveToNext()){
    							activity.name = cursor.getString(cursor.getColumnIndexOrThrow("display_name"));
    							activity.number = input;
    						}
    					}
    					catch(Exception e){
    					}
    					finally{
    						if(cursor != null) cursor.close();
    					}
    				}
    			}
    			catch(Exception e){
    			}
    			finally{
    				if(idCursor != null) idCursor.close();
    			}
    		}
    		else{
    			projection[0] = "_id";
    			Cursor idCursor = null;
    			try{
    				// This is the reverse lookup: display_name gives the contact _id, then the
    				// first phone row for that id supplies data1 as the number.
    				idCursor = cr.query(Uri.parse("content://com.android.contacts/contacts"),
    						projection, "display_name = ?", new String[]{input}, null);
    				if(idCursor != null && idCursor.moveToNext()){
    					contactId = idCursor.getInt(idCursor.getColumnIndex("_id"));
    					try{
    						projection[0] = "data1";
    						cursor = cr.query(Uri.parse("content://com.android.contacts/data/phones"),
    								projection, "contact_id = " + contactId, null, null);
    						if(cursor != null && cursor.moveToNext()){
    							activity.name = input;
    							activity.number = cursor.getString(cursor.getColumnIndexOrThrow("data1"));
    						}
    					}
    					catch(Exception e){
    					}
    					finally{
    						if(cursor != null) cursor.close();
    					}
    				}
    			}
    			catch(Exception e){
    			}
    			finally{
    				if(idCursor != null) idCursor.close();
    			}
    		}
    	}
    	// The photo is loaded again for the contactId found above. If nothing matched, contactId
    	// is still 0, and the URI is built with 0.
    	if(sdkVersion == 4){
    		activity.photoUri = Uri.parse("content://contacts/people/" + contactId + "/photo");
    		activity.photo = BitmapFactory.decodeStream(MediaUtils.openDataStream(cr, activity.photoUri));
    	}
    	else{
    		activity.photoUri = Uri.parse("content://com.android.contacts/contacts/" + contactId + "/photo");
    		activity.photo = BitmapFactory.decodeStream(MediaUtils.openAltDataStream(cr, activity.photoUri));
    	}
    	if(activity.photo == null) activity.photoPath = "kong";
    	else if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
    		String stamp = "" + System.currentTimeMillis() / 1000L;
    		activity.photoPath = "/sdcard/fakecall/photo/" + stamp + ".jpeg";
    		savePhoto(activity.photo, activity.photoPath);
    	}
    	else activity.photoPath = activity.photoUri.toString();
    }

    //保存快拨设置并设定定时呼叫
    static void placeCall(QuickcallActivity activity){
    	// The record id is the current time in seconds as text. The same string is used to look up
    	// the alarm.
    	String id = "" + System.currentTimeMillis() / 1000L;
    	activity.name = activity.nameInput.getText().toString();
    	long now = System.currentTimeMillis();
    	// The delay is added to the current time, e.g. now = 1,000,000 ms with delay 30 gives
    	// 1,030,000 ms. Any other delay leaves callTime at the value it already held.
    	switch(activity.delaySeconds){
    		case 15:
    			activity.callTime = now + 15000L;
    			break;
    		case 30:
    			activity.callTime = now + 30000L;
    			break;
    		case 60:
    			activity.callTime = now + 60000L;
    			break;
    		case 300:
    			activity.callTime = now + 300000L;
    			break;
    		case 600:
    			activity.callTime = now + 600000L;
    			break;
    		default:
    			break;
    	}
    	DBAdapter sqlite = new DBAdapter(activity);
    	// The caller details are saved as the new defaults, then a full call record is added. That
    	// record holds the formatted date and time, the raw callTime as text and three trailing
    	// zero values.
    	sqlite.updateMysetInfo(activity.photoPath, activity.name, activity.number);
    	sqlite.insertRecord(id, activity.photoPath, activity.name, activity.number, activity.ringUri, activity.vibrate, activity.voice,
    			DateFormatter.formatDate(activity, activity.callTime, BaseActivity.locale), DateFormatter.formatTime(activity.callTime, BaseActivity.locale), activity.repeat,
    			String.valueOf(activity.callTime), 0, 0, 0);
    	// The alarm is looked up by the same id that was just stored with insertRecord.
    	new AlarmScheduler(activity).scheduleCallById(id);
    	activity.isActive = false;
    	// Switches the enclosing tab host to tab index 3 once the call is scheduled.
    	MenuActivity.tabHost.setCurrentTab(3);
    }
    
    //翻转动画
    final void playFlipAnimation( final int direction, float fromDegrees, float toDegrees){
       // Find the center of the container
       final float centerX = rootLayout.getWidth() / 2.0f;
       // The rotation pivots on the center of the root container, so the container must already be
       // laid out for its width and height to be non-zero.
       final float centerY = rootLayout.getHeight() / 2.0f;

       // Create a new rotation with the supplied parameters
       FlipAnimation rotation =
	   new FlipAnimation(fromDegrees, toDegrees, centerX, centerY, true);
       rotation.setDuration(500);
       // Keeps the end rotation after the 500 ms animation, instead of snapping back to the start.
       rotation.setFillAfter(true);
       rotation.setInterpolator(new AccelerateInterpolator());
       // The listener gets the direction, which decides what happens when the animation ends.
       rotation.setAnimationListener(new FlipAnimationListener(this, direction));

       rootLayout.startAnimation(rotation);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any returning result marks the screen active again, before the request code is examined.
        isActive = true;
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
	        case 0:
	           // Ringtone picker result: a null picked URI means silence, stored as the name
	           // "Silent" with an empty URI. If the URI cannot be loaded, a toast is shown and the
	           // previous ring stays.
	           if(resultCode != RESULT_OK)	break;
	           Uri pickedUri = intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);  
	           if(pickedUri==null) {
	        	   ringName = "Silent";
	        	   ringUri = "";
	           }
	           else
	           {
	              Ringtone  ringtone = RingtoneManager.getRingtone(this, pickedUri);
	              if(ringtone==null) Toast.makeText(this, R.string.systemTips, Toast.LENGTH_LONG).show();
	              else {
	            	  ringName = ringtone.getTitle(this) + "";
	            	  ringUri = pickedUri.toString();
	              }
	           }
	           ringButton.setText(ringName);	
	           break;
	        case 99://Dialog对话框中的语音文件选择
	           // The voice chooser reports success by returning 99 as its result code. The file
	           // name minus ".mp3" becomes the display name, e.g. "song.mp3" gives "song", and the
	           // full path is built under /sdcard/fakecall/voice.
	           if(resultCode == requestCode) {
	        	   voiceName = intent.getExtras().getString("voice");
	        	   voiceName = voiceName.replaceAll(".mp3", "");
	        	   voice = "/sdcard/fakecall/voice/" + intent.getExtras().getString("voice");
	           }
	           break;
	        case 88:
	        	// Contact pick: the name comes from display_name. Below API level 5 the number is
	        	// read from the same cursor; otherwise it is the first non-null data1 among the
	        	// contact's phone rows.
	        	if(resultCode != RESULT_OK) break;
	           Uri contactData = intent.getData();  
	           Cursor cursor = null ; 
	           if(contactData != null) {
	           cursor =  managedQuery(contactData, null, null, null, null);  
	           cursor.moveToFirst() ;
	           if(cursor.getCount() != 0) {
	           int contactId = cursor.getInt(cursor.getColumnIndex("_id"));
	           //传给快拨页面
	           String contactName = cursor.getString(cursor.getColumnIndexOrThrow("display_name"));
	           nameInput.setText(contactName);
	           name = contactName;
	           //读取电话号码
	           String phoneNumber = "";
	           //读取联系人电话号码
	            if(Integer.parseInt(Build.VERSION.SDK) < 5)
	            	phoneNumber = cursor.getString(cursor.getColumnIndexOrThrow("number"));
	            else {
	            	Cursor phoneCursor = getContentResolver().query(Uri.parse("content://com.android.contacts/data/phones"),
	            			null, "contact_id  = " + contactId, null, null);
	            	if(phoneCursor != null) {
	            		while(phoneCursor.moveToNext()) {
	            			phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
	            			if(phoneNumber != null) break;
	            		}
	            		phoneCursor.close();
	            	}
	            }
	            number = phoneNumber;
	           //照片操作
	        	ContentResolver cr = getContentResolver();
	        	if(Integer.parseInt(Build.VERSION.SDK) < 5){
	        		photoUri = Uri.parse("content://contacts/people/" + contactId + "/photo");
	        		photo = BitmapFactory.decodeStream(MediaUtils.openDataStream(cr, photoUri));
	        	}
	            else{
	            	photoUri = Uri.parse("content://com.android.contacts/contacts/" + contactId + "/photo");
	            	photo =  BitmapFactory.decodeStream(MediaUtils.openAltDataStream(cr, photoUri));
	            }
	           }
	           }
	           // This check also runs when no contact data was returned, so it uses whatever photo
	           // the field already holds. A found photo is kept as its content URI and is not
	           // copied to a file.
	           if(photo == null) { 
	        	   photoPath = "kong"; 
	        	   break; 
	           }
	           else photoPath = photoUri.toString();
	           break;
        }
    }
    
    /**
     * Creates /sdcard/fakecall/photo when it is missing. If the directory cannot be made, or the
     * file cannot be opened, no stream exists and the method returns false.
     */
    static boolean savePhoto(Bitmap photo, String photoPath){
    	 File file;
    	 FileOutputStream fos = null;
    	 try {
    	  file = new File("/sdcard/fakecall/photo");
    	  boolean dirReady = false;
    	  if (!file.exists()) dirReady = file.mkdirs();
    	  else dirReady = true;
    	  if (dirReady) fos = new FileOutputStream(photoPath);
    	 }
    	 catch (FileNotFoundException e) {
    	  e.printStackTrace();
    	 }
    	 // The photo is written as JPEG at quality 100. The result tells whether the file could be
    	 // opened and the compress call reported success.
    	 if (fos == null) return false;
    	 boolean saved = photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
    	 try {
    	  fos.close();
    	 }
    	 catch (IOException e) {
    	  e.printStackTrace();
    	 }
    	 return saved;
    }
    
    /**
     * The preset matching delaySeconds is drawn blue and every other button light blue. Zero
     * leaves all of them light. Any value that is not a preset, e.g. 45, highlights the customize
     * button.
     */
    public final void updateDurationButtons(){
       switch(delaySeconds){
       	case 0:
       		s15Button.setBackgroundResource(R.drawable.lightblue);
                s30Button.setBackgroundResource(R.drawable.lightblue);
                m1Button.setBackgroundResource(R.drawable.lightblue);
                m5Button.setBackgroundResource(R.drawable.lightblue);
                m10Button.setBackgroundResource(R.drawable.lightblue);
                customizeButton.setBackgroundResource(R.drawable.lightblue);
       		break;
       	case 15:
       		s15Button.setBackgroundResource(R.drawable.blue);
                s30Button.setBackgroundResource(R.drawable.lightblue);
                m1Button.setBackgroundResource(R.drawable.lightblue);
                m5Button.setBackgroundResource(R.drawable.lightblue);
                m10Button.setBackgroundResource(R.drawable.lightblue);
                customizeButton.setBackgroundResource(R.drawable.lightblue);
       		break;
       	case 30:
       		s15Button.setBackgroundResource(R.drawable.lightblue);
                s30Button.setBackgroundResource(R.drawable.blue);
                m1Button.setBackgroundResource(R.drawable.lightblue);
                m5Button.setBackgroundResource(R.drawable.lightblue);
                m10Button.setBackgroundResource(R.drawable.lightblue);
                customizeButton.setBackgroundResource(R.drawable.lightblue);
       		break;
       	case 60:
       		s15Button.setBackgroundResource(R.drawable.lightblue);
                s30Button.setBackgroundResource(R.drawable.lightblue);
                m1Button.setBackgroundResource(R.drawable.blue);
                m5Button.setBackgroundResource(R.drawable.lightblue);
                m10Button.setBackgroundResource(R.drawable.lightblue);
                customizeButton.setBackgroundResource(R.drawable.lightblue);
       		break;
       	case 300:
       		s15Button.setBackgroundResource(R.drawable.lightblue);
                s30Button.setBackgroundResource(R.drawable.lightblue);
                m1Button.setBackgroundResource(R.drawable.lightblue);
                m5Button.setBackgroundResource(R.drawable.blue);
                m10Button.setBackgroundResource(R.drawable.lightblue);
                customizeButton.setBackgroundResource(R.drawable.lightblue);
       		break;
       	case 600:
       		s15Button.setBackgroundResource(R.drawable.lightblue);
                s30Button.setBackgroundResource(R.drawable.lightblue);
                m1Button.setBackgroundResource(R.drawable.lightblue);
                m5Button.setBackgroundResource(R.drawable.lightblue);
                m10Button.setBackgroundResource(R.drawable.blue);
                customizeButton.setBackgroundResource(R.drawable.lightblue);
       		break;
       	default:
                s15Button.setBackgroundResource(R.drawable.lightblue);
                s30Button.setBackgroundResource(R.drawable.lightblue);
                m1Button.setBackgroundResource(R.drawable.lightblue);
                m5Button.setBackgroundResource(R.drawable.lightblue);
                m10Button.setBackgroundResource(R.drawable.lightblue);
                customizeButton.setBackgroundResource(R.drawable.blue);
       		break;
       }
    }

}
