/*
 * Edits a fake incoming call (name, number, photo, voice clip, screen style and extra settings)
 * and hands it to SelectTimeActivity to be saved. The shared state is one Call object. It comes
 * from the stored draft when the intent's "_id" is 0, otherwise from the database by id.
 * updateViews copies it into the text fields, and onPause copies the fields back and stores the
 * draft with ScreenUtil.setLastCall. onClick starts pickers under request codes, and
 * onActivityResult writes each result into the Call, refreshes the photo and stores the draft
 * again.
 */
package com.dralavia.fakecall.menu;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.dralavia.fakecall.AdActivity;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.SettingActivity;
import com.dralavia.fakecall.ads.AdController;
import com.dralavia.fakecall.ads.CallEditFullScreenAd;
import com.dralavia.fakecall.ads.CallPageFullScreenAd;
import com.dralavia.fakecall.ads2.MobVistaHelper;
import com.dralavia.fakecall.adapter.ContactAdapter;
import com.dralavia.fakecall.adapter.ScreenStyleAdapter;
import com.dralavia.fakecall.database.DBAUtils;
import com.dralavia.fakecall.util.AnalyticsTracker;
import com.dralavia.fakecall.ads.BitmapLoader;
import com.dralavia.fakecall.util.DebugLogger;
import com.dralavia.fakecall.util.ScreenUtil;
import android.support.v4.app.Fragment;
import com.dralavia.fakecall.obj.Call;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A single onClick serves every clickable row and button in the layout, telling them apart by view
 * id.
 */
public class NewCallFragment
	extends Fragment
	implements View.OnClickListener
{

	/**
	 * Every handler reads and writes this one object. It is replaced in onCreateView and, inside
	 * EditActivity, on each resume of a new call, so a reference to an older Call may go stale.
	 */
	Call call;
	AutoCompleteTextView	nameInput;
	private EditText				numberInput;
	/**
	 * Set on each camera click and passed to the camera as EXTRA_OUTPUT. The camera result reads
	 * it to find the full-size shot.
	 */
	File					photoFile;
	/**
	 * Reassigned by the camera, gallery and contact result handlers and by createCropIntent. The
	 * crop result therefore reads whichever file was assigned last.
	 */
	private File					cropFile;
	/**
	 * Edge of the square crop output in pixels. onCreateView multiplies it by the screen density,
	 * e.g. 256 × 3.0 = 768.
	 */
	private int						photoSize	 = 256;
	private ImageView				photoView;
	private ContactAdapter	nameAdapter;
	/**
	 * These request codes are final fields with constant initializers, which makes them constant
	 * expressions. That is what lets onActivityResult use them as case labels, and each must stay
	 * distinct.
	 */
	private final int				contactPickRequest	= 88;
	private TextView				voiceNameView;
	private final int				voiceRequest		= 99;
	private TextView				uiNameView;
	private LinearLayout			nativeAdLayout;
	private final int				cropRequest			= 3021;
	private final int				cameraRequest		= 3023;
	private final int				galleryRequest		= 3024;
	private final int				moreSettingRequest	= 3025;
	private final int				saveRequest = 3027;
	private final int				selectContactRequest = 3028;
	private final int				settingRequest = 3029;
	/**
	 * Read from the hosting intent's "_id" extra. 0, also the default when the extra is absent,
	 * marks a new call; any other value is a stored call's id.
	 */
	private long					callId;

	/**
	 * One watcher is shared by the name and number fields. It fires on every change, including the
	 * setText calls in updateViews and in the result handlers, so call.setPrivateNumber(false) also runs after a
	 * contact has been loaded.
	 */
	private class CallTextWatcher
		implements TextWatcher
	{
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}
	
		@Override
		public void afterTextChanged(Editable s)
		{
		}
	
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			call.setPrivateNumber(false);
		}
	}

	/**
	 * Puts the given index into the arguments bundle under "index".
	 */
	public static NewCallFragment newInstance(int index)
	{
		NewCallFragment fragment = new NewCallFragment();
		Bundle args = new Bundle();
		args.putInt("index", index);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.newcall_layout, null);
	
		// Done before any crop intent is built, because createCropIntent reads photoSize.
		photoSize = (int)(photoSize * ScreenUtil.getDensity(getActivity()));
		callId = getActivity().getIntent().getLongExtra("_id", 0);
	
		// A new call starts from the draft JSON kept by ScreenUtil; an existing one is read from
		// the database.
		if (callId == 0)
		{
			call = new Call();
			call.fromJson(ScreenUtil.getLastCall(getActivity()));
		} else
		{
			call = DBAUtils.getInstance().getCallById(getActivity(), callId);
		}
	
		nativeAdLayout = (LinearLayout)v.findViewById(R.id.native_ad_layout);
		// Starts hidden; only loadAd passes it to AdController.
		nativeAdLayout.setVisibility(View.GONE);
	
		LinearLayout photoLayout = (LinearLayout)v.findViewById(R.id.photo_layout);
		photoView = (ImageView)v.findViewById(R.id.photo);
		nameInput = (AutoCompleteTextView)v.findViewById(R.id.name);
		numberInput = (EditText)v.findViewById(R.id.number);
		ImageView pickButton = (ImageView)v.findViewById(R.id.select_contact);
	
		LinearLayout voiceLayout = (LinearLayout)v.findViewById(R.id.voice_layout);
		voiceNameView = (TextView)v.findViewById(R.id.voice_name);
	
		LinearLayout uiLayout = (LinearLayout)v.findViewById(R.id.ui_layout);
		uiNameView = (TextView)v.findViewById(R.id.ui);
	
		LinearLayout moreSettingLayout = (LinearLayout)v.findViewById(R.id.more_setting_layout);
	
		Button saveButton = (Button)v.findViewById(R.id.save);
	
		photoLayout.setOnClickListener(this);
		pickButton.setOnClickListener(this);
		voiceLayout.setOnClickListener(this);
		uiLayout.setOnClickListener(this);
		moreSettingLayout.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	
		// Built here but attached only when the name field is tapped (see onClick), so no
		// suggestions appear before that.
		nameAdapter = new ContactAdapter(getActivity(), android.R.layout.simple_dropdown_item_1line);
		nameInput.setOnItemClickListener(new AdapterView.OnItemClickListener()
										 {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// By the time this fires, the field holds the chosen suggestion, so the contact is
				// looked up by that exact name. The adapter is then detached until the next tap.
				String name = nameInput.getText().toString().trim();
				findContactByName(name);
				nameInput.setAdapter(null);
			}
		});
	
		nameInput.setOnClickListener(this);
	
		// The same watcher instance is attached to both fields.
		CallTextWatcher callTextWatcher = new CallTextWatcher();
		nameInput.addTextChangedListener(callTextWatcher);
		numberInput.addTextChangedListener(callTextWatcher);
		
		return v;
	}
	
	/**
	 * Does nothing for an edited call, or before onCreateView has created nativeAdLayout.
	 */
	public void loadAd()
	{
		if (callId == 0 && nativeAdLayout != null) {
			AdController.getInstance().showAd(getActivity(), nativeAdLayout);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Without this, onCreateOptionsMenu is not called for this fragment.
		setHasOptionsMenu(true);
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onResume()
	{
		// The ad is resumed before super.onResume, matching onPause, which pauses it before
		// super.onPause.
		if (callId == 0)
		{
			AdController.getInstance().resumeAd();
		}
	
		super.onResume();
	
		// Inside EditActivity every resume of a new call starts from the stored draft; an edited
		// call keeps the one loaded by id. Elsewhere a new Call is built only when none exists.
		if (getActivity() instanceof EditActivity && callId == 0)
		{
			call = new Call();
			call.fromJson(ScreenUtil.getLastCall(getActivity()));
		} else if (call == null)
		{
			call = new Call();
			call.fromJson(ScreenUtil.getLastCall(getActivity()));
		}
	
		// When both name and number are empty, a placeholder label and number are filled in so the
		// fields are never both blank.
		if (TextUtils.isEmpty(call.getName()) && TextUtils.isEmpty(call.getNumber()))
		{
			call.setName(getString(R.string.new_call_private_number_content));
			call.setNumber("212-000-2668");
		}
	
		loadPhoto();
	
		// Shows the display name of the call page style currently stored by ScreenUtil.
		uiNameView.setText(ScreenUtil.getPhoneModelName(getActivity(), ScreenUtil.getCallPage(getActivity())));
	
		updateViews();
		updateVoiceName();
		onPostUpdate();
	
		// setText in updateViews can leave the suggestion dropdown up. Posting the dismiss runs it
		// after the current message, once that has happened.
		nameInput.post(new Runnable()
		{
			@Override
			public void run()
			{
				nameInput.dismissDropDown();
			}
		});
		
		// The full-screen ad that SelectTimeActivity shows after the time is picked starts loading
		// here: the call page ad for a new call, the call edit ad for an edit.
		if (callId == 0) {
			CallPageFullScreenAd.getInstance().show(getActivity(), new EmptyCallPageAdCallback(this));
		} else {
			CallEditFullScreenAd.getInstance().show(getActivity(), new EmptyCallEditAdCallback(this));
		}
		
		// 状态灯动画
		new Handler().post(new Runnable()
		{
			@Override
			public void run()
			{
				if (lightAnimation != null && ! lightAnimation.isRunning()) {
					lightAnimation.start();
				}
			}
		});
	}

	@Override
	public void onPause()
	{
		// For new calls only: the native ad is paused and another is preloaded.
		if (callId == 0)
		{
			AdController.getInstance().pauseAd();
			 AdController.getInstance().preloadAd(getActivity());
		}
	
		super.onPause();
	
		// The current text is what goes into the draft. For a private call, the name field holds
		// the private-number label, so that label is stored as the name.
		call.setName(nameInput.getText().toString().trim());
		call.setNumber(numberInput.getText().toString().trim());
	
		ScreenUtil.setLastCall(getActivity(), call.toJson());
	
		// 动画停止
		new Handler().post(new Runnable()
		{
			@Override
			public void run()
			{
				if (lightAnimation != null && lightAnimation.isRunning()) {
					lightAnimation.stop();
				}
			}
		});
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	private void loadPhoto()
	{
		// The photo path may be a file path or a contacts content URI. Glide loads either as a
		// bitmap, crops it to fill the view, and the target wraps it in a circular drawable. A
		// null or recycled bitmap falls back to the placeholder.
		Glide.with(this).load(call.getPhotoPath()).asBitmap().placeholder(R.drawable.ic_action_select_photo_xml).centerCrop()
			.into(new BitmapImageViewTarget(this.photoView)
			  {
				@Override
				protected void setResource(Bitmap resource)
				{
					if ((resource != null) && (!resource.isRecycled()))
					{
						RoundedBitmapDrawable draw = RoundedBitmapDrawableFactory.create(NewCallFragment.this.getResources(), resource);
						draw.setCircular(true);
						NewCallFragment.this.photoView.setImageDrawable(draw);
					} else
					{
						NewCallFragment.this.photoView.setImageResource(R.drawable.ic_action_select_photo_xml);
					}
				}
			});
		}

	/**
	 * A private call shows the placeholder photo, the private-number label and an empty number,
	 * and its photo path is cleared. Otherwise the fields mirror the call's name and number.
	 */
	private void updateViews()
	{
		if (call.isPrivateNumber())
		{
			photoView.setImageResource(R.drawable.ic_action_select_photo_xml);
			call.setPhotoPath("");
			nameInput.setText(getString(R.string.new_call_private_number_content));
			numberInput.setText("");
			// The watcher cleared the flag on these setText calls; the call is still private.
			call.setPrivateNumber(true);
		} else
		{
			nameInput.setText(call.getName());
			numberInput.setText(call.getNumber());
		}
	}

	/**
	 * The suggestion adapter is dropped only once the picker has started. If no contacts app
	 * handles ACTION_PICK, a toast is shown instead.
	 */
	private void pickContact()
	{
		try
		{
			Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(pickContactIntent, contactPickRequest);
			nameInput.setAdapter(null);
		} catch (ActivityNotFoundException e)
		{
			e.printStackTrace();
			Toast.makeText(getActivity(), getString(R.string.no_found_contacts_app), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
		case R.id.photo_layout:
			// Photo chooser with four routes: system contact picker, gallery, camera and
			// SelectCallActivity. Each route's results are handled in onActivityResult under its
			// own request code.
			final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.newcall_select_photo_dialog, null);
			dialog.setView(view);
			TextView contactsBtn = (TextView)view.findViewById(R.id.contacts);
			TextView galleryBtn = (TextView)view.findViewById(R.id.gallery);
			TextView cameraBtn = (TextView)view.findViewById(R.id.camera);
			LinearLayout specialContactsLayout = (LinearLayout)view.findViewById(R.id.special_contacts);

			final ImageView specialIcon = (ImageView) view.findViewById(R.id.special_icon);

			// The icon is loaded only when Glide delivers a usable bitmap; otherwise the view
			// keeps what the layout set.
			Glide.with(this).load(Integer.valueOf(R.drawable.default_photo_trump)).asBitmap().centerCrop().into(new BitmapImageViewTarget(specialIcon) {
				@Override
				protected void setResource(Bitmap resource) {
					if ((resource != null) && (!resource.isRecycled()))
					{
						RoundedBitmapDrawable draw = RoundedBitmapDrawableFactory.create(NewCallFragment.this.getResources(), resource);
						draw.setCircular(true);
						specialIcon.setImageDrawable(draw);
					}
				}
			});


			contactsBtn.setOnClickListener(new View.OnClickListener()
										   {
				@Override
				public void onClick(View v)
				{
					AnalyticsTracker.trackEvent(getActivity(), "New call页", "选择联系人", "点击联系人按钮", null);
					pickContact();
					dialog.dismiss();
				}
			});

			galleryBtn.setOnClickListener(new View.OnClickListener()
				{
				@Override
				public void onClick(View v)
				{
					AnalyticsTracker.trackEvent(getActivity(), "New call页", "选择系统图库图片", "点击系统图库按钮", null);
					// Tries the external image store first and falls back to the internal one. The
					// toast appears only when both launches throw.
					try {
						Intent intent = new Intent(
							Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(intent, galleryRequest);
					} catch (Exception e) {
						e.printStackTrace();
						try
						{
							Intent intent = new Intent(
								Intent.ACTION_PICK,
								MediaStore.Images.Media.INTERNAL_CONTENT_URI);
							startActivityForResult(intent, galleryRequest);

						} catch (Exception e1)
						{
							e1.printStackTrace();
							Toast.makeText(getActivity(), getString(R.string.no_found_gallery_app), Toast.LENGTH_LONG).show();
						}
					}
					dialog.dismiss();
				}
			});

			cameraBtn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					AnalyticsTracker.trackEvent(getActivity(), "New call页", "选择照相机", "点击照相机按钮", null);
					// 选择拍摄照片
					// define the file-name to save photo taken by Camera
					// activity
					SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyyMMddHHmmss");

					Date date = new Date(System.currentTimeMillis());
					photoFile
						= new File(ScreenUtil.getPhotoDir(getActivity()), formatter
						.format(date) + ".jpeg");
					try
					{
						// The call keeps its photo until a shot comes back.
						photoFile.createNewFile();
					} catch (Exception e)
					{
						e.printStackTrace();
					}

					// Call On Click event to start
					// camera activity
					try
					{
						// EXTRA_OUTPUT makes the camera write the full-size image into photoFile.
						// The cameraRequest handler then reads that file rather than the returned
						// thumbnail.
						Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
						intent.putExtra(MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(photoFile));
						startActivityForResult(intent, cameraRequest);
					} catch (Exception e)
					{
						AnalyticsTracker.logException(getActivity(), "newcall/camera", e, false);
						e.printStackTrace();
					}
					dialog.dismiss();
				}
			});

			specialContactsLayout.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					AnalyticsTracker.trackEvent(getActivity(), "New call页", "选择联系人", "点击默认联系人", null);
					Intent intent = new Intent(getActivity(), SelectCallActivity.class);
					startActivityForResult(intent, selectContactRequest);
					dialog.dismiss();
				}
			});

			dialog.show();
			break;
		case R.id.name:
			nameInput.setAdapter(nameAdapter);
			break;
		case R.id.select_contact:
			AnalyticsTracker.trackEvent(getActivity(), "New call页", "选择联系人", "点击联系人按钮", null);
			pickContact();

			break;
		case R.id.voice_layout:
			AnalyticsTracker.trackEvent(getActivity(), "New call页", "选择录音", "点击录音按钮", null);
			// 检测sdcard是否可用
			boolean sdCardExist = Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED);
			if (sdCardExist)
			{
				Intent intent = new Intent(getActivity(),
										   VoicelistActivity.class);
				intent.putExtra("path", call.getVoicePath());
				startActivityForResult(intent, voiceRequest);
			} else
			{
				Toast.makeText(getActivity(), getString(R.string.noSdcard),
							   Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.ui_layout:
			AnalyticsTracker.trackEvent(getActivity(), "New call页", "选择来电界面", "点击来电界面按钮", null);
			// The style picker: choosing a style stores it and shows its name in uiNameView.
			android.app.AlertDialog pageDialog = new android.app.AlertDialog.Builder(getActivity()).create();
			pageDialog.show();
			pageDialog.getWindow().setContentView(R.layout.select_call_page);
			((GridView) pageDialog.findViewById(R.id.select_call_page_grid)).setAdapter(new ScreenStyleAdapter(getActivity(), pageDialog,
					uiNameView, ScreenUtil.getScreenWidth(getActivity()), ScreenUtil.getScreenHeight(getActivity()), ScreenUtil.getDensity(getActivity())));
			break;
		case R.id.more_setting_layout:
			AnalyticsTracker.trackEvent(getActivity(), "New call页", "选择更多设置页面", "点击更多设置按钮", null);
			Intent intent = new Intent(getActivity(), CallMoreSettingActivity.class);
			// The whole call is sent to the settings screen; moreSettingRequest copies back only
			// the settings fields.
			intent.putExtra("call", call);
			startActivityForResult(intent, moreSettingRequest);
			break;
		case R.id.save:
			ScreenUtil.hideKeyboard(getActivity(), nameInput);
			// 保存电话
			AnalyticsTracker.trackEvent(getActivity(), "New call页", "保存设置", "点击保存按钮", null);
			call.setName(nameInput.getText().toString().trim());
			call.setNumber(numberInput.getText().toString().trim());

			// An empty name falls back to the number, e.g. name "" and number "555" gives name
			// "555".
			if (call.getName().length() == 0)
			{
				call.setName(call.getNumber());
			}

			Intent timeIntent = new Intent(getActivity(), SelectTimeActivity.class);
			timeIntent.putExtra("call", call);
			startActivityForResult(timeIntent, saveRequest);
			break;
		}
	}

	/**
	 * Creates a fresh cropFile named by the current time in seconds, e.g. 12345678 ms gives
	 * "12345.jpeg". A name already taken in the same second is reused without being recreated. The
	 * intent asks for a square crop of photoSize pixels per side.
	 */
	private Intent createCropIntent()
	{
		cropFile = new File(ScreenUtil.getPhotoDir(getActivity()), System
							.currentTimeMillis() / 1000 + ".jpeg");
		if (!cropFile.exists())
		{
			try
			{
				cropFile.createNewFile();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1); // 裁剪框比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", photoSize); // 输出图片大小
		intent.putExtra("outputY", photoSize);
		// The cropped image is written to cropFile through EXTRA_OUTPUT instead of coming back in
		// the result extras. That is why cropRequest reads only cropFile.
		intent.putExtra("return-data", false);
		intent.putExtra("scale", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		return intent;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
			case contactPickRequest:
				// Only the contact's _ID is read from the returned row; loadContactById then
				// fetches name, number and photo.
				if (resultCode == Activity.RESULT_OK && data != null)
				{
					Cursor cursor = null;
					try {
						Uri contactData = data.getData();
						if (contactData !=null) {
							cursor = getActivity().getContentResolver()
								.query(contactData, null, null, null, null);
							if (cursor != null && cursor.moveToNext()) {
								long id = cursor.getLong(cursor
											  .getColumnIndexOrThrow(ContactsContract.Contacts._ID));
								loadContactById(id);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (cursor != null) {
							cursor.close();
						}
					}
				}
				break;
			case voiceRequest:
				if (resultCode == Activity.RESULT_OK && data != null)
				{
					// The chosen path is stored at once so the draft keeps it even before onPause.
					call.setVoicePath(data.getStringExtra("voice"));
					ScreenUtil.setLastCall(getActivity(), call.toJson());
				}
				break;
			case cropRequest:
				try
				{
					// The crop wrote into cropFile, so only the path is updated here. Errors as
					// well as exceptions are caught and dropped, leaving the call unchanged.
					if (resultCode == Activity.RESULT_OK)
					{
						if (cropFile != null)
						{
							call.setPhotoPath(cropFile.getAbsolutePath());
							loadPhoto();
							ScreenUtil.setLastCall(getActivity(), call.toJson());
						}
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				} catch (Error e)
				{
					e.printStackTrace();
				}
				break;
			case moreSettingRequest:
				if (resultCode == Activity.RESULT_OK && data != null)
				{
					// Only these eight settings are copied from the returned call. Name, number,
					// photo and voice stay as edited on this screen.
					Call edited = (Call) data.getSerializableExtra("call");
					if (edited != null)
					{
						call.setPrivateNumber(edited.isPrivateNumber());
						call.setRingPath(edited.getRingPath());
						call.setVibrate(edited.isVibrate());
						call.setRepeatCount(edited.getRepeatCount());
						call.setRepeatInterval(edited.getRepeatInterval());
						call.setLengthOfCall(edited.getLengthOfCall());
						call.setPhoneType(edited.getPhoneType());
						call.setShowNotification(edited.isShowNotification());
						ScreenUtil.setLastCall(getActivity(), call.toJson());
					}
				}
				break;
			case cameraRequest:
				if (resultCode == Activity.RESULT_OK)
				{
					// 拍照获取图片
					try
					{
						// Every route stores a copy in the app's photo dir rather than pointing
						// the call at the camera's own file.
						cropFile = new File(ScreenUtil.getPhotoDir(getActivity()),
											System.currentTimeMillis() / 1000
											+ ".jpeg");
						if (!cropFile.exists())
						{
							try
							{
								cropFile.createNewFile();
							} catch (Exception e)
							{
								e.printStackTrace();
							}
						}
						Bitmap newBitmap = null;
						// Without photoFile, only a thumbnail bitmap in the result's "data" extra
						// can be used. If that is missing or fails to save, the photo is left
						// unchanged.
						if (photoFile == null) {
							// 使用data数据，可能是某些拍照软件会把拍好的图返回到data中
							if (data != null) {
								newBitmap = data.getParcelableExtra("data");
								if (newBitmap != null && ScreenUtil.saveBitmap(getActivity(),
											 newBitmap, cropFile.getAbsolutePath())) {
									call.setPhotoPath(cropFile.getAbsolutePath());
									loadPhoto();
									ScreenUtil.setLastCall(getActivity(), call.toJson());
								}
							}
						} else {
							// 按设备尺寸压缩拍好的照片，保存失败时再进行裁剪

							int screenSize = ScreenUtil
								.getScreenWidth(getActivity());
							newBitmap = BitmapLoader
								.decodeSampledBitmap(photoFile.getAbsolutePath(),
								   screenSize, screenSize);
							// The shot is decoded with both bounds set to the screen width and
							// saved into cropFile. If saving fails, the crop activity is started
							// on the original shot instead.
							if (ScreenUtil.saveBitmap(getActivity(),
										 newBitmap, cropFile.getAbsolutePath())) {
								call.setPhotoPath(cropFile.getAbsolutePath());
								loadPhoto();
								ScreenUtil.setLastCall(getActivity(), call.toJson());
							} else {
								// The shot itself is the photo unless the crop replaces it.
								call.setPhotoPath(photoFile.getAbsolutePath());
								ScreenUtil.setLastCall(getActivity(), call.toJson());
								Intent intent = createCropIntent();
								intent.setDataAndType(Uri.fromFile(photoFile), "image/*");
								startActivityForResult(intent, cropRequest);
							}
						}
						// Recycled here because both branches have finished with the bitmap,
						// either saved or skipped.
						if (newBitmap != null && ! newBitmap.isRecycled()) {
							newBitmap.recycle();
						}


					} catch (Exception e)
					{
						e.printStackTrace();
						AnalyticsTracker
							.logException(getActivity(), "NewcallActivity/CAMERA_WITH_DATA", e, false);
					}
				}
				break;
			case galleryRequest:
				// The image is first copied into cropFile at up to screen width and set as the
				// photo. Then, for a content URI or an image file URI, a crop is started; its
				// result replaces the path with a new cropFile.
				if (resultCode == Activity.RESULT_OK && data != null) {
					try {
						Uri uri = data.getData();
						if (uri != null) {
							Log.e("uri", uri.toString() + "..");
							String uriStr = uri.toString();
							String path;

							try {
								cropFile = new File(
									ScreenUtil.getPhotoDir(getActivity()),
									System.currentTimeMillis() / 1000 + ".jpeg");
								if (!cropFile.exists()) {
									try {
										cropFile.createNewFile();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

								// 本地图库
								if (uri.toString().startsWith("file:///")) {
									// File URIs are turned into a path directly; any other scheme
									// is resolved through ScreenUtil.getPathFromUri.
									path = uri.getPath();
								} else {
									// 获取新建图库
									path = ScreenUtil.getPathFromUri(getActivity(), uri);
								}
								int screenSize = ScreenUtil.getScreenWidth(getActivity());
								Bitmap bitmap = BitmapLoader.decodeSampledBitmap(path, screenSize, screenSize);

								ScreenUtil.saveBitmap(getActivity(), bitmap,
											 cropFile.getAbsolutePath());
								call.setPhotoPath(cropFile.getAbsolutePath());
								ScreenUtil.setLastCall(getActivity(), call.toJson());

								if (bitmap != null && !bitmap.isRecycled()) {
									bitmap.recycle();
								}
							} catch (Exception e) {
								e.printStackTrace();
							} catch (Error e) {
								e.printStackTrace();
							}

							// Any scheme other than content, or a file URI without one of the
							// listed image endings, gets no crop and only a toast. The copy saved
							// above stays as the photo.
							if (uriStr.startsWith("content://")) {
								Intent intent = createCropIntent();
								intent.setData(uri);
								startActivityForResult(intent, cropRequest);
							} else if (uriStr.startsWith("file://")
									   && (uriStr.endsWith(".jpg")
										   || uriStr.endsWith(".jpeg")
										   || uriStr.endsWith(".png")
										   || uriStr.endsWith(".bmp")
										   || uriStr.endsWith(".gif"))) { // 通过一般文件管理器获取图片，与上面获取方法一样
								Intent intent = createCropIntent();
								intent.setDataAndType(uri, "image/*");
								startActivityForResult(intent, cropRequest);
							} else {
								Toast.makeText(getActivity(),
											   "please select a photo!",
											   Toast.LENGTH_LONG).show();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						AnalyticsTracker
							.logException(getActivity(), "NewcallActivity/GALLERY_WITH_DATA", e, false);
					}
				}
				break;
			case selectContactRequest:
				if (resultCode == Activity.RESULT_OK)
				{
					// The chosen entry sets the name only; the number is cleared.
					call.setName(data.getStringExtra("name"));
					call.setNumber("");
					nameInput.setText(call.getName());
					numberInput.setText(call.getNumber());
					nameInput.dismissDropDown();
					// An id of -1, the default when the extra is absent, clears the photo. Any
					// other value is decoded as a drawable resource, saved into cropFile and used
					// as the photo.
					int resId = data.getIntExtra("id", -1);

					if (resId == -1)
					{
						call.setPhotoPath("");
						loadPhoto();
						ScreenUtil.setLastCall(getActivity(), call.toJson());
					} else
					{
						cropFile = new File(ScreenUtil.getPhotoDir(getActivity()), System.currentTimeMillis() / 1000
											+ ".jpeg");
						if (!cropFile.exists())
						{
							try
							{
								cropFile.createNewFile();
							} catch (Exception e)
							{
								e.printStackTrace();
							}
						}
						Bitmap bitmap = BitmapFactory
							.decodeResource(getResources(), resId);
						if (ScreenUtil.saveBitmap(getActivity(),
										 bitmap, cropFile.getAbsolutePath()))
						{
							call.setPhotoPath(cropFile.getAbsolutePath());
							loadPhoto();
							ScreenUtil.setLastCall(getActivity(), call.toJson());
						}
						if (bitmap != null && !bitmap.isRecycled()) {
							bitmap.recycle();
						}
					}
				}
				break;
			case saveRequest:
				// OK from SelectTimeActivity ends the hosting activity; any other result keeps the
				// editor open.
				if (resultCode == Activity.RESULT_OK) {
					getActivity().finish();
				}
				break;
			case settingRequest:
				// OK from SettingActivity opens AdActivity and closes this one.
				if (resultCode == Activity.RESULT_OK) {
					Intent intent = new Intent(getActivity(), AdActivity.class);
					startActivity(intent);

					getActivity().finish();
				}
				break;
		}
	}

	private void updateVoiceName()
	{
		// The voice name shows only when the path is non-empty and the file still exists;
		// otherwise the label is hidden.
		if (TextUtils.isEmpty(call.getVoicePath()))
		{
			voiceNameView.setVisibility(View.GONE);
		} else
		{
			File file = new File(call.getVoicePath());
			if (file.exists())
			{
				voiceNameView.setVisibility(View.VISIBLE);
				voiceNameView.setText(file.getName());
			} else
			{
				voiceNameView.setVisibility(View.GONE);
			}
		}
	}

	private void onPostUpdate()
	{
	}

	void findContactByName(String nameText)
	{

		Cursor cursor = null;
		try
		{
			// Only an exact display-name match counts, and only the first matching row is used.
			// With no match, the call is left unchanged.
			cursor = getActivity().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, "display_name = ?", new String[] { nameText }, null);
			if (cursor != null)
			{
				if (cursor.moveToNext())
				{
					long id = cursor.getInt(cursor.getColumnIndex("_id"));
					loadContactById(id);
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
	}

	private void loadContactById(long contactId)
	{
		Cursor phones = null;
		try
		{
			DebugLogger.getInstance().log("contactId = " + contactId);
			// Takes the first phone row of that contact. If there is none, control falls through
			// to loadContactByScan.
			phones = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);

			if (phones != null && phones.moveToNext())
			{
				DebugLogger.getInstance().log("cursor != null");
				// Concatenating with "" turns a null column value into the text "null".
				call.setName("" + phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));
				call.setNumber("" + phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
				// The photo is stored as the contact's photo URI, which loadPhoto hands to Glide
				// as is.
				final String uri = "content://com.android.contacts/contacts/" + contactId + "/photo";
				call.setPhotoPath(uri);
				call.setPrivateNumber(false);
				loadPhoto();
				updateViews();
				ScreenUtil.setLastCall(getActivity(), call.toJson());
			} else
			{
				// Reached when the contact has no phone row; the name is then taken from the
				// contacts table.
				loadContactByScan(contactId);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			if (phones != null && !phones.isClosed())
				phones.close();
		}
	}

	private void loadContactByScan(long id)
	{
		Cursor cursor = null;
		try
		{
			Uri contactUri = Uri.parse("content://com.android.contacts/contacts");
			cursor = getContext().getContentResolver().query(contactUri, null, null, null, null);
			while (cursor != null && cursor.moveToNext())
			{
				String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
				// Scans every contact and compares ids as strings; the first match ends the loop.
				if (contactId.equals(id + ""))
				{
					String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					// An empty display name leaves the call unchanged.
					if (TextUtils.isEmpty(name))
					{
						return;
					}
					call.setName("" + name);
					call.setNumber("");
					final String uri = "content://com.android.contacts/contacts/" + id + "/photo";
					call.setPhotoPath(uri);
					call.setPrivateNumber(false);
					loadPhoto();
					updateViews();
					ScreenUtil.setLastCall(getActivity(), call.toJson());
					break;
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		}
	}

	/**
	 * These values must match the case labels in onOptionsItemSelected, which use the literals 1
	 * and 2.
	 */
	private int lighthouseMenuId = 1;
	private int settingMenuId = 2;
	private AnimationDrawable lightAnimation;
	private Handler handler = new Handler();


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		if (callId == 0) {
			MenuItem lighthouseItem = menu.add(Menu.NONE, lighthouseMenuId, 0, "");
			lighthouseItem.setIcon(R.drawable.light_house);
			MenuItemCompat.setShowAsAction(lighthouseItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
			// The light_house drawable must be an AnimationDrawable, or this cast throws.
			// setOneShot(false) makes it loop.
			lightAnimation = (AnimationDrawable) lighthouseItem.getIcon();
			lightAnimation.setOneShot(false);
			// Starts the loop 500 ms later. onResume and onPause also post start and stop calls on
			// the same field.
			handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					if (lightAnimation != null) {
						lightAnimation.start();
					}
				}
			}, 500);

			MenuItem settingItem = menu.add(Menu.NONE, settingMenuId, 0, R.string.setting_title);
			settingItem.setIcon(R.drawable.ic_more_vert_white_24dp);
			MenuItemCompat.setShowAsAction(settingItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId()) {
			// 1 is lighthouseMenuId; 2 is settingMenuId, which opens SettingActivity under
			// settingRequest.
			case 1:
				MobVistaHelper.startWall(getActivity());
				AnalyticsTracker.trackEvent(getActivity(), "主界面", "点击灯塔", "");
				break;
			case 2:
				Intent intent = new Intent(getActivity(), SettingActivity.class);
				startActivityForResult(intent, settingRequest);
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}
}
