/*
 * Edits the extra options of a Call received in the "call" intent extra: private number, vibrate,
 * ringtone, repeat, call length, and an incoming/outgoing/missed radio group with a missed-call
 * notification box. Each tap changes the Call, then calls the matching update method to redraw
 * that row. The dialog helpers set a showing flag before opening and hand this activity to their
 * listener classes. Back or the toolbar home item copies the radio and checkbox state into the
 * Call and returns it with RESULT_OK under the same extra key.
 */
package com.dralavia.fakecall.menu;

import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralavia.fakecall.BaseActivity;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.obj.Call;
import com.dralavia.fakecall.util.ErrorReporter;

public class CallMoreSettingActivity extends BaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private RelativeLayout privateNumberLayout, ringtoneLayout, vibrateLayout,
			repeatLayout, durationLayout;

	private ImageView privateNumberIcon, vibrateIcon;

	private TextView privateNumberLabel, ringtoneText, vibrateText, repeatText,
			durationText;

	/**
	 * Index i stands for phone type i + 1: 0 incoming, 1 outgoing, 2 missed, as used by initViews
	 * and saveAndFinish.
	 */
	private RadioButton[] phoneTypeButtons = new RadioButton[3];

	private CheckBox notificationCheckBox;

	/**
	 * Package-visible, like the flags below, so other classes in this package that are given this
	 * activity can reach it.
	 */
	Call call;

	private final int initialValue = 0;

	/**
	 * Each flag is raised when its dialog opens and blocks a second open while true; nothing in
	 * this class lowers it.
	 */
	boolean inputDialogShowing = false;
	boolean durationDialogShowing = false;
	boolean repeatDialogShowing = false;

	@Override
	public void onStart() {
		super.onStart();

		ErrorReporter.logPageView(this, "New Call 页面");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.newcall_more_setting_layout);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

		toolbar.setTitle(getString(R.string.more_setting));

		toolbar.setTitleTextColor(getResources().getColor(R.color.white));
		setSupportActionBar(toolbar);

		// initViews reads this at once, so the launching intent has to carry a Call under this
		// key.
		call = (Call) getIntent().getSerializableExtra("call");

		initViews();
	}

	private void initViews() {
		privateNumberLayout = (RelativeLayout) findViewById(R.id.private_layout);
		privateNumberIcon = (ImageView) findViewById(R.id.private_icon);
		privateNumberLabel = (TextView) findViewById(R.id.private_text);

		ringtoneLayout = (RelativeLayout) findViewById(R.id.ring_layout);
		ringtoneText = (TextView) findViewById(R.id.ring);

		vibrateLayout = (RelativeLayout) findViewById(R.id.vibrate_layout);
		vibrateIcon = (ImageView) findViewById(R.id.vibrate_icon);
		vibrateText = (TextView) findViewById(R.id.vibrate_text);

		repeatLayout = (RelativeLayout) findViewById(R.id.repeat_layout);
		repeatText = (TextView) findViewById(R.id.repeat);

		durationLayout = (RelativeLayout) findViewById(R.id.talk_time_layout);
		durationText = (TextView) findViewById(R.id.talk_time);

		phoneTypeButtons[0] = (RadioButton) findViewById(R.id.new_call_incoming);
		phoneTypeButtons[1] = (RadioButton) findViewById(R.id.new_call_outgoing);
		phoneTypeButtons[2] = (RadioButton) findViewById(R.id.new_call_missed);

		// Listeners are attached before the initial setChecked near the end of this method, so
		// that call also runs onCheckedChanged.
		for (int i = 0; i < phoneTypeButtons.length; ++i) {
			phoneTypeButtons[i].setOnCheckedChangeListener(this);
		}

		notificationCheckBox = (CheckBox) findViewById(R.id.new_call_missed_notification);

		// Every row tap goes to onClick, which picks the action by view id.
		privateNumberLayout.setOnClickListener(this);
		ringtoneLayout.setOnClickListener(this);
		vibrateLayout.setOnClickListener(this);
		repeatLayout.setOnClickListener(this);
		durationLayout.setOnClickListener(this);

		// Draws each row from the Call as received, before the user changes anything.
		updatePrivateNumberView();
		updateRingtoneText();
		updateVibrateView();
		updateRepeatView();
		updateDurationView();

		// getPhoneType is 1-based: for example, type 3 checks index 2, the missed button.
		phoneTypeButtons[call.getPhoneType() - 1].setChecked(true);

		// Shows the notification box only when the missed type was preselected.
		if (phoneTypeButtons[2].isChecked()) {
			notificationCheckBox.setVisibility(View.VISIBLE);
		}

		notificationCheckBox.setChecked(call.isShowNotification());
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public String getPageTitle() {
		return "FakeCall更多设置页面";
	}

	@Override
	public void onClick(View v) {
		// The toggle cases flip one boolean on the Call and redraw only that row.
		switch (v.getId()) {

		case R.id.private_layout:
			ErrorReporter.logEvent(this, "New call页", "是否是私有号码",
					"点击私有号码按钮", null);
			call.setPrivateNumber(!call.isPrivateNumber());
			updatePrivateNumberView();
			break;

		case R.id.vibrate_layout:
			ErrorReporter.logEvent(this, "New call页", "是否震动",
					"点击是否震动按钮", null);
			call.setVibrate(!call.isVibrate());
			updateVibrateView();
			break;

		case R.id.ring_layout:
			ErrorReporter.logEvent(this, "New call页", "选择铃声",
					"点击铃声按钮", null);
			// Any failure while building or launching the picker is only printed, and the ring
			// path stays as it was.
			try {
				Intent ringIntent = new Intent(
						RingtoneManager.ACTION_RINGTONE_PICKER);
				ringIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE,
						RingtoneManager.TYPE_RINGTONE);
				Uri ringUri;
				ringIntent.putExtra(
						RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
				// The current ring path is passed so the picker opens with it preselected.
				ringUri = Uri.parse(call.getRingPath());
				ringIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
						ringUri);
				// Request code 0 is the case onActivityResult handles.
				startActivityForResult(
						Intent.createChooser(ringIntent,
								getString(R.string.ringsetup_ring_text)), 0);
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;

		case R.id.talk_time_layout:
			ErrorReporter.logEvent(this, "New call页", "选择通话时间",
					"点击通话时间按钮", null);
			showDurationDialog();
			break;

		case R.id.repeat_layout:
			ErrorReporter.logEvent(this, "New call页", "选择重复来电",
					"点击重复来电按钮", null);
			showRepeatDialog();
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Acts only when a button becomes checked. It clears all three radios, itself included,
		// then re-checks itself so they behave as one exclusive group, and the notification box
		// shows only for missed.
		if (buttonView.isChecked()) {

			for (int i = 0; i < phoneTypeButtons.length; ++i) {
				phoneTypeButtons[i].setChecked(false);
			}

			buttonView.setChecked(true);

			if (phoneTypeButtons[2].isChecked()) {
				notificationCheckBox.setVisibility(View.VISIBLE);
			} else {
				notificationCheckBox.setVisibility(View.GONE);
			}
		}
	}

	private void updatePrivateNumberView() {
		if (call.isPrivateNumber()) {
			privateNumberIcon.setImageResource(R.drawable.private_number_on);
			privateNumberLabel.setText(getString(R.string.on));
		} else {
			privateNumberIcon.setImageResource(R.drawable.private_number_off);
			privateNumberLabel.setText(getString(R.string.off));
		}
	}

	private void updateRingtoneText() {
		ringtoneText.setText(call.getRingtoneTitle(this));
	}

	private void updateVibrateView() {
		if (call.isVibrate()) {
			vibrateIcon.setImageResource(R.drawable.vibrate_on);
			vibrateText.setText(getString(R.string.on));
		} else {
			vibrateIcon.setImageResource(R.drawable.vibrate_off);
			vibrateText.setText(getString(R.string.off));
		}
	}

	final void updateRepeatView() {
		// Hidden only when both values are 0. For example, count 3 and interval 5 give "3 <times>
		// , 5 <minutes>"; an interval of 1 or less takes the singular unit word.
		if (call.getRepeatCount() == 0 && call.getRepeatInterval() == 0) {
			repeatText.setVisibility(View.GONE);
		} else {
			repeatText.setVisibility(View.VISIBLE);

			StringBuilder repeatTextBuilder = new StringBuilder();

			repeatTextBuilder
					.append(call.getRepeatCount())
					.append(" ")
					.append(getString(R.string.new_call_times))
					.append(" , ")
					.append(call.getRepeatInterval())
					.append(" ")
					.append(call.getRepeatInterval() > 1 ? getString(R.string.minutes)
							: getString(R.string.minute));
			repeatText.setText(repeatTextBuilder.toString());
		}

	}

	final void updateDurationView() {
		// A length of 0 hides the label; 30 shows "30 s".
		if (call.getLengthOfCall() == 0) {
			durationText.setVisibility(View.GONE);
		} else {
			durationText.setVisibility(View.VISIBLE);
			durationText.setText(call.getLengthOfCall() + " s");
		}
	}

	/**
	 * Offers four fixed lengths through CallDurationListener; the negative button is labelled for
	 * a custom value, and cancelling goes to DurationDialogCancelListener.
	 */
	private void showDurationDialog() {
		if (!durationDialogShowing) {
			durationDialogShowing = true;

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.new_call_length_of_call));

			String[] durations = new String[] { "15s", "30s", "60s", "120s" };

			builder.setItems(durations, new CallDurationListener(this));

			builder.setNegativeButton(getString(R.string.newcall_timedialog_custom_btn),
					new CustomCallTimeClickListener(this));

			builder.setOnCancelListener(new DurationDialogCancelListener(this));

			builder.show();
		}
	}

	private void showRepeatDialog() {
		if (!repeatDialogShowing) {
			repeatDialogShowing = true;

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.newcall_repeatdialog_title_text));

			// The four interval labels come from string resources; the picked index goes to
			// RepeatIntervalClickListener.
			String[] intervals = new String[] {
					getString(R.string.new_call_repeat_1),
					getString(R.string.new_call_repeat_2),
					getString(R.string.new_call_repeat_5),
					getString(R.string.new_call_repeat_10) };

			builder.setItems(intervals, new RepeatIntervalClickListener(this));

			builder.setNegativeButton(getString(R.string.newcall_repeatdialog_custom_btn),
					new CustomRepeatIntervalClickListener(this));

			builder.setOnCancelListener(new RepeatDialogCancelListener(this));

			builder.show();
		}
	}

	/**
	 * resId is also the title string id. Any other value leaves the title unset and the suffix as
	 * inflated.
	 */
	final void showInputDialog(int resId) {
		if (!inputDialogShowing) {
			inputDialogShowing = true;

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// The inflated layout supplies the number field and the unit label next to it.
			RelativeLayout inputContainer = (RelativeLayout) getLayoutInflater()
					.inflate(R.layout.newcall_repeatdialog_layout, null);
			EditText input = (EditText) inputContainer
					.findViewById(R.id.dialog_input);
			TextView suffix = (TextView) inputContainer
					.findViewById(R.id.dialog_text);
			switch (resId) {
			case R.string.new_call_length_of_call:
				builder.setTitle(getString(R.string.new_call_length_of_call));
				suffix.setText("s");
				break;
			case R.string.newcall_repeatdialog_title_text:
				builder.setTitle(getString(R.string.newcall_repeatdialog_title_text));
				suffix.setText(getString(R.string.minutes));
				break;
			default:
				break;
			}

			builder.setView(inputContainer);

			// The confirm listener gets the EditText and resId, so it can tell which setting the
			// typed value belongs to.
			builder.setPositiveButton(getString(R.string.newcall_repeatdialog_set_btn),
					new SettingInputConfirmClickListener(this, input, resId));

			builder.setNegativeButton(getString(R.string.newcall_repeatdialog_cancel_btn),
					new CallMoreSettingDismissListener(this));
			builder.setOnCancelListener(new InputDialogCancelListener(this));
			builder.show();
		}
	}

	/**
	 * No showing flag guards this dialog, unlike the others; -1 means no count starts selected.
	 */
	final void showRepeatCountDialog() {
		String[] repeatCounts = new String[] { "2 " + getString(R.string.new_call_times),
				"3 " + getString(R.string.new_call_times),
				"5 " + getString(R.string.new_call_times),
				"7 " + getString(R.string.new_call_times),
				"10 " + getString(R.string.new_call_times) };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.new_call_repeat_count));

		builder.setSingleChoiceItems(repeatCounts, -1,
				new RepeatCountClickListener(this));

		builder.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 0:
			// Handles only the ringtone picker's result. A cancel or missing data leaves the ring
			// path unchanged.
			if (resultCode == RESULT_OK && data != null) {
				Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);

				// A null picked URI, which the picker returns for its silent entry, stores the
				// silent label string. A URI that RingtoneManager cannot turn into a Ringtone
				// stores an empty path.
				if (uri == null) {
					call.setRingPath(getString(R.string.detailSilent));
				} else {
					Ringtone ringtone = RingtoneManager.getRingtone(this, uri);
					if (ringtone == null) {
						call.setRingPath("");
					} else {
						call.setRingPath(uri.toString());
					}
				}

				updateRingtoneText();
			}
			break;

		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			saveAndFinish();
			break;

		}
		// Returns true for every item, so no menu selection is passed on.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;

		// Back is consumed here so leaving by back always goes through saveAndFinish and returns
		// the edited Call.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			saveAndFinish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	private void saveAndFinish() {
		// Stores the 1-based type of the checked radio; if none is checked, the Call keeps its
		// previous type.
		for (int i = 0; i < phoneTypeButtons.length; ++i) {
			if (phoneTypeButtons[i].isChecked()) {
				call.setPhoneType(i + 1);
			}
		}

		// Reset first so the flag ends up true only for a missed call with the box ticked.
		call.setShowNotification(false);

		if (phoneTypeButtons[2].isChecked() && notificationCheckBox.isChecked()) {
			call.setShowNotification(true);
		}

		Intent data = new Intent();
		// Sent back under the same key it arrived with in onCreate.
		data.putExtra("call", call);

		setResult(RESULT_OK, data);
		finish();
	}
}
