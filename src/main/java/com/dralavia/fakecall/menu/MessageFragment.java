/*
 * Edits a single fake text message (contact, number, body, attachment, type and send time) and
 * writes it into the device's SMS/MMS store when Done is tapped. The message being edited lives in
 * the message field and is loaded in onCreateView, either from the database by the "_id" intent
 * extra or, when that extra is 0, from the last-message JSON kept by AppUtils. onPause writes the
 * inputs back into that JSON, and onResume reloads it for new messages, so edits survive trips out
 * to pickers, dialogs and the camera. Results from those activities come back through
 * onActivityResult, which routes to fillContact or attachFile; these update message, refresh the
 * view and save the JSON again. On KitKat and later, saving is a round trip: the app asks to
 * become the default SMS app, writes the message in saveMessage, then asks to hand the default
 * back to the package it stored beforehand.
 */
package com.dralavia.fakecall.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;
import android.provider.Telephony;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.dralavia.fakecall.BaseActivity;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.adapter.ContactAdapter;
import com.dralavia.fakecall.ads.SmsEditFullScreenAd;
import com.dralavia.fakecall.ads.SmsPageFullScreenAd;
import com.dralavia.fakecall.database.DBAUtils;
import com.dralavia.fakecall.mms.MessageInserter;
import com.dralavia.fakecall.obj.Msg;
import com.dralavia.fakecall.util.AppUtils;
import com.dralavia.fakecall.util.DateFormatter;
import com.dralavia.fakecall.util.ErrorReporter;

import java.io.File;
import java.util.Calendar;

public class MessageFragment extends Fragment implements View.OnClickListener {
    /**
     * Kept in package-visible fields rather than locals so the recorder and its output file
     * outlive startRecording and can be reached by the dialog listener classes, which receive this
     * fragment.
     */
    MediaRecorder recorder;
    File recordingFile;

    private ImageView avatarView;
    AutoCompleteTextView nameInput;
    private EditText numberInput;
    private EditText contentInput;
    private EditText attachmentInput;
    private RelativeLayout attachmentLayout;
    private TextView attachmentNameView;
    TextView timeView;
    TextView typeLabelView;

    /**
     * 0 means a new message that is backed only by the last-message JSON. Any other value is the
     * database row being edited, and that row is deleted and re-inserted on save.
     */
    private long messageId;
    /**
     * Package-visible so the listener classes built with this fragment can read and change the
     * message being edited.
     */
    Msg message;
    private ContactAdapter nameAdapter;

    /**
     * Indexed by message type minus one: type 1 is inbox and type 6 is queued. Callers keep the
     * type within 1..6.
     */
    private String[] typeLabels = new String[6];

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. The
     * package-visible ones are also available to other classes in the package, such as the
     * attachment option listener. TYPE_NONE and TYPE_ATTACHMENT are not request codes but the two
     * display states chosen in refreshAttachmentView.
     */
    private final int REQUEST_PICK_CONTACT = 0;
    private final int TYPE_ATTACHMENT = 1;
    private final int TYPE_NONE = 0;
    final int REQUEST_PICK_IMAGE = 2;
    final int REQUEST_PICK_VIDEO = 3;
    final int REQUEST_PICK_AUDIO = 4;
    final int REQUEST_TAKE_PHOTO = 5;
    private final int REQUEST_CHANGE_SMS = 8;

    /**
     * Stores the page number in the arguments under "index". The editor's content comes from the
     * host activity's intent, not from this argument.
     */
    public static MessageFragment newInstance(int page) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putInt("index", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_message_edit, null);

        // Every tappable view is routed to this fragment's onClick, which switches on the view id.
        avatarView = (ImageView) view.findViewById(R.id.avatar);
        avatarView.setOnClickListener(this);
        nameInput = (AutoCompleteTextView) view.findViewById(R.id.name_input);
        // The contact suggestion adapter is created here but is attached only when the name field
        // is tapped (see onClick). A suggestion picked from it goes to ContactItemClickListener.
        nameAdapter = new ContactAdapter(getActivity(), android.R.layout.simple_dropdown_item_1line);
        nameInput.setOnItemClickListener(new ContactItemClickListener(MessageFragment.this));
        nameInput.setOnClickListener(this);
        numberInput = (EditText) view.findViewById(R.id.number_input);
        contentInput = (EditText) view.findViewById(R.id.content_input);
        attachmentInput = (EditText) view.findViewById(R.id.attachment_input);
        ImageView attachButton = (ImageView) view.findViewById(R.id.attach_btn);
        attachButton.setOnClickListener(this);

        attachmentLayout = (RelativeLayout) view.findViewById(R.id.attachments_view);
        attachmentNameView = (TextView) view.findViewById(R.id.attachment_name_view);
        ImageView deleteAttachment = (ImageView) view.findViewById(R.id.attachment_delete_btn);
        deleteAttachment.setOnClickListener(this);

        RelativeLayout typeBtn = (RelativeLayout) view.findViewById(R.id.type_btn);
        typeBtn.setOnClickListener(this);
        typeLabelView = (TextView) view.findViewById(R.id.type_label_view);
        // Filled in type order so that typeLabels[type - 1] gives the label. For example, index 4
        // holds "failed" for type 5.
        typeLabels[0] = getString(R.string.inbox);
        typeLabels[1] = getString(R.string.sent);
        typeLabels[2] = getString(R.string.draft);
        typeLabels[3] = getString(R.string.outbox);
        typeLabels[4] = getString(R.string.failed);
        typeLabels[5] = getString(R.string.queued);

        RelativeLayout dateButton = (RelativeLayout) view.findViewById(R.id.date_btn);
        dateButton.setOnClickListener(this);
        timeView = (TextView) view.findViewById(R.id.time_view);
        RelativeLayout doneButton = (RelativeLayout) view.findViewById(R.id.done_btn);
        doneButton.setOnClickListener(this);
        TextView doneText = (TextView) view.findViewById(R.id.done_txt);
        doneText.setText(getString(R.string.done).toUpperCase());

        // The message id comes from the host activity's intent, not from this fragment's
        // arguments. A missing "_id" extra reads as 0, which means a new message.
        Intent intent = getActivity().getIntent();
        messageId = intent.getLongExtra("_id", 0);
        if (messageId == 0) {
            message = new Msg();
            String json = AppUtils.getLastMsg(getActivity());
            message.fromJson(getActivity(), json);
        } else {
            // getMsgById can leave message null. onResume replaces a null message with an empty
            // Msg before anything reads it.
            message = DBAUtils.getInstance().getMsgById(getActivity(), messageId);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (message == null) {
            message = new Msg();
        }
        // For a new message, the fields are reloaded from the saved JSON on every resume. This
        // picks up values written by onPause and by attachFile or fillContact, which save the JSON
        // when an activity result arrives before this method runs. An edited message keeps the
        // object loaded from the database.
        String json = AppUtils.getLastMsg(getActivity());
        if (messageId == 0) {
            message.fromJson(getActivity(), json);
        }

        // Default name and number are used only when both are empty, so a message with just a
        // number keeps an empty name.
        if (message.getName().equals("") && message.getNumber().equals("")) {
            message.setName(getString(R.string.default_full_name));
            message.setNumber("212-000-2668");
        }

        if (message.getMessage().equals("")) {
            message.setMessage(getString(R.string.default_msg_content));
        }

        // Views are filled from message only after the defaults above are applied.
        // refreshAttachmentView may also clear a file URI that no longer resolves and reset the
        // message type.
        refreshAvatar();
        nameInput.setText(message.getName());
        numberInput.setText(message.getNumber());
        contentInput.setText(message.getMessage());
        refreshAttachmentView();
        timeView.setText(DateFormatter.formatDateTime(getActivity(), message.getSendTime(), BaseActivity.locale));

        // Before KitKat a full-screen ad is shown on every resume: the SMS-page ad for new
        // messages, the edit ad for existing ones. On KitKat and later no ad is shown here.
        if (!AppUtils.isKitKatOrLater()) {
            if (messageId == 0) {
                SmsPageFullScreenAd.getInstance().show(getActivity(), new SmsPageAdEmptyCallback(MessageFragment.this));
            } else {
                SmsEditFullScreenAd.getInstance().show(getActivity(), new SmsEditAdEmptyCallback(MessageFragment.this));
            }
        }
    }

    /**
     * Shows the stored photo when it decodes. Otherwise it shows the default photo and clears
     * photoPath, so a contact photo that cannot be read is not kept in the message.
     */
    private void refreshAvatar() {
        if (message.getPhotoPath() != null && !message.getPhotoPath().equals("")) {
            Drawable drawable = AppUtils.readDataDrawable(getActivity().getContentResolver(), Uri.parse(message.getPhotoPath()));
            if (drawable == null) {
                avatarView.setImageResource(R.drawable.photo);
                message.setPhotoPath("");
            } else {
                avatarView.setImageDrawable(drawable);
            }
        } else {
            avatarView.setImageResource(R.drawable.photo);
            message.setPhotoPath("");
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Copies the trimmed inputs into message and persists them as JSON. This runs before any
        // activity launched from here takes over, so onResume can restore the draft. The subject
        // is taken from the attachment input.
        message.setName(nameInput.getText().toString().trim());
        message.setNumber(numberInput.getText().toString().trim());
        message.setMessage(contentInput.getText().toString().trim());
        message.setSubject(attachmentInput.getText().toString().trim());
        AppUtils.setLastMsg(getActivity(), message.toJson());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.attach_btn:
                ErrorReporter.logEvent(getActivity(), "New Message页", "选择附件", "点击附件按钮", null);
                // Attaching requires mounted external storage. Otherwise only a toast is shown and
                // no dialog opens.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getString(R.string.attach_file));
                    String[] attachTypes = getResources().getStringArray(R.array.attach_types);
                    builder.setItems(attachTypes, new AttachOptionClickListener(MessageFragment.this));
                    builder.show();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.no_storage), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.attachment_delete_btn:
                ErrorReporter.logEvent(getActivity(), "New Message页", "删除附件", "点击删除附件按钮", null);
                // Clearing the URI lets refreshAttachmentView fall into the no-attachment state,
                // which hides the attachment views and empties the subject field.
                message.setFileUri("");
                refreshAttachmentView();
                break;
            case R.id.date_btn:
                showDatePicker();
                break;
            case R.id.type_btn:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.choose_type));

                // A message with an attachment gets only the first four types.
                // refreshAttachmentView has already moved types 5 and 6 back to 1, so checkedItem
                // stays within the four shown items.
                if (!message.getFileUri().equals("")) {
                    String[] smsTypes = new String[]{getString(R.string.inbox), getString(R.string.sent), getString(R.string.draft), getString(R.string.outbox)};
                    // Message types are 1-based, while list indexes are 0-based. For example, type
                    // 3 (draft) checks item 2.
                    int checkedItem = message.getMsgType() - 1;
                    builder.setSingleChoiceItems(smsTypes, checkedItem, new MmsTypeClickListener(MessageFragment.this));
                } else {
                    int checkedItem = message.getMsgType() - 1;
                    builder.setSingleChoiceItems(typeLabels, checkedItem, new SmsTypeClickListener(MessageFragment.this));
                }

                builder.show();
                break;
            case R.id.avatar:
                ErrorReporter.logEvent(getActivity(), "New Message页", "选择联系人", "点击联系人按钮", null);
                try {
                    // The suggestion adapter is removed while a contact is picked and comes back
                    // only when the name field is tapped again (name_input case). Suggestions
                    // therefore appear only after a tap on the field.
                    startActivityForResult(new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI), REQUEST_PICK_CONTACT);
                    nameInput.setAdapter(null);
                } catch (ActivityNotFoundException e) {
                    // No activity on the device can pick a contact
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.open_action_failed), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.name_input:
                nameInput.setAdapter(nameAdapter);
                break;
            case R.id.done_btn:
                AppUtils.hideSoftInput(getActivity(), nameInput);
                ErrorReporter.logEvent(getActivity(), "New Message页", "保存", "点击保存按钮", null);
                // The number is checked first. An empty number shows a toast and returns from
                // onClick before any other field is copied or anything is written.
                message.setNumber(numberInput.getText().toString().trim());
                if (message.getNumber() == null || message.getNumber().equals("")) {
                    Toast.makeText(getActivity(), getString(R.string.number_empty), Toast.LENGTH_LONG).show();
                    return;
                }
                message.setName(nameInput.getText().toString().trim());
                message.setSubject(attachmentInput.getText().toString().trim());
                message.setMessage(contentInput.getText().toString().trim());

                // On KitKat and later, writing SMS needs the default-SMS role, so saving goes
                // through requestDefaultSms instead of being done here.
                if (AppUtils.isKitKatOrLater()) {
                    requestDefaultSms();
                } else {
                    // An edit replaces the row: the old id is deleted, the message is inserted
                    // again, and it gets a new id. For example, editing message 7 deletes row 7
                    // and stores the inserted row's id in message.
                    if (messageId != 0) {
                        DBAUtils.getInstance().deleteMessageById(getActivity(), messageId);
                    }
                    long id = DBAUtils.getInstance().insertMessage(getActivity(), message);
                    // The new row id is what gets stored through setId.
                    message.setId(id);
                    // After the app's own database, the message is also written to the system
                    // message store through MessageInserter, using the same Msg that now carries
                    // the new id.
                    MessageInserter.insertMessage(getActivity(), message);
                    Log.e("mCurrentTime.id", message.getSendTime() + "..." + DateFormatter.formatDateTime(getActivity(), message.getSendTime(), BaseActivity.locale) + "..." + id);
                    Toast.makeText(getActivity(), getString(R.string.save_success), Toast.LENGTH_LONG).show();

                    // A new message leads on to ScheduleActivity, while an edit closes the host
                    // activity. Each path registers a close listener on the ad type shown for it
                    // in onResume.
                    if (messageId == 0) {
                        startActivity(new Intent(getActivity(), ScheduleActivity.class));
                        SmsPageFullScreenAd.getInstance().isAdReady();
                        SmsPageFullScreenAd.getInstance().setCloseListener(new SmsPageAdReleaseCallback(MessageFragment.this));
                    } else {
                        getActivity().finish();
                        SmsEditFullScreenAd.getInstance().isAdReady();
                        SmsEditFullScreenAd.getInstance().setCloseListener(new SmsEditAdReleaseCallback(MessageFragment.this));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks for a recording name, pre-filled with a timestamp and fully selected so that typing
     * replaces it. The name is passed on by SaveNameClickListener, which gets the input field.
     */
    final void showNameDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String title = getString(R.string.input_record_name);
        builder.setTitle(title);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_input, null);
        AppCompatEditText input = (AppCompatEditText) view.findViewById(R.id.input);
        String timestamp = AppUtils.formatTimestamp();
        input.setText(timestamp);
        input.setSelection(0, input.getText().toString().trim().length());
        AppUtils.showSoftInput(getActivity(), input);
        builder.setView(view);
        builder.setPositiveButton(getString(R.string.string_save), new SaveNameClickListener(MessageFragment.this, input));
        builder.setNegativeButton(getString(R.string.string_cancel), new NameInputCancelClickListener(MessageFragment.this, input));
        builder.show();
    }

    void startRecording(String name) {
        // The file is created in the app's voice directory as the given name plus ".mp3". For
        // example, the name "memo" gives memo.mp3 there.
        recordingFile = new File(AppUtils.getVoicePath(getActivity()), name + ".mp3");
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: audio source, then output format, then encoder, then
        // output file, all before prepare and start.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(recordingFile.getAbsolutePath());

        // If prepare or start throws, the error is only printed and the recording dialog still
        // opens.
        try {
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.recording));
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_record, null);
        builder.setView(view);
        // The dialog's two buttons stop the recording and either keep the file or delete it,
        // through listeners that reach the recorder via this fragment.
        builder.setPositiveButton(getString(R.string.stop_and_save), new MessageRecordSaveClickListener(MessageFragment.this));
        builder.setNegativeButton(getString(R.string.stop_and_cancel), new MessageRecordDeleteClickListener(MessageFragment.this));
        builder.show();
    }

    @SuppressLint("NewApi")
    private void requestDefaultSms() {
        // If the system reports no default SMS package, nothing happens and the message is not
        // saved.
        String defaultPackageName = Telephony.Sms.getDefaultSmsPackage(getActivity());
        if (defaultPackageName == null || defaultPackageName.equals("")) {
            return;
        }
        // If this app is already the default, the message is saved at once.
        if (defaultPackageName.equals(getActivity().getPackageName())) {
            saveMessage();
        } else {
            // The current default is stored first so saveMessage can hand the role back after
            // writing. The system prompt to make this app the default then returns as
            // REQUEST_CHANGE_SMS.
            AppUtils.setDefaultSmsPackage(getActivity(), defaultPackageName);
            Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
            intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, getActivity().getPackageName());
            startActivityForResult(intent, REQUEST_CHANGE_SMS);
        }
    }

    @SuppressLint("NewApi")
    private void saveMessage() {
        String defaultPackageName = Telephony.Sms.getDefaultSmsPackage(getActivity());
        if (defaultPackageName == null || defaultPackageName.equals("")) {
            return;
        }
        if (defaultPackageName.equals(getActivity().getPackageName())) {
            // Same delete, insert and MessageInserter steps as the pre-KitKat branch of onClick,
            // so an edited message also ends up with a new id here.
            if (messageId != 0) {
                DBAUtils.getInstance().deleteMessageById(getActivity(), messageId);
            }
            long id = DBAUtils.getInstance().insertMessage(getActivity(), message);
            message.setId(id);
            MessageInserter.insertMessage(getActivity(), message);
            Log.e("...mCurrentTime...id", message.getSendTime() + "..." + DateFormatter.formatDateTime(getActivity(), message.getSendTime(), BaseActivity.locale) + "..." + message.getId());
            Toast.makeText(getActivity(), getString(R.string.save_success), Toast.LENGTH_LONG).show();
            // After writing, the user is asked to restore the default SMS app that
            // requestDefaultSms stored.
            Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
            intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, AppUtils.getDefaultSmsPackage(getActivity()));
            startActivity(intent);
        } else {
            // The user declined the switch. A tip explains that the app must be the default, and
            // both buttons only close the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.tip_default_sms));
            builder.setPositiveButton(getString(R.string.ok), null);
            builder.setNegativeButton(getString(R.string.cancel), null);
            builder.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A contact pick returns a contacts URI. Its _ID column is read from the first row and
            // handed to fillContact, and any failure is only printed.
            case REQUEST_PICK_CONTACT:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Cursor cursor = null;
                    try {
                        Uri result = data.getData();
                        if (result != null) {
                            cursor = getActivity().getContentResolver().query(result, null, null, null, null);
                            if (cursor != null && cursor.moveToNext()) {
                                //get the contact id from the Uri
                                long id = cursor.getLong(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                                fillContact(id);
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
            case REQUEST_PICK_IMAGE:
            case REQUEST_PICK_VIDEO:
            case REQUEST_PICK_AUDIO:
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null && uri.toString().startsWith("file:///")) {
                        String path = uri.getPath();
                        File file = new File(path);
                        if (file.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Audio.Media.DISPLAY_NAME, file.getName());
                            values.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
                            values.put(MediaStore.Audio.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                            // Only image picks get a MIME type. Video and audio picks are inserted
                            // without one.
                            if (requestCode == REQUEST_PICK_IMAGE) {
                                values.put(MediaStore.Audio.Media.MIME_TYPE, "image/jpeg");
                            }
                            Uri newUri = null;
                            // Each pick goes into its own table: images, videos, or audio for
                            // REQUEST_PICK_AUDIO.
                            Uri external = requestCode == REQUEST_PICK_IMAGE ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                    : requestCode == REQUEST_PICK_VIDEO ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                            Uri internal = requestCode == REQUEST_PICK_IMAGE ? MediaStore.Images.Media.INTERNAL_CONTENT_URI
                                    : requestCode == REQUEST_PICK_VIDEO ? MediaStore.Video.Media.INTERNAL_CONTENT_URI : MediaStore.Audio.Media.INTERNAL_CONTENT_URI;
                            try {
                                // The external table is tried first, then the internal one.
                                // If both inserts return null, the original file URI is attached.
                                newUri = getActivity().getContentResolver().insert(external, values);

                                if (newUri == null) {
                                    newUri = getActivity().getContentResolver().insert(internal, values);
                                }
                                if (newUri == null) {
                                    attachFile(uri);
                                } else {
                                    attachFile(newUri);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ErrorReporter.reportError(getActivity(), "MessageActivity/onActivityResult 1", e, false);
                            }
                        }
                    } else {
                        attachFile(uri);
                    }
                }
                break;
            case REQUEST_TAKE_PHOTO:
                // Request 5 is the camera. Nothing is read from the returned intent: the photo path
                // already held in message is registered in the image table.
                if (message != null && message.getFileUri() != null && !message.getFileUri().equals("")) {
                    File file = new File(message.getFileUri());
                    if (file.exists()) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Audio.Media.DISPLAY_NAME, file.getName());
                        values.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
                        values.put(MediaStore.Audio.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                        values.put(MediaStore.Audio.Media.MIME_TYPE, "image/jpeg");
                        Uri newUri = null;
                        try {
                            // Camera photos are inserted only into the external image table. A
                            // failure in the insert or attach is caught and reported.
                            newUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            Log.e("uri", newUri.toString());
                            attachFile(newUri);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ErrorReporter.reportError(getActivity(), "MessageActivity/onActivityResult 1", e, false);
                        }
                    }
                }
                break;
            case REQUEST_CHANGE_SMS:
                // The result code is not checked here. saveMessage decides from the current
                // default package.
                saveMessage();
                break;
            default:
                break;
        }
    }

    /**
     * Resolves the URI to a file path to check its size and name, but stores the URI string, not
     * the path, in message. Saving the JSON here matters because onActivityResult runs before
     * onResume, which reloads new messages from that JSON.
     */
    void attachFile(Uri uri) {
        if (uri != null) {
            String path = resolveFilePath(uri);
            File file = null;
            try {
                file = new File(path);
                Log.e("fileSize", file.length() + "..." + file.getName() + "..." + uri.toString() + "..." + file.getAbsolutePath());
                // attachments over 5 MB are refused
                if (file.length() > 5 * 1024 * 1024) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getString(R.string.tip_file_too_large));
                    builder.setMessage(getString(R.string.tip_mms));
                    builder.setPositiveButton(getString(R.string.i_l_k), null);
                    builder.show();
                } else {
                    // A path whose file name is empty is ignored silently.
                    if (!file.getName().equals("")) {
                        message.setFileUri(uri.toString());
                        refreshAttachmentView();
                        AppUtils.setLastMsg(getActivity(), message.toJson());
                    }
                }
            } catch (Exception e) {
                ErrorReporter.reportError(getActivity(), "MessageActivity/onActivityResult 2", e, false);
                e.printStackTrace();
            }
        }
    }

    private void fillContact(long id) {
        Cursor c = null;
        try {
            // Only the first phone row of the contact is used, so a contact with several numbers
            // gives its first returned number.
            c = getActivity().getContentResolver().query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + " = " + id, null, null);
            if (c != null && c.moveToNext()) {
                // The string concatenation makes sure setName and setNumber receive a String even
                // if the column is null.
                message.setName("" + c.getString(c.getColumnIndex(Phone.DISPLAY_NAME)));
                message.setNumber("" + c.getString(c.getColumnIndex(Phone.NUMBER)));
                nameInput.setText(message.getName());
                numberInput.setText(message.getNumber());
                nameInput.dismissDropDown();
                // The photo URI is built from the contact id, for example id 42 gives
                // .../contacts/42/photo. refreshAvatar clears it again if it cannot be decoded.
                String photoPath = "content://com.android.contacts/contacts/" + id + "/photo";
                message.setPhotoPath(photoPath);
                refreshAvatar();
                // Persisted at once for the same reason as in attachFile: onResume reloads new
                // messages from this JSON after the pick returns.
                AppUtils.setLastMsg(getActivity(), message.toJson());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
    }

    /**
     * Decides between the attachment state and the no-attachment state from message.getFileUri and
     * whether the resolved file exists, then updates views to match. A URI whose file is gone is
     * cleared from the message.
     */
    private void refreshAttachmentView() {
        int state = 0;
        if (message.getFileUri().equals("")) {
            state = TYPE_NONE;
        } else {
            String path = resolveFilePath(Uri.parse(message.getFileUri()));
            if (path == null || path.equals("")) {
                state = TYPE_NONE;
            } else {
                File file = new File(path);
                if (file.exists()) {
                    state = TYPE_ATTACHMENT;
                    attachmentNameView.setText(file.getName());
                } else {
                    message.setFileUri("");
                    state = TYPE_NONE;
                }
            }
        }

        // Both states set the type label through currentTypeLabel, which also fixes out-of-range
        // types. Only the no-attachment state clears the subject text.
        switch (state) {
            case TYPE_NONE:
                message.setFileUri("");
                attachmentNameView.setText("");
                attachmentInput.setText("");
                attachmentInput.setVisibility(View.GONE);
                attachmentLayout.setVisibility(View.GONE);
                typeLabelView.setText(currentTypeLabel());
                break;
            case TYPE_ATTACHMENT:
                attachmentLayout.setVisibility(View.VISIBLE);
                attachmentInput.setVisibility(View.VISIBLE);
                attachmentInput.setText(message.getSubject());
                // Failed (5) and queued (6) are not offered when there is an attachment, so they
                // fall back to inbox (1).
                if (message.getMsgType() >= 5) {
                    message.setMsgType(1);
                }
                typeLabelView.setText(currentTypeLabel());
                break;
            default:
                break;
        }

    }

    /**
     * Maps message type 1..6 to its label, for example 4 to outbox. A type of 0, a negative type
     * or a type above 6 is reset to 1 and labelled inbox.
     */
    final String currentTypeLabel() {
        String label = "";
        if (message.getMsgType() <= 0 || message.getMsgType() > typeLabels.length) {
            message.setMsgType(1);
            label = getString(R.string.inbox);
        } else {
            label = typeLabels[message.getMsgType() - 1];
        }
        return label;
    }

    /**
     * Returns the media DATA column when the URI can be queried and has a row. Otherwise it
     * returns the URI string itself, and a query error is reported.
     */
    private String resolveFilePath(Uri uri) {
        String path = uri.toString();
        Cursor c = null;

        try {
            c = getActivity().getContentResolver().query(uri, null, null, null, null);
            if (c != null && c.moveToNext()) {
                // getColumnIndexOrThrow throws when the provider has no DATA column. The catch
                // then keeps the URI string as the path.
                path = c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            ErrorReporter.reportError(getActivity(), "MessageActivity/getFilePath", e, false);
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return path;
    }

    private void showDatePicker() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View view = inflater.inflate(R.layout.view_date_edit, null);
            builder.setView(view);
            // The pickers start from the message's current send time. The same Calendar goes to
            // the change listener and the confirm listener, so date changes made in the dialog
            // reach the confirm step.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(message.getSendTime());
            DatePicker datePicker = (DatePicker) view.findViewById(R.id.datePicker);
            datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new MessageDateChangedListener(MessageFragment.this, calendar));
            builder.setPositiveButton(getString(R.string.next), new DateConfirmClickListener(MessageFragment.this, calendar, datePicker));
            builder.setTitle(getString(R.string.date_time));
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
            showTimePicker();
            ErrorReporter.reportError(getActivity(), "MessageFragment/updateDate", e, false);
        }

    }

    /**
     * Second step of the date/time edit, shown in 24-hour form from the send time.
     * TimeConfirmClickListener gets the Calendar and the picker to apply the result.
     */
    final void showTimePicker() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View view = inflater.inflate(R.layout.view_time_edit, null);
            builder.setView(view);
            TimePicker timePicker = (TimePicker) view.findViewById(R.id.timePicker);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(message.getSendTime());
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
            builder.setPositiveButton(getString(R.string.next), new TimeConfirmClickListener(MessageFragment.this, calendar, timePicker));
            builder.setTitle(getString(R.string.date_time));
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.reportError(getActivity(), "MessageFragment/updateTime", e, false);
        }
    }

    /**
     * Fills the name and number fields from the contacts provider, given either a number or a
     * display name. Both lookups need an exact match, and a failure leaves the fields unchanged.
     */
    void fillFromLookup(String keyword) {
        ContentResolver resolver = getActivity().getContentResolver();
        Cursor ids = null;
        Cursor people = null;
        String[] keys = new String[1];
        //user input is a number
        if (keyword.matches("\\d*[-]?\\d*[-]?\\d*[-]?\\d*")) {
            keys[0] = Phone.CONTACT_ID;
            try {
                //first retrieve contact id
                ids = resolver.query(Phone.CONTENT_URI, keys, Phone.NUMBER + " = '" + keyword + "'", null, null);
                if (ids != null && ids.moveToNext()) {
                    long contactId = ids.getInt(ids.getColumnIndex(Phone.CONTACT_ID));
                    //now query the contacts table
                    keys[0] = ContactsContract.Contacts.DISPLAY_NAME;
                    // Second step: get that contact's display name. Only when it is found are both
                    // fields set, and the number field gets the keyword as typed.
                    people = resolver.query(ContactsContract.Contacts.CONTENT_URI, keys, ContactsContract.Contacts._ID + " = " + contactId, null, null);
                    if (people != null && people.moveToNext()) {
                        nameInput.setText(people.getString(people.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME)));
                        numberInput.setText(keyword);
                    }
                }
            } catch (Exception e) {
                //fail silently
            } finally {
                if (people != null) {
                    people.close();
                }
                if (ids != null) {
                    ids.close();
                }
            }
            //user input is text
        } else {
            keys[0] = ContactsContract.Contacts._ID;
            try {
                //retrieve the contact id
                ids = resolver.query(ContactsContract.Contacts.CONTENT_URI, keys, ContactsContract.Contacts.DISPLAY_NAME + " = ?", new String[]{keyword}, null);
                if (ids != null && ids.moveToNext()) {
                    long contactId = ids.getInt(ids.getColumnIndex(ContactsContract.Contacts._ID));
                    Cursor numbers = null;
                    try {
                        //now that we have a contact id, query its phone info
                        keys[0] = Phone.NUMBER;
                        // The contact's first returned number is used. The name field gets the
                        // keyword as typed.
                        numbers = resolver.query(Phone.CONTENT_URI, keys, Phone.CONTACT_ID + " = " + contactId, null, null);
                        if (numbers != null && numbers.moveToNext()) {
                            nameInput.setText(keyword);
                            numberInput.setText(numbers.getString(numbers.getColumnIndexOrThrow(Phone.NUMBER)));
                        }
                    } catch (Exception e) {
                        //fail silently
                    } finally {
                        // The inner numbers cursor is closed here, and the outer ids cursor is
                        // closed in the enclosing finally.
                        if (numbers != null) {
                            numbers.close();
                        }
                    }
                }
            } catch (Exception e) {
                //fail silently
            } finally {
                if (ids != null) {
                    ids.close();
                }
            }
        }
    }
}
