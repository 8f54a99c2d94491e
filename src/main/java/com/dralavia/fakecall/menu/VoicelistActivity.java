package com.dralavia.fakecall.menu;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.dralavia.fakecall.BaseActivity;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.adapter.SongListAdapter;
import com.dralavia.fakecall.sql.DBAdapter;
import com.dralavia.fakecall.util.AppUtils;

import java.io.File;
import java.util.HashMap;

public class VoicelistActivity extends BaseActivity{

	MediaPlayer mediaPlayer;
	ListView listView;
	MediaRecorder recorder;
	SongListAdapter adapter;
	File recordFile;
	int selectedIndex = -1;
	volatile boolean listLoaded;
	ProgressDialog progressDialog;
	DBAdapter settingsManager;

	Button addButton;
	Button saveButton;
	String selectedVoice;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
    	super.onCreate(savedInstanceState);
    	// requestWindowFeature has to run before setContentView, because Android rejects window
    	// features once content has been set.
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(R.layout.voicelist_layout);
    	
    	listView = (ListView)findViewById(R.id.voicemanageListList);
    	addButton = (Button)findViewById(R.id.voiceListAddNew);
    	saveButton = (Button)findViewById(R.id.voicelistConfirmBtn);
    	listView.setOnItemClickListener(new VoiceItemClickListener(VoicelistActivity.this));
    	listView.setOnItemLongClickListener(new VoiceItemLongClickListener(VoicelistActivity.this));
    	addButton.setOnClickListener(new VoiceNewDialogListener(VoicelistActivity.this));
    	saveButton.setOnClickListener(new VoiceConfirmClickListener(VoicelistActivity.this));
    	findViewById(R.id.no_voice).setOnClickListener(new NoVoiceClickListener(VoicelistActivity.this));
    	// The call editor passes the call's current voice, which confirm returns unless a row is tapped
    	selectedVoice = getIntent().getStringExtra("path");
    	settingsManager = new DBAdapter(VoicelistActivity.this);
    	
    	// Without mounted external storage, the New button and the list are hidden and
    	// adapter stays null.
    	if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
    		addButton.setVisibility(View.VISIBLE);
    		listView.setVisibility(View.VISIBLE);
    		
    		// The loader thread refills the shared AppUtils.getSongs() list and then sets the
    		// adapter over it on the UI thread (AdapterUpdateRunnable).
    		progressDialog = ProgressDialog.show(VoicelistActivity.this, null, getString(R.string.loading), true, false);
    		new SdMp3LoaderThread(VoicelistActivity.this, VoicelistActivity.this).start();
    	} else {
    		addButton.setVisibility(View.GONE);
    		listView.setVisibility(View.GONE);
    		Toast toast = Toast.makeText(VoicelistActivity.this, R.string.noSdcard, Toast.LENGTH_SHORT);
    		toast.show();
    	}
	}

	/**
	 * Asks for the recording's name; the start button goes on to startRecording.
	 */
	final void showNameDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(VoicelistActivity.this);
		builder.setTitle(getString(R.string.voicemanage_newdialog_title_text));
		View view = LayoutInflater.from(VoicelistActivity.this).inflate(R.layout.voicemanage_new_layout, null);
		AppCompatEditText input = (AppCompatEditText) view.findViewById(R.id.voicemanage_new_name);
		builder.setView(view);
		builder.setPositiveButton(getString(R.string.voicemanage_newdialog_start_btn), new VoiceNameConfirmClickListener(VoicelistActivity.this, input));
		builder.setNegativeButton(getString(R.string.voicemanage_newdialog_cancel_btn), new VoiceNameCancelClickListener(VoicelistActivity.this, input));
		builder.show();
	}

	/**
	 * Starts recording into name.mp3 in the voice folder (the name dialog calls it; stopping and
	 * saving is the recording dialog's RecordSaveClickListener).
	 */
	final void startRecording(String name) {
		recordFile = new File(AppUtils.getVoicePath(VoicelistActivity.this), name + ".mp3");
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(recordFile.getAbsolutePath());

		try {
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(VoicelistActivity.this);
		builder.setTitle(getString(R.string.voicemanage_recorddialog_title_text));
		builder.setView(LayoutInflater.from(VoicelistActivity.this).inflate(R.layout.voicemanage_new_processbar_layout, null));
		builder.setPositiveButton(getString(R.string.voicemanage_recorddialog_end_btn), new RecordSaveClickListener(VoicelistActivity.this));
		builder.setNegativeButton(getString(R.string.voicemanage_recorddialog_cancel_btn), new RecordDeleteClickListener(VoicelistActivity.this));
		builder.show();
	}

	final void showDeleteDialog(int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(VoicelistActivity.this);
		builder.setTitle(getString(R.string.voicemanage_deletedialog_title_text));
		builder.setMessage(getString(R.string.voicemanage_deletedialog_message_text));
		builder.setPositiveButton(getString(R.string.voicemanage_deletedialog_confirm_btn),
				new VoiceDeleteClickListener(VoicelistActivity.this, position, (HashMap) AppUtils.getSongs().get(position)));
		builder.setNegativeButton(getString(R.string.voicemanage_deletedialog_cancel_btn), null);
		builder.show();
	}

	final void removeFromMediaStore(String path) {
		try {
			getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					MediaStore.MediaColumns.DATA + "=?", new String[]{path});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		
		// mediaPlayer is null until something assigns it, and a player whose file failed to
		// prepare cannot be stopped, so only a playing player is stopped.
		if(mediaPlayer != null && mediaPlayer.isPlaying())
			mediaPlayer.stop();
		
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// The stopped player is kept until the screen goes; a tap makes a new one.
		if(mediaPlayer != null)
			mediaPlayer.release();
		super.onDestroy();
	}
}
