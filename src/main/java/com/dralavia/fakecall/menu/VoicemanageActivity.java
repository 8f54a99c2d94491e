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

public class VoicemanageActivity extends BaseActivity{

	MediaPlayer mediaPlayer;
	private ListView voiceListView;
	MediaRecorder mediaRecorder;
	VoiceListAdapter voiceAdapter;
	

	private Button newButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
    	super.onCreate(savedInstanceState);
    	// This must come before setContentView, or the window rejects the feature request.
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(R.layout.voicemanage_layout);
    	
    	voiceListView = (ListView)findViewById(R.id.voicemanageListList);
    	newButton = (Button)findViewById(R.id.voicemanageNewBtn);
    	voiceListView.setOnItemClickListener(new VoiceManageItemClickListener(VoicemanageActivity.this));
    	voiceListView.setOnItemLongClickListener(new VoiceManageItemLongClickListener(VoicemanageActivity.this));
    	newButton.setOnClickListener(new VoiceManageNewListener(VoicemanageActivity.this));
    	
    	// Unlike the voice list screen, the no-storage branch uses INVISIBLE, so the hidden views
    	// keep their layout space.
    	if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
    		newButton.setVisibility(View.VISIBLE);
    		
    		// voiceAdapter is only created on this branch and stays null otherwise.
    		voiceAdapter = new VoiceListAdapter(VoicemanageActivity.this, MediaUtils.songs);
    		voiceListView.setAdapter(voiceAdapter);
    	} else {
    		newButton.setVisibility(View.INVISIBLE);
    		voiceListView.setVisibility(View.INVISIBLE);
    		Toast toast = Toast.makeText(VoicemanageActivity.this, R.string.noSdcard, Toast.LENGTH_SHORT);
    		toast.show();
    	}
	}

	

	@Override
	protected void onPause() {
		
		// The null check covers the case where no player was ever assigned.
		if(mediaPlayer != null)
			mediaPlayer.stop();
		
		super.onPause();
	}
}
