/*
 * Schedules a fake incoming message: the user enters a name, number and text, picks a delay, and
 * on send the message is stored through DBAdapter and handed to MessageCustomBroadcast with its
 * trigger time. The three text fields are saved to SharedPreferences in onPause and restored in
 * onResume. The restore is skipped right after a contact has been picked, so the picked values are
 * not overwritten. The name and number fields can be filled from the system contact picker via
 * onActivityResult, or by the static lookupContact, which the item-click listeners attached in
 * onCreate can call with the activity.
 */
package com.dralavia.fakecall.menu;

import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dralavia.fakecall.BaseActivity;
import com.dralavia.fakecall.MenuActivity;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.adapter.ContactAdapter;
import com.dralavia.fakecall.sql.DBAdapter;
import com.dralavia.fakecall.util.CommonUtils;
import com.dralavia.fakecall.util.MessageCustomBroadcast;
import com.dralavia.fakecall.util.GoogleAnalyticsUtils;

import java.util.Calendar;

/**
 * The delay choice lives in selectedDelay and scheduledTime; the click handler writes them and
 * updateDelayButtons mirrors selectedDelay onto the four delay views.
 */
public class QuickMessageActivity extends BaseActivity implements View.OnClickListener {
    private ImageView contactsButton;
    /**
     * Slots 0 to 2 are the 15, 30 and 60 second buttons and slot 3 is the custom-time button.
     */
    private RelativeLayout[] delayLayouts = new RelativeLayout[4];
    /**
     * -1 means no delay chosen and blocks sending; 15, 30 and 60 are seconds; 0 is the value
     * updateDelayButtons maps to the custom slot. It is package-visible, so helper classes in this
     * package can set it.
     */
    int selectedDelay = -1;
    private EditText contentView;
    AutoCompleteTextView nameView;
    AutoCompleteTextView numberView;
    /**
     * Set for any result of the contact picker and cleared in onPause; while true, onResume leaves
     * the fields as they are.
     */
    private boolean fromPicker = false;
    private final int defaultDelay = 0;
    private LinearLayout adLayout;
    /**
     * Guards the custom-time click so that a second time picker is not opened while this flag is
     * still set.
     */
    boolean customPickerOpen = false;
    TextView customTimeText;
    /**
     * Absolute trigger time in epoch milliseconds. The send handler recomputes it only for 15, 30
     * or 60; for 0 it is used as already set.
     */
    long scheduledTime;

    @Override
    public void onStart() {
        super.onStart();
        // Reports a screen view each time the activity becomes visible, not only on first
        // creation.
        GoogleAnalyticsUtils.trackScreen(this, "Quick Call页面");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_message_layout);
        getSupportActionBar().setTitle(getString(R.string.quick_msg));
        adLayout = (LinearLayout) findViewById(R.id.ad_layout);
        contactsButton = (ImageView) findViewById(R.id.message_contacts);
        contactsButton.setOnClickListener(this);
        nameView = (AutoCompleteTextView) findViewById(R.id.message_name);
        nameView.setAdapter(new ContactAdapter(this, android.R.layout.simple_dropdown_item_1line));
        numberView = (AutoCompleteTextView) findViewById(R.id.message_number);
        contentView = (EditText) findViewById(R.id.message_content);
        // If the font asset cannot be loaded, the error is reported and the fields keep the
        // default typeface; the screen still works.
        try {
            Typeface typeface = Typeface.createFromAsset(getAssets(),
                    "micross.ttf");
            nameView.setTypeface(typeface);
            numberView.setTypeface(typeface);
            contentView.setTypeface(typeface);
        } catch (Exception e) {
            GoogleAnalyticsUtils.trackError(this, "QuickMessageActivity/typeFace");
            e.printStackTrace();
        }
        // The order here fixes the indices that updateDelayButtons highlights.
        delayLayouts[0] = (RelativeLayout) findViewById(R.id.quick_call_15);
        delayLayouts[1] = (RelativeLayout) findViewById(R.id.quick_call_30);
        delayLayouts[2] = (RelativeLayout) findViewById(R.id.quick_call_60);
        delayLayouts[3] = (RelativeLayout) findViewById(R.id.quick_call_custom);
        for (int i = 0; i < delayLayouts.length; i++) {
            delayLayouts[i].setOnClickListener(this);
        }

        customTimeText = (TextView) findViewById(R.id.quick_call_custom_text);
        Button sendMessageButton = (Button) findViewById(R.id.message_send_message);
        sendMessageButton.setOnClickListener(this);
        nameView.setOnItemClickListener(new NameItemClickListener(this));
        numberView.setOnItemClickListener(new NumberItemClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so a just-picked contact has already set this
        // flag and must not be replaced by the older saved draft.
        if (!fromPicker) {
            SharedPreferences preferences = getSharedPreferences(
                    CommonUtils.getPreferencesName(), MODE_PRIVATE);
            // An empty default means a first launch shows blank fields.
            String name = preferences.getString("name", "");
            String phone = preferences.getString("phone", "");
            String message = preferences.getString("message", "");
            nameView.setText(name);
            numberView.setText(phone);
            contentView.setText(message);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag here makes the next onResume restore again, unless another picker
        // result sets it in between.
        fromPicker = false;
        SharedPreferences preferences = getSharedPreferences(
                CommonUtils.getPreferencesName(), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Text is trimmed before saving, so leading and trailing spaces are not restored. The
        // draft is written before the contact picker opens, which is why onResume can restore it
        // after a canceled pick.
        editor.putString("name", nameView.getText().toString().trim() + "");
        editor.putString("phone", numberView.getText().toString().trim() + "");
        editor.putString("message", contentView.getText().toString().trim()
                + "");
        // commit writes synchronously, so the draft is on disk before the activity can be stopped.
        editor.commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.message_contacts:
                GoogleAnalyticsUtils.trackEvent(this, "选择联系人", "点击选择联系人按钮");
                try {
                    // Build.VERSION.SDK is the API level as a string. Above level 4 the newer
                    // contacts provider is used; otherwise the older people provider is used. The
                    // request code 0 must match the case in onActivityResult.
                    int sdkInt = Integer.valueOf(Build.VERSION.SDK);
                    if (sdkInt > 4) {
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                Uri.parse("content://com.android.contacts/contacts"));
                        startActivityForResult(intent, 0);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                Uri.parse("content://contacts/people/"));
                        startActivityForResult(intent, 0);
                    }
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.no_found_contacts_app,
                            Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.message_send_message:
                CommonUtils.hideKeyboard(this, nameView);
                GoogleAnalyticsUtils.trackEvent(this, "保存", "点击保存按钮");
                String nameString = nameView.getText().toString().trim() + "";
                String numberString = numberView.getText().toString().trim() + "";
                String contentString = contentView.getText().toString().trim() + "";
                // An empty number after trimming stops the send with a toast. An empty name or
                // text is allowed.
                if (numberString != null && !numberString.equals("")) {
                    long now = System.currentTimeMillis();
                    // Example: with 30 selected and now = 1,000,000 ms, scheduledTime becomes
                    // 1,030,000. Case 0 leaves the value set earlier for the custom time.
                    switch (selectedDelay) {
                        case 15:
                            scheduledTime = now + 15000L;
                            break;
                        case 30:
                            scheduledTime = now + 30000L;
                            break;
                        case 60:
                            scheduledTime = now + 60000L;
                            break;
                        case 0:
                            break;
                    }
                    // -1 is the initial value, so the user must tap a delay button before anything
                    // is stored.
                    if (selectedDelay == -1) {
                        Toast.makeText(this,
                                R.string.quickcall_checktime_null_text,
                                Toast.LENGTH_LONG).show();
                    } else {

                        DBAdapter store = new DBAdapter(this);
                        Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        Ringtone ringtone = RingtoneManager.getRingtone(this, ringtoneUri);
                        String ringtoneString = ringtoneUri != null && ringtone != null ? ringtoneUri.toString() : "";
                        // The row id returned by the database is passed on to the broadcast
                        // helper, so the scheduled alarm and the stored row share one id. The
                        // delay is stored as text, for example "30", or "0" for a custom time.
                        long id = store.insertMessage(scheduledTime, nameString, numberString, contentString, 1, 1, selectedDelay + "");
                        new MessageCustomBroadcast(this).addOneMessage(id, scheduledTime, nameString, numberString, contentString, 1, 1);
                        Toast.makeText(this, R.string.message_have_placed,
                                Toast.LENGTH_LONG).show();

                        // Inside the tabbed menu this switches to tab 3 (schedule); opened on its own, the
                        // activity just closes.
                        if (MenuActivity.tabHost != null) {
                            // Tab index 3 depends on the tab order set up by MenuActivity.
                            MenuActivity.tabHost.setCurrentTab(3);
                        } else {
                            finish();
                        }

                    }
                } else {
                    Toast.makeText(this, R.string.message_tip_null_phone,
                            Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.quick_call_15:
                GoogleAnalyticsUtils.trackEvent(this, "选择15秒", "点击15秒按钮");
                // Each delay button only records its choice and repaints; nothing is scheduled
                // until send is pressed.
                selectedDelay = 15;
                updateDelayButtons();
                break;
            case R.id.quick_call_30:
                GoogleAnalyticsUtils.trackEvent(this, "选择30秒", "点击30秒按钮");
                selectedDelay = 30;
                updateDelayButtons();
                break;
            case R.id.quick_call_60:
                GoogleAnalyticsUtils.trackEvent(this, "选择60秒", "点击60秒按钮");
                selectedDelay = 60;
                updateDelayButtons();
                break;
            case R.id.quick_call_custom:
                GoogleAnalyticsUtils.trackEvent(this, "自定义时间", "点击自定义按钮");
                if (!customPickerOpen) {
                    customPickerOpen = true;
                    Calendar calendar = Calendar.getInstance();
                    // The picker opens at now plus two minutes, using the same calendar that is
                    // given to the set listener. A picked time before the current hour and minute
                    // still falls on this calendar's date.
                    calendar.setTimeInMillis(System.currentTimeMillis() + 2 * 60 * 1000L);
                    TimePickerDialog dialog = new TimePickerDialog(QuickMessageActivity.this,
                            new CustomTimeSetListener(QuickMessageActivity.this, calendar),
                            calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                    // The dismiss listener receives the activity, which gives it access to the
                    // package-visible picker state.
                    dialog.setOnDismissListener(new CustomTimeDismissListener(QuickMessageActivity.this));
                    dialog.show();
                }
                break;
        }
    }

    /**
     * Every view is reset to the plain background first, so at most one is highlighted. Any value
     * other than 15, 30, 60 or 0, including -1, leaves all four unhighlighted.
     */
    final void updateDelayButtons() {
        for (int i = 0; i < delayLayouts.length; i++) {
            delayLayouts[i].setBackgroundResource(R.drawable.main_color);
        }
        switch (selectedDelay) {
            case 15:
                delayLayouts[0]
                        .setBackgroundResource(R.drawable.main_color_on);
                break;
            case 30:
                delayLayouts[1]
                        .setBackgroundResource(R.drawable.main_color_on);
                break;
            case 60:
                delayLayouts[2]
                        .setBackgroundResource(R.drawable.main_color_on);
                break;
            case 0:
                delayLayouts[3]
                        .setBackgroundResource(R.drawable.main_color_on);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is set before the result code is checked, so a canceled pick also stops onResume
        // from restoring the saved draft.
        fromPicker = true;
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) { // 选择联系人界面
                    int sdkInt = Integer.valueOf(Build.VERSION.SDK);
                    // The picker returns the URI of one contact row; the cursor is read only at
                    // its first row.
                    Uri result = data.getData();
                    if (result != null) {
                        // managedQuery ties the cursor's lifetime to the activity, which is why
                        // this cursor is not closed here, unlike the phones cursor below.
                        Cursor cursor = managedQuery(result, null, null, null,
                                null);
                        if (cursor != null && cursor.moveToFirst()) {
                            int id = cursor.getInt(cursor
                                    .getColumnIndex("_id"));
                            String name = cursor
                                    .getString(cursor
                                            .getColumnIndexOrThrow("display_name"));
                            nameView.setText(name);
                            String number;
                            // On API levels 3 and 4 the old people row carries the number itself.
                            // On later levels the number is in a separate data table keyed by
                            // contact id.
                            if (sdkInt == 4 || sdkInt == 3) {
                                number = cursor
                                        .getString(cursor
                                                .getColumnIndexOrThrow("number"));
                            } else {
                                Cursor phones = getContentResolver().query(
                                        Uri.parse("content://com.android.contacts/data/phones"),
                                        null,
                                        "contact_id" + "  = " + id, null, null);
                                // Only the first phone row is used; a contact with no phone sets
                                // the number field to an empty string while the name is still
                                // filled in.
                                if (phones != null && phones.moveToNext()) {
                                    number = phones
                                            .getString(phones
                                                    .getColumnIndex("data1"));
                                } else {
                                    number = "";
                                }
                                if (phones != null) {
                                    phones.close();
                                }
                            }
                            numberView.setText(number);
                        }
                    }
                }
                break;
        }
    }

    // Fills in the missing name or number for the given text from the contacts; lookup errors are ignored.
    static void lookupContact(QuickMessageActivity activity, String text) {
        ContentResolver resolver = activity.getContentResolver();
        // On API level 4 the legacy people table is queried with one exact-match selection. The
        // first projection column is whichever field the text does not supply.
        if (Integer.valueOf(Build.VERSION.SDK) == 4) {
            String[] projection = new String[2];
            String selection;
            // The text counts as a number if it is digits with up to three single hyphens
            // anywhere, for example "555-12-34". "Anna" or "+1 555" counts as a name. An empty
            // string also matches and is treated as a number.
            if (text.matches("\\d*[-]?\\d*[-]?\\d*[-]?\\d*")) {
                projection[0] = "name";
                selection = "number=?";
            } else {
                projection[0] = "number";
                selection = "name=?";
            }
            projection[1] = "_id";
            Cursor cursor = null;
            try {
                cursor = resolver.query(Uri.parse("content://contacts/people"), projection, selection,
                        new String[]{text}, null);
                if (cursor != null && cursor.moveToNext()) {
                    // The same test as above decides which column to read, so the text goes back
                    // into the field it came from and the looked-up value fills the other one.
                    if (text.matches("\\d*[-]?\\d*[-]?\\d*[-]?\\d*")) {
                        activity.nameView.setText(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                        activity.numberView.setText(text);
                    } else {
                        activity.nameView.setText(text);
                        activity.numberView.setText(cursor.getString(cursor.getColumnIndexOrThrow("number")));
                    }
                }
            } catch (Exception e) {
                // ignored
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (text.matches("\\d*[-]?\\d*[-]?\\d*[-]?\\d*")) {
            Cursor phones = null;
            try {
                // Matching on data1 is exact, so "5551234" does not find a contact stored as
                // "555-1234".
                phones = resolver.query(Uri.parse("content://com.android.contacts/data/phones"),
                        new String[]{"contact_id"}, "data1 = ?", new String[]{text}, null);
                if (phones != null && phones.moveToNext()) {
                    Cursor contacts = null;
                    try {
                        // Two queries are needed: the phones table gives the owning contact id,
                        // and the contacts table gives its display name.
                        long contactId = phones.getInt(phones.getColumnIndex("contact_id"));
                        contacts = resolver.query(Uri.parse("content://com.android.contacts/contacts"),
                                new String[]{"display_name"}, "_id = " + contactId, null, null);
                        if (contacts != null && contacts.moveToNext()) {
                            activity.nameView.setText(contacts.getString(contacts.getColumnIndexOrThrow("display_name")));
                            activity.numberView.setText(text);
                        }
                    } catch (Exception e) {
                        // ignored
                    } finally {
                        if (contacts != null) {
                            contacts.close();
                        }
                    }
                }
            } catch (Exception e) {
                // ignored
            } finally {
                if (phones != null) {
                    phones.close();
                }
            }
        } else {
            Cursor contacts = null;
            try {
                // Names must match display_name exactly. When several contacts share a name, the
                // first one returned supplies the number.
                contacts = resolver.query(Uri.parse("content://com.android.contacts/contacts"),
                        new String[]{"_id"}, "display_name = ?", new String[]{text}, null);
                if (contacts != null && contacts.moveToNext()) {
                    long contactId = contacts.getInt(contacts.getColumnIndex("_id"));
                    Cursor phones = null;
                    try {
                        phones = resolver.query(Uri.parse("content://com.android.contacts/data/phones"),
                                new String[]{"data1"}, "contact_id = " + contactId, null, null);
                        if (phones != null && phones.moveToNext()) {
                            // Both fields are set only when the contact has at least one phone
                            // row; a contact without a number leaves the fields untouched.
                            activity.nameView.setText(text);
                            activity.numberView.setText(phones.getString(phones.getColumnIndexOrThrow("data1")));
                        }
                    } catch (Exception e) {
                        // ignored
                    } finally {
                        if (phones != null) {
                            phones.close();
                        }
                    }
                }
            } catch (Exception e) {
                // ignored
            } finally {
                // Each cursor is closed in its own finally block, so a failure in the inner phone
                // query still releases the outer contacts cursor.
                if (contacts != null) {
                    contacts.close();
                }
            }
        }
    }
}
