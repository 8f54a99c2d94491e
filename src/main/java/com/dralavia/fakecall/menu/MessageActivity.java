/*
 * Screen for scheduling a fake text message. It prefills from the row named by the "_id" extra, or
 * from the newest row. The user can pick a contact, choose receive or send, set alert options and
 * pick a delay. On send it stores a row through DBAdapter and schedules it with
 * MessageCustomBroadcast. delayIndex and sendTime are shared by loadMessage, the button handlers
 * and the send step. For the custom delay, sendTime is kept as already set, not recomputed.
 */
package com.dralavia.fakecall.menu;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.dralavia.fakecall.BaseActivity;
import com.dralavia.fakecall.MenuActivity;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.database.FakeCallDatabase;
import com.dralavia.fakecall.sql.DBAdapter;
import com.dralavia.fakecall.util.MessageCustomBroadcast;

import java.util.Calendar;

public class MessageActivity extends BaseActivity implements View.OnClickListener {

	private RadioButton receiveRadio;
	private RadioButton sendRadio;
	private CheckBox vibrateCheck;
	private CheckBox songsCheck;

	private Button contactsButton;
	private EditText nameEdit;
	private EditText numberEdit;
	private EditText contentEdit;

	private LinearLayout iconLayout;

	/**
	 * Scheduled time in epoch milliseconds. Delays 0–4 recompute it at send; index 5 keeps
	 * whatever value it already holds.
	 */
	long sendTime;
	/**
	 * Index matches delayIndex: 0 now, 1 15 s, 2 30 s, 3 60 s, 4 120 s, 5 customize.
	 */
	Button[] delayButtons = new Button[6];
	private final int defaultDelay = 0;
	private int delayIndex = defaultDelay;

	/**
	 * Zero means a new message; nonzero means an edit that replaces the schedule for this id.
	 */
	private long messageId;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.message_layout);
		contactsButton = (Button) findViewById(R.id.message_contacts);
		contactsButton.setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.message_name);
		numberEdit = (EditText) findViewById(R.id.message_number);
		contentEdit = (EditText) findViewById(R.id.message_content);
		receiveRadio = (RadioButton) findViewById(R.id.message_receive);
		receiveRadio.setOnClickListener(this);
		sendRadio = (RadioButton) findViewById(R.id.message_send);
		sendRadio.setOnClickListener(this);
		vibrateCheck = (CheckBox) findViewById(R.id.message_vibrate);
		songsCheck = (CheckBox) findViewById(R.id.message_songs);

		delayButtons[0] = (Button) findViewById(R.id.message_now);
		delayButtons[1] = (Button) findViewById(R.id.message_15s);
		delayButtons[2] = (Button) findViewById(R.id.message_30s);
		delayButtons[3] = (Button) findViewById(R.id.message_60s);
		delayButtons[4] = (Button) findViewById(R.id.message_120s);
		delayButtons[5] = (Button) findViewById(R.id.message_customize);

		for (int i = 0; i < delayButtons.length; i++) {
			delayButtons[i].setOnClickListener(this);
		}
		// Also the base for the custom picker's default time, which is two minutes after this
		// value.
		sendTime = System.currentTimeMillis();

		((Button) findViewById(R.id.message_send_message)).setOnClickListener(this);

		iconLayout = (LinearLayout) findViewById(R.id.message_icon_linear);
		populateIcons();

		messageId = this.getIntent().getLongExtra("_id", 0);
		if (messageId != 0) {
			loadMessage(messageId);
		} else {
			FakeCallDatabase helper = new FakeCallDatabase(this);
			SQLiteDatabase db = helper.getReadableDatabase();

			// An aggregate query returns one row even on an empty table, with a NULL value.
			// messageId stays 0 here, so sending after this prefill inserts a new row rather than
			// replacing one.
			Cursor cursor = db.rawQuery("select max(_id) from message_info", null);
			if (cursor.moveToNext()) {
				loadMessage(cursor.getInt(0));
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			if (db != null && db.isOpen()) {
				db.close();
			}
			helper.close();
		}

	}

	private void loadMessage(long id) {
		FakeCallDatabase helper = new FakeCallDatabase(this);
		SQLiteDatabase db = helper.getReadableDatabase();

		// The id is a long concatenated directly into the SQL, so no quoting is involved.
		Cursor cursor = db.rawQuery("select * from message_info where _id=" + id, null);
		if (cursor.moveToNext()) {
			// String concatenation turns a NULL column into the text "null" in the field.
			nameEdit.setText("" + cursor.getString(cursor.getColumnIndexOrThrow("name")));
			numberEdit.setText("" + cursor.getString(cursor.getColumnIndexOrThrow("phone")));
			contentEdit.setText("" + cursor.getString(cursor.getColumnIndexOrThrow("message")));
			int type = cursor.getInt(cursor.getColumnIndexOrThrow("send_or_receive"));
			// Type 2 is send; any other value is treated as receive. Send hides and clears the
			// alert options, so they save as 0.
			if (type == 2) {
				sendRadio.setChecked(true);
				receiveRadio.setChecked(false);
				vibrateCheck.setChecked(false);
				vibrateCheck.setVisibility(View.GONE);
				songsCheck.setChecked(false);
				songsCheck.setVisibility(View.GONE);
			} else {
				receiveRadio.setChecked(true);
				sendRadio.setChecked(false);
				vibrateCheck.setVisibility(View.VISIBLE);
				songsCheck.setVisibility(View.VISIBLE);
				int vibrate = cursor.getInt(cursor.getColumnIndexOrThrow("vibrate"));
				// The vibrate column packs both options: 1 vibrate, 2 sound, 3 both, 0 none. Other
				// values leave the boxes unchanged.
				switch (vibrate) {
				case 0:
					vibrateCheck.setChecked(false);
					songsCheck.setChecked(false);
					break;
				case 1:
					vibrateCheck.setChecked(true);
					songsCheck.setChecked(false);
					break;
				case 2:
					vibrateCheck.setChecked(false);
					songsCheck.setChecked(true);
					break;
				case 3:
					vibrateCheck.setChecked(true);
					songsCheck.setChecked(true);
					break;
				}
			}
			// temp1 holds "0"–"4" for preset delays, or the custom button's text. Any other
			// non-empty text selects custom and restores sendTime from start_date.
			String delay = cursor.getString(cursor.getColumnIndexOrThrow("temp1"));
			if (delay != null && !delay.equals("0") && !delay.equals("")) {
				if (delay.equals("1")) {
					delayIndex = 1;
					updateDelayButtons();
				} else if (delay.equals("2")) {
					delayIndex = 2;
					updateDelayButtons();
				} else if (delay.equals("3")) {
					delayIndex = 3;
					updateDelayButtons();
				} else if (delay.equals("4")) {
					delayIndex = 4;
					updateDelayButtons();
				} else {
					delayIndex = 5;
					sendTime = cursor.getLong(cursor.getColumnIndexOrThrow("start_date"));
					updateDelayButtons();
				}
			} else {
				delayIndex = 0;
				updateDelayButtons();
			}
		}
		// Cursor, database and helper are closed in that order once the row is read.
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		if (db != null && db.isOpen()) {
			db.close();
		}
		helper.close();
	}

	/**
	 * Rebuilds seven icon buttons and enlarges the one saved under "message" in the "rate"
	 * preferences (default 1). Each button's tag carries its index.
	 */
	final void populateIcons() {
		// Clearing first lets repeated calls rebuild the row instead of appending duplicates.
		iconLayout.removeAllViews();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		float scale = metrics.density;
		// Sizes are in density pixels. For example, density 2.0 gives 50 px small icons and 100 px
		// for the selected one.
		int miniSize = (int) (25 * scale);
		int bigSize = (int) (50 * scale);
		SharedPreferences settings = getSharedPreferences("rate", MODE_PRIVATE);
		int messageIndex = settings.getInt("message", 1);

		for (int i = 0; i < 7; i++) {
			Button iconButton = new Button(this);
			if (i == messageIndex) {
				iconButton.setLayoutParams(new ViewGroup.LayoutParams(bigSize, bigSize));
			} else {
				iconButton.setLayoutParams(new ViewGroup.LayoutParams(miniSize, miniSize));
			}
			// the seven message icons are consecutive drawable resources
			iconButton.setBackgroundResource(R.drawable.message_notifiaction_ico0 + i);
			iconButton.setTag(i);
			iconButton.setOnClickListener(new MessageIconClickListener(this));
			iconLayout.addView(iconButton);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.message_contacts:
			// Build.VERSION.SDK is the API level as a string. Levels above 4 pick from the newer
			// contacts provider; older ones use the legacy people URI. Request code 0 is matched
			// in onActivityResult.
			int sdkVersion = Integer.valueOf(Build.VERSION.SDK).intValue();
			if (sdkVersion > 4) {
				Intent intent = new Intent(Intent.ACTION_PICK, Uri.parse("content://com.android.contacts/contacts"));
				startActivityForResult(intent, 0);
			} else {
				Intent intent = new Intent(Intent.ACTION_PICK, Uri.parse("content://contacts/people/"));
				startActivityForResult(intent, 0);
			}
			break;
		case R.id.message_receive:
			vibrateCheck.setVisibility(View.VISIBLE);
			songsCheck.setVisibility(View.VISIBLE);
			break;
		case R.id.message_send:
			// Switching to send clears the alert boxes, so a hidden box can't keep a checked value
			// into the saved row.
			vibrateCheck.setChecked(false);
			vibrateCheck.setVisibility(View.GONE);
			songsCheck.setChecked(false);
			songsCheck.setVisibility(View.GONE);
			break;
		case R.id.message_now:
			delayIndex = 0;
			updateDelayButtons();
			break;
		case R.id.message_15s:
			delayIndex = 1;
			updateDelayButtons();
			break;
		case R.id.message_30s:
			delayIndex = 2;
			updateDelayButtons();
			break;
		case R.id.message_60s:
			delayIndex = 3;
			updateDelayButtons();
			break;
		case R.id.message_120s:
			delayIndex = 4;
			updateDelayButtons();
			break;
		case R.id.message_customize:
			delayIndex = 5;
			updateDelayButtons();
			Calendar c = Calendar.getInstance();
			// The picker starts two minutes after sendTime. TimePickerDialog only picks hour and
			// minute, so the date parts are passed to the listener separately.
			c.setTimeInMillis(sendTime + 1000 * 60 * 2);
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);
			new TimePickerDialog(this, new MessageTimeSetListener(this, year, month, day), c.get(Calendar.HOUR_OF_DAY),
					c.get(Calendar.MINUTE), true).show();
			break;
		case R.id.message_send_message:
			String name = nameEdit.getText().toString().trim();
			String number = numberEdit.getText().toString().trim();
			String content = contentEdit.getText().toString().trim();
			if (number.equals("")) {
				Toast.makeText(this, R.string.message_tip_null_phone, Toast.LENGTH_SHORT).show();
				return;
			}
			// Defaults to send (2) when neither radio is checked.
			int type = 2;
			if (receiveRadio.isChecked()) {
				type = 1;
			} else if (sendRadio.isChecked()) {
				type = 2;
			}

			// Later checks override earlier ones, which yields vibrate 1 plus sound 2 equals 3
			// when both are checked.
			int vibrate = 0;
			if (!vibrateCheck.isChecked() && !songsCheck.isChecked()) {
				vibrate = 0;
			}
			if (vibrateCheck.isChecked()) {
				vibrate = 1;
			}
			if (songsCheck.isChecked()) {
				vibrate = 2;
			}
			if (vibrateCheck.isChecked() && songsCheck.isChecked()) {
				vibrate = 3;
			}
			long now = System.currentTimeMillis();
			// Index 5 has no case, so a custom sendTime survives. For example, index 2 with now =
			// 1,000,000 gives 1,030,000.
			switch (delayIndex) {
			case 0:
				sendTime = now;
				break;
			case 1:
				sendTime = now + 1000 * 15;
				break;
			case 2:
				sendTime = now + 1000 * 30;
				break;
			case 3:
				sendTime = now + 1000 * 60;
				break;
			case 4:
				sendTime = now + 1000 * 60 * 2;
				break;
			}
			// Saved as temp1 in the form loadMessage parses back: the index digit, or the custom
			// button's text.
			String delay = delayIndex + "";
			if (delayIndex == 5) {
				delay = delayButtons[delayIndex].getText().toString().trim();
			}
			// Presets are never before now, so only a custom time can fail this check.
			if (sendTime < now) {
				Toast.makeText(this, R.string.newcall_checktime_passed_text, Toast.LENGTH_SHORT).show();
				return;
			} else {
				if (messageId != 0) {
					// Editing calls deleteMessage for the old id, then inserts a fresh row and
					// schedules it under the new id.
					DBAdapter store = new DBAdapter(this);
					MessageCustomBroadcast broadcast = new MessageCustomBroadcast(this);
					broadcast.deleteMessage(messageId);
					broadcast.addOneMessage(store.insertMessage(sendTime, name, number, content, type, vibrate, delay), sendTime, name, number, content, type, vibrate);
					finish();
				} else {
					DBAdapter store = new DBAdapter(this);
					long id = store.insertMessage(sendTime, name, number, content, type, vibrate, delay);
					new MessageCustomBroadcast(this).addOneMessage(id, sendTime, name, number, content, type, vibrate);
					// When the menu's tab host exists, this switches to tab 3 instead of closing.
					if (MenuActivity.tabHost != null) {
						MenuActivity.tabHost.setCurrentTab(3);
					} else {
						finish();
					}
				}
			}
			break;
		}
	}

	/**
	 * Resets every delay button to light blue, then highlights the selected one. delayIndex must
	 * stay within 0–5.
	 */
	private void updateDelayButtons() {
		for (int i = 0; i < delayButtons.length; i++) {
			delayButtons[i].setBackgroundResource(R.drawable.lightblue);
		}
		delayButtons[delayIndex].setBackgroundResource(R.drawable.blue);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			if (resultCode == Activity.RESULT_OK) {
				Uri uri = data.getData();
				String number = "";
				String name = "";
				int sdkVersion = Integer.valueOf(Build.VERSION.SDK).intValue();
				if (uri != null) {
					Cursor cursor = this.managedQuery(uri, null, null, null, null);
					// A null cursor breaks out of the switch and leaves both fields unchanged.
					if (cursor == null) {
						break;
					}
					if (cursor.moveToFirst()) {
						int contactId = cursor.getInt(cursor.getColumnIndex("_id"));
						name = cursor.getString(cursor.getColumnIndexOrThrow(android.provider.Contacts.PeopleColumns.DISPLAY_NAME));
						nameEdit.setText(name);
						// On API 3 or 4 the legacy row carries the number directly. Newer levels
						// query phone data by contact id and take the first number, or an empty
						// string if there is none.
						if (sdkVersion == 4 || sdkVersion == 3) {
							number = cursor.getString(cursor.getColumnIndexOrThrow(android.provider.Contacts.PhonesColumns.NUMBER));
						} else {
							Cursor cursor2 = this.getContentResolver().query(
									Uri.parse("content://com.android.contacts/data/phones"),
									null,
									ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "  = " + contactId, null,
									null);
							if (cursor2 != null && cursor2.moveToNext()) {
								number = cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							} else {
								number = "";
							}
							if (cursor2 != null) {
								cursor2.close();
							}
						}
						numberEdit.setText(number);
					}

				}
			}
			break;

		}
	}
}
