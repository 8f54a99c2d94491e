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
import com.dralavia.fakecall.obj.Call;
import com.dralavia.fakecall.util.ErrorReporter;

/**
 * Edits the Call passed in the "call" extra. On back or home it returns the Call as RESULT_OK
 * under the same key.
 */
public class CallMoreSettingActivity extends BaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private RelativeLayout privateNumberLayout, ringtoneLayout, vibrateLayout,
			repeatLayout, durationLayout;

	private ImageView privateNumberIcon, vibrateIcon;

	private TextView privateNumberLabel, ringtoneText, vibrateText, repeatText,
			durationText;

	/**
	 * These radio buttons are kept exclusive by hand in onCheckedChanged. Array index i is stored
	 * as phone type i + 1.
	 */
	private RadioButton[] phoneTypeButtons = new RadioButton[3];

	private CheckBox notificationCheckBox;

	Call call;

	private final int initialValue = 0;

	/**
	 * While a flag is set, a second copy of its dialog cannot be opened.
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

		setContentView(2130903112);

		Toolbar toolbar = (Toolbar) findViewById(2131558506);

		toolbar.setTitle(getString(2131099801));

		toolbar.setTitleTextColor(getResources().getColor(2131492992));
		setSupportActionBar(toolbar);

		// call must be present, because initViews dereferences it straight away.
		call = (Call) getIntent().getSerializableExtra("call");

		initViews();
	}

	private void initViews() {
		privateNumberLayout = (RelativeLayout) findViewById(2131558762);
		privateNumberIcon = (ImageView) findViewById(2131558763);
		privateNumberLabel = (TextView) findViewById(2131558764);

		ringtoneLayout = (RelativeLayout) findViewById(2131558768);
		ringtoneText = (TextView) findViewById(2131558771);

		vibrateLayout = (RelativeLayout) findViewById(2131558765);
		vibrateIcon = (ImageView) findViewById(2131558766);
		vibrateText = (TextView) findViewById(2131558767);

		repeatLayout = (RelativeLayout) findViewById(2131558772);
		repeatText = (TextView) findViewById(2131558775);

		durationLayout = (RelativeLayout) findViewById(2131558776);
		durationText = (TextView) findViewById(2131558779);

		// Array order, not id order, defines the phone type that gets saved.
		phoneTypeButtons[0] = (RadioButton) findViewById(2131558780);
		phoneTypeButtons[1] = (RadioButton) findViewById(2131558782);
		phoneTypeButtons[2] = (RadioButton) findViewById(2131558781);

		for (int i = 0; i < phoneTypeButtons.length; ++i) {
			phoneTypeButtons[i].setOnCheckedChangeListener(this);
		}

		notificationCheckBox = (CheckBox) findViewById(2131558783);

		privateNumberLayout.setOnClickListener(this);
		ringtoneLayout.setOnClickListener(this);
		vibrateLayout.setOnClickListener(this);
		repeatLayout.setOnClickListener(this);
		durationLayout.setOnClickListener(this);

		// Each view is filled in from call, so call must already be set.
		updatePrivateNumberView();
		updateRingtoneText();
		updateVibrateView();
		updateRepeatView();
		updateDurationView();

		// getPhoneType must be 1 to 3, or this index is out of range. The listeners are attached
		// above, so onCheckedChanged also runs for this check.
		phoneTypeButtons[call.getPhoneType() - 1].setChecked(true);

		if (phoneTypeButtons[2].isChecked()) {
			notificationCheckBox.setVisibility(View.VISIBLE);
		}

		// The notification setting is only kept when the third button is chosen; see
		// saveAndFinish.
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
		switch (v.getId()) {

		case 2131558762:
			ErrorReporter.logEvent(this, "New call页", "是否是私有号码",
					"点击私有号码按钮", null);
			call.setPrivateNumber(!call.isPrivateNumber());
			updatePrivateNumberView();
			break;

		case 2131558765:
			ErrorReporter.logEvent(this, "New call页", "是否震动",
					"点击是否震动按钮", null);
			call.setVibrate(!call.isVibrate());
			updateVibrateView();
			break;

		case 2131558768:
			ErrorReporter.logEvent(this, "New call页", "选择铃声",
					"点击铃声按钮", null);
			// Any failure here, such as a null ring path or no picker app, is only logged and
			// nothing changes.
			try {
				Intent ringIntent = new Intent(
						RingtoneManager.ACTION_RINGTONE_PICKER);
				ringIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE,
						RingtoneManager.TYPE_RINGTONE);
				Uri ringUri;
				// Because the silent entry is offered, the picker can return no uri;
				// onActivityResult handles that case.
				ringIntent.putExtra(
						RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
				ringUri = Uri.parse(call.getRingPath());
				ringIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
						ringUri);
				// Request code 0 must match the case in onActivityResult.
				startActivityForResult(
						Intent.createChooser(ringIntent,
								getString(2131099859)), 0);
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;

		case 2131558776:
			ErrorReporter.logEvent(this, "New call页", "选择通话时间",
					"点击通话时间按钮", null);
			showDurationDialog();
			break;

		case 2131558772:
			ErrorReporter.logEvent(this, "New call页", "选择重复来电",
					"点击重复来电按钮", null);
			showRepeatDialog();
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only a newly checked button does any work. Unchecking the others re-enters here with
		// unchecked buttons, which returns at once. CompoundButton does not notify a button again
		// from inside its own callback, so re-checking buttonView does not recurse.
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
			privateNumberIcon.setImageResource(2130837894);
			privateNumberLabel.setText(getString(2131099837));
		} else {
			privateNumberIcon.setImageResource(2130837893);
			privateNumberLabel.setText(getString(2131099836));
		}
	}

	private void updateRingtoneText() {
		ringtoneText.setText(call.getRingtoneTitle(this));
	}

	private void updateVibrateView() {
		if (call.isVibrate()) {
			vibrateIcon.setImageResource(2130837904);
			vibrateText.setText(getString(2131099837));
		} else {
			vibrateIcon.setImageResource(2130837903);
			vibrateText.setText(getString(2131099836));
		}
	}

	final void updateRepeatView() {
		// The summary line is hidden only when both the count and the interval are zero.
		// Otherwise, count 3 and interval 5 reads "3 <label> , 5 <label>", with the second label
		// chosen for intervals above 1.
		if (call.getRepeatCount() == 0 && call.getRepeatInterval() == 0) {
			repeatText.setVisibility(View.GONE);
		} else {
			repeatText.setVisibility(View.VISIBLE);

			StringBuilder repeatTextBuilder = new StringBuilder();

			repeatTextBuilder
					.append(call.getRepeatCount())
					.append(" ")
					.append(getString(2131099815))
					.append(" , ")
					.append(call.getRepeatInterval())
					.append(" ")
					.append(call.getRepeatInterval() > 1 ? getString(2131099793)
							: getString(2131099791));
			repeatText.setText(repeatTextBuilder.toString());
		}

	}

	final void updateDurationView() {
		// A length of 0 hides the text; a length of 30 shows "30 s".
		if (call.getLengthOfCall() == 0) {
			durationText.setVisibility(View.GONE);
		} else {
			durationText.setVisibility(View.VISIBLE);
			durationText.setText(call.getLengthOfCall() + " s");
		}
	}

	private void showDurationDialog() {
		// durationDialogShowing stays true after show(); nothing in this method clears it.
		if (!durationDialogShowing) {
			durationDialogShowing = true;

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(2131099802));

			// The item listener receives the position of the chosen entry, so this order matters.
			String[] durations = new String[] { "15s", "30s", "60s", "120s" };

			builder.setItems(durations, new CallDurationListener(this));

			builder.setNegativeButton(getString(2131099829),
					new CustomCallTimeClickListener(this));

			builder.setOnCancelListener(new DurationDialogCancelListener(this));

			builder.show();
		}
	}

	private void showRepeatDialog() {
		if (!repeatDialogShowing) {
			repeatDialogShowing = true;

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(2131099826));

			String[] intervals = new String[] {
					getString(2131099806),
					getString(2131099808),
					getString(2131099809),
					getString(2131099807) };

			builder.setItems(intervals, new RepeatIntervalClickListener(this));

			builder.setNegativeButton(getString(2131099824),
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
			RelativeLayout inputContainer = (RelativeLayout) getLayoutInflater()
					.inflate(2130903113, null);
			EditText input = (EditText) inputContainer
					.findViewById(2131558785);
			TextView suffix = (TextView) inputContainer
					.findViewById(2131558784);
			switch (resId) {
			case 2131099802:
				builder.setTitle(getString(2131099802));
				suffix.setText("s");
				break;
			case 2131099826:
				builder.setTitle(getString(2131099826));
				suffix.setText(getString(2131099793));
				break;
			default:
				break;
			}

			builder.setView(inputContainer);

			builder.setPositiveButton(getString(2131099825),
					new SettingInputConfirmClickListener(this, input, resId));

			builder.setNegativeButton(getString(2131099823),
					new CallMoreSettingDismissListener(this));
			builder.setOnCancelListener(new InputDialogCancelListener(this));
			builder.show();
		}
	}

	/**
	 * There is no showing flag here, so each call opens a new dialog. Passing -1 preselects no
	 * item.
	 */
	final void showRepeatCountDialog() {
		String[] repeatCounts = new String[] { "2 " + getString(2131099815),
				"3 " + getString(2131099815),
				"5 " + getString(2131099815),
				"7 " + getString(2131099815),
				"10 " + getString(2131099815) };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(2131099810));

		builder.setSingleChoiceItems(repeatCounts, -1,
				new RepeatCountClickListener(this));

		builder.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 0:
			// A cancelled picker or missing data leaves the ring path unchanged.
			if (resultCode == RESULT_OK && data != null) {
				Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);

				// No uri, as when silent is picked, stores a string resource as the path.
				if (uri == null) {
					call.setRingPath(getString(2131099742));
				} else {
					Ringtone ringtone = RingtoneManager.getRingtone(this, uri);
					// A uri that RingtoneManager cannot resolve is stored as an empty path.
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

		// Home saves just like back. Every item returns true, so no selection falls through to
		// default handling.
		switch (item.getItemId()) {
		case android.R.id.home:
			saveAndFinish();
			break;

		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;

		// Back is consumed entirely: it saves and finishes instead of taking the default action.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			saveAndFinish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	private void saveAndFinish() {
		// The last checked button wins. If none is checked, the phone type stays as it was.
		for (int i = 0; i < phoneTypeButtons.length; ++i) {
			if (phoneTypeButtons[i].isChecked()) {
				call.setPhoneType(i + 1);
			}
		}

		// The setting is reset first, so a checked box counts only while the third button is
		// chosen.
		call.setShowNotification(false);

		if (phoneTypeButtons[2].isChecked() && notificationCheckBox.isChecked()) {
			call.setShowNotification(true);
		}

		Intent data = new Intent();
		data.putExtra("call", call);

		setResult(RESULT_OK, data);
		finish();
	}
}
