package com.dralavia.fakecall.menu;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.dralavia.fakecall.BaseActivity;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.adapter.VoiceListAdapter;
import com.dralavia.fakecall.util.MediaUtils;

public class VoicelistActivity extends BaseActivity{

	MediaPlayer mediaPlayer;
	private ListView voiceListView;
	MediaRecorder mediaRecorder;
	VoiceListAdapter voiceAdapter;
	

	private Button newButton;
	private Button confirmButton;
	String selectedPath;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
    	super.onCreate(savedInstanceState);
    	// requestWindowFeature has to run before setContentView, because Android rejects window
    	// features once content has been set.
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(R.layout.voicelist_layout);
    	
    	voiceListView = (ListView)findViewById(R.id.voicemanageListList);
    	newButton = (Button)findViewById(R.id.voicelistNewBtn);
    	confirmButton = (Button)findViewById(R.id.voicelistConfirmBtn);
    	voiceListView.setOnItemClickListener(new VoiceListItemClickListener(VoicelistActivity.this));
    	newButton.setOnClickListener(new VoiceNewDialogListener(VoicelistActivity.this));
    	confirmButton.setOnClickListener(new VoiceSelectListener2(VoicelistActivity.this));
    	
    	// Without mounted external storage, the New button and the list are hidden and
    	// voiceAdapter stays null.
    	if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
    		newButton.setVisibility(View.VISIBLE);
    		voiceListView.setVisibility(View.VISIBLE);
    		
    		// The adapter is built over the shared MediaUtils.songs list, not over a copy made
    		// here.
    		voiceAdapter = new VoiceListAdapter(VoicelistActivity.this, MediaUtils.songs);
    		voiceListView.setAdapter(voiceAdapter);
    	} else {
    		newButton.setVisibility(View.GONE);
    		voiceListView.setVisibility(View.GONE);
    		Toast toast = Toast.makeText(VoicelistActivity.this, R.string.noSdcard, Toast.LENGTH_SHORT);
    		toast.show();
    	}
	}

	

	@Override
	protected void onPause() {
		
		// mediaPlayer is null until something assigns it, so playback is only stopped when a
		// player exists.
		if(mediaPlayer != null)
			mediaPlayer.stop();
		
		super.onPause();
	}
}
