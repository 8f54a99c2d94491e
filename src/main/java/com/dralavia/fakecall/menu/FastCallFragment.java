/*
 * Lets the user edit one stored call (name, number and photo) and keeps it in CallRepository as
 * JSON. Each time the screen shows, onResume reloads the call from the repository into the two
 * text fields, and onPause writes the fields back, saves and asks the widget to refresh. A photo
 * can come from a contact, the gallery, the camera or SelectCallActivity, each started with
 * startActivityForResult. onActivityResult writes the picture into the photo directory, points the
 * call at it and saves at once, because onResume runs after the result and reloads the call from
 * the repository. Gallery and camera pictures may then go through a crop activity whose output
 * file waits in cropOutputFile until its result arrives.
 */
package com.dralavia.fakecall.menu;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.Glide;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.adapter.ContactAdapter;
import com.dralavia.fakecall.util.AnalyticsTracker;
import com.dralavia.fakecall.ads.BitmapLoader;
import com.dralavia.fakecall.util.DebugLogger;
import com.dralavia.fakecall.util.ScreenUtil;
import com.dralavia.fakecall.obj.Call;
import com.dralavia.fakecall.obj.CallRepository;
import com.dralavia.fakecall.widget.WidgetUpdater;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The fragment is its own click listener, so every clickable view in the layout is routed through
 * the single switch in onClick by view id.
 */
public class FastCallFragment extends Fragment implements View.OnClickListener {

    private ImageView photoView;
    private AutoCompleteTextView nameView;
    /**
     * Suggestion source for the name field. It is attached only when the field is tapped and
     * detached after a contact is chosen, so the dropdown does not open on its own.
     */
    private ContactAdapter nameAdapter;
    private EditText numberView;
    /**
     * Side length in pixels that the crop activity is asked to produce. It starts at 256 and is
     * rescaled to screen density in onCreateView.
     */
    private int photoSize = 256;

    /**
     * Request codes that onActivityResult uses to tell apart the contact picker, crop, camera,
     * gallery and SelectCallActivity results. They must stay distinct from one another.
     */
    private final int contactRequestCode = 88;
    private final int cropRequestCode = 3021;
    private final int cameraRequestCode = 3023;
    private final int galleryRequestCode = 3024;
    private final int selectCallRequestCode = 3028;
    /**
     * Target file of the most recent crop or copy. It is replaced by createCropIntent and by
     * several result handlers, and the crop result handler reads it to find where the cropped
     * image was written.
     */
    private File cropOutputFile = null;
    /**
     * Camera output file. It stays null until the camera option is chosen, and the camera result
     * handler uses that null to choose between the full-size file and the thumbnail in the result
     * extras.
     */
    private File photoFile;
    /**
     * Working copy of the stored call, shared by all handlers. Each change is written back with
     * toJson and a repository save.
     */
    private Call call;

    public FastCallFragment() {
    }

    /**
     * Stores the index under the key "index" in the arguments bundle, which the system keeps when
     * it recreates the fragment.
     */
    public static FastCallFragment newInstance(int index) {
        FastCallFragment fragment = new FastCallFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fast_call_layout, null);

        // Converts 256 density-independent units to pixels. With a density of 2.0 this gives 512,
        // so the crop asks for 512 by 512.
        photoSize = (int) (256 * ScreenUtil.getDensity(getActivity()));

        // An early load so that call is never null before onResume replaces it with a fresh copy.
        call = new Call();
        call.fromJson(CallRepository.getInstance(getActivity()).getCallData());

        LinearLayout photoLayout = (LinearLayout) rootView.findViewById(R.id.photo_layout);
        photoView = (ImageView) rootView.findViewById(R.id.photo);
        nameView = (AutoCompleteTextView) rootView.findViewById(R.id.name);
        numberView = (EditText) rootView.findViewById(R.id.number);
        ImageView selectContactView = (ImageView) rootView.findViewById(R.id.select_contact);
        Button save = (Button) rootView.findViewById(R.id.save);
        LinearLayout helpLayout = (LinearLayout) rootView.findViewById(R.id.help_layout);

        photoLayout.setOnClickListener(this);
        selectContactView.setOnClickListener(this);
        save.setOnClickListener(this);
        helpLayout.setOnClickListener(this);

        // Built here but not yet attached to nameView. The click handler for R.id.name attaches
        // it.
        nameAdapter = new ContactAdapter(getActivity(), android.R.layout.simple_dropdown_item_1line);
        // Choosing a suggestion looks up a contact with exactly that display name and fills the
        // call from it. The adapter is then detached so later typing shows no dropdown.
        nameView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                findContactByName(nameView.getText().toString().trim());
                nameView.setAdapter(null);
            }
        });
        nameView.setOnClickListener(this);

        // Two separate watcher instances. Any edit in either field clears the private-number flag.
        nameView.addTextChangedListener(new CallEditWatcher());
        numberView.addTextChangedListener(new CallEditWatcher());

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads rather than keeping the in-memory call. Result handlers and onPause save to the
        // repository, so the stored copy is the newest.
        call = new Call();
        call.fromJson(CallRepository.getInstance(getActivity()).getCallData());
        //保护
        if (TextUtils.isEmpty(call.getName()) && TextUtils.isEmpty(call.getNumber())) {
            call.setName(getString(R.string.new_call_private_number_content));
            call.setNumber("212-000-2668");
        }
        // setText fires the CallEditWatcher on each field, so restoring the text here also clears
        // the private-number flag on the working copy.
        nameView.setText(call.getName());
        numberView.setText(call.getNumber());
        loadPhoto();

        // Posting defers the dismissal to a later pass of the main thread's queue, after the
        // setText calls above, so any dropdown they opened is closed.
        nameView.post(new Runnable() {
            @Override
            public void run() {
                nameView.dismissDropDown();
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Reads the fields back into the call before saving. This also runs after the save button
        // calls finish, which is how the empty-name-and-number fallback reaches a save made
        // through that button.
        call.setName(nameView.getText().toString().trim());
        call.setNumber(numberView.getText().toString().trim());
        //保护
        if (TextUtils.isEmpty(call.getName()) && TextUtils.isEmpty(call.getNumber())) {
            call.setName(getString(R.string.new_call_private_number_content));
            call.setNumber("212-000-2668");
        }
        CallRepository.getInstance(getActivity()).setCallData(call.toJson());
        CallRepository.getInstance(getActivity()).save(getActivity());
        // The widget refresh is requested only after the new data has been saved.
        WidgetUpdater.update(getActivity());
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the call's photo path through Glide: a file path, a contact photo content URI, or an
     * empty string. The placeholder appears while loading, the bitmap is center-cropped and then
     * shown as a circle.
     */
    private void loadPhoto() {
        Glide.with(this).load(call.getPhotoPath()).asBitmap().placeholder(R.drawable.ic_action_select_photo_xml).centerCrop().into(
                new BitmapImageViewTarget(photoView) {
                    @Override
                    protected void setResource(Bitmap res) {
                        // A null or recycled bitmap cannot be wrapped in a drawable, so the
                        // placeholder is shown again instead.
                        if (res != null && !res.isRecycled()) {
                            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), res);
                            drawable.setCircular(true);
                            photoView.setImageDrawable(drawable);
                        } else {
                            photoView.setImageResource(R.drawable.ic_action_select_photo_xml);
                        }
                    }
                }
        );
    }

    /**
     * Opens the system contact picker. Its result is handled under contactRequestCode.
     */
    private void pickContact() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, contactRequestCode);
            // Detaching the adapter keeps the suggestion dropdown from popping up when the chosen
            // contact's name is written into the field.
            nameView.setAdapter(null);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), getString(R.string.no_found_contacts_app), Toast.LENGTH_LONG).show();
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_layout:
                // The photo area opens a dialog with four choices. Each choice logs an analytics
                // event, starts its activity and then dismisses the dialog.
                final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                View photoDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.newcall_select_photo_dialog, null);
                dialog.setView(photoDialogView);
                TextView contactsView = (TextView) photoDialogView.findViewById(R.id.contacts);
                TextView galleryView = (TextView) photoDialogView.findViewById(R.id.gallery);
                TextView cameraView = (TextView) photoDialogView.findViewById(R.id.camera);
                LinearLayout defaultLayout = (LinearLayout) photoDialogView.findViewById(R.id.special_contacts);
                final ImageView specialIcon = (ImageView) photoDialogView.findViewById(R.id.special_icon);
                // Loads a bundled drawable into the dialog's special icon and shows it as a
                // circle. If the bitmap is null or recycled, the icon keeps whatever the layout
                // gave it.
                Glide.with(this).load(Integer.valueOf(R.drawable.default_photo_trump)).asBitmap().centerCrop().into(
                        new BitmapImageViewTarget(specialIcon) {
                            @Override
                            protected void setResource(Bitmap res) {
                                if (res != null && !res.isRecycled()) {
                                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), res);
                                    drawable.setCircular(true);
                                    specialIcon.setImageDrawable(drawable);
                                }
                            }
                        }
                );
                contactsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsTracker.logEvent(getActivity(), "New call页", "选择联系人", "点击联系人按钮", null);
                        pickContact();
                        dialog.dismiss();

                    }
                });
                galleryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsTracker.logEvent(getActivity(), "New call页", "选择系统图库图片", "点击系统图库按钮", null);
                        // Tries the external image store first. If starting that pick throws for
                        // any reason, it retries with the internal store, and if that fails too,
                        // nothing is started.
                        try {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, galleryRequestCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
                                startActivityForResult(intent, galleryRequestCode);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                        dialog.dismiss();
                    }
                });
                cameraView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsTracker.logEvent(getActivity(), "New call页", "选择照相机", "点击照相机按钮", null);


                        // The camera file name is 14 digits, year down to second, plus ".jpeg".
                        // Two shots in the same second get the same name.
                        Date date = new Date(System.currentTimeMillis());
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                        String filePrefix = sdf.format(date);
                        photoFile = new File(ScreenUtil.getPhotoDir(getActivity()), filePrefix + ".jpeg");
                        try {
                            // The call keeps its photo until a shot comes back. If createNewFile
                            // throws, the camera is still launched with the same file URI.
                            photoFile.createNewFile();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                            startActivityForResult(intent, cameraRequestCode);
                        } catch (Exception e) {
                            AnalyticsTracker.logException(getActivity(), "newcall/camera", e, false);
                            e.printStackTrace();
                        }
                        dialog.dismiss();


                    }
                });
                // Opens SelectCallActivity. Its result supplies a name and possibly a drawable
                // resource id for the photo.
                defaultLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsTracker.logEvent(getActivity(), "New call页", "选择联系人", "点击默认联系人", null);
                        Intent intent = new Intent(getActivity(), SelectCallActivity.class);
                        startActivityForResult(intent, selectCallRequestCode);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            // Tapping the name field attaches the suggestion adapter, so contact suggestions
            // appear only after an explicit tap.
            case R.id.name:
                nameView.setAdapter(nameAdapter);
                break;
            case R.id.select_contact:
                AnalyticsTracker.logEvent(getActivity(), "New call页", "选择联系人", "点击联系人按钮", null);
                pickContact();

                break;
            // Saves the typed values immediately and closes the activity. The empty fallback is
            // not applied here, but onPause, which runs as the activity finishes, applies it and
            // saves again.
            case R.id.save:
                ScreenUtil.hideKeyboard(getActivity(), nameView);
                AnalyticsTracker.logEvent(getActivity(), "New call页", "保存设置", "点击保存按钮", null);
                call.setName(nameView.getText().toString().trim());
                call.setNumber(numberView.getText().toString().trim());

                CallRepository.getInstance(getActivity()).setCallData(call.toJson());
                CallRepository.getInstance(getActivity()).save(getActivity());
                getActivity().finish();

                break;
            // Opens the help screen. The call is saved by onPause as this screen leaves the
            // foreground.
            case R.id.help_layout:
                startActivity(new Intent(getActivity(), WidgetHelpActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * Creates a fresh output file named after the current time in whole seconds, for example
     * 1234567890123 ms becomes 1234567890.jpeg, and records it in cropOutputFile for the crop
     * result. The caller must set the source data on the returned intent.
     */
    private Intent createCropIntent() {
        cropOutputFile = new File(ScreenUtil.getPhotoDir(getActivity()), (System.currentTimeMillis() / 1000) + ".jpeg");
        // The exists check keeps a file already made in the same second. createNewFile failures
        // are only printed, and the intent still points at the path.
        if (!cropOutputFile.exists()) {
            try {
                cropOutputFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", photoSize);
        intent.putExtra("outputY", photoSize);
        // Asks the crop activity to write to the EXTRA_OUTPUT file rather than return the bitmap
        // in the result, which is why the crop result handler only reads cropOutputFile.
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropOutputFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch that changes the call saves to the repository right away, because onResume
        // follows the result and replaces call with the stored copy.
        switch (requestCode) {
            case contactRequestCode:
                // Reads the first row of the picked contact's URI for its _ID and fills the call
                // from it. getColumnIndexOrThrow throws if the column is missing, and the catch
                // swallows that.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Cursor cursor = null;
                    try {
                        Uri contactUri = data.getData();
                        if (contactUri == null) {
                            // Returning from inside the try still runs the finally block, where
                            // the cursor is still null.
                            return;
                        }
                        cursor = getActivity().getContentResolver().query(contactUri, null, null, null, null);
                        if (cursor != null && cursor.moveToNext()) {
                            long contactId = cursor.getLong(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                            fillContactById(contactId);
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

            case cameraRequestCode:
                // The file is created before branching, so both branches can write the decoded
                // picture into it.
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        cropOutputFile = new File(ScreenUtil.getPhotoDir(getActivity()), (System.currentTimeMillis() / 1000) + ".jpeg");
                        if (!cropOutputFile.exists()) {
                            try {
                                cropOutputFile.createNewFile();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        Bitmap cropBitmap = null;
                        // With no camera file recorded, the picture can only come from the "data"
                        // extra of the result. If that extra is missing or the save fails, the
                        // call is left unchanged.
                        if (photoFile == null) {
                            if (data != null) {
                                cropBitmap = data.getParcelableExtra("data");
                                if (cropBitmap != null) {
                                    boolean result = ScreenUtil.saveBitmap(getActivity(), cropBitmap, cropOutputFile.getAbsolutePath());
                                    if (result) {
                                        call.setPhotoPath(cropOutputFile.getAbsolutePath());
                                        loadPhoto();
                                        CallRepository.getInstance(getActivity()).setCallData(call.toJson());
                                        CallRepository.getInstance(getActivity()).save(getActivity());
                                    }
                                }
                            }
                        } else {
                            // Decodes the shot scaled down to the app's maximum photo size and
                            // saves the copy. If that save succeeds, the copy becomes the photo
                            // and no crop is offered.
                            int maxSize = ScreenUtil.getMaxPhotoSize(getActivity());
                            cropBitmap = BitmapLoader.decodeSampledBitmap(photoFile.getAbsolutePath(), maxSize, maxSize);
                            boolean result = ScreenUtil.saveBitmap(getActivity(), cropBitmap, cropOutputFile.getAbsolutePath());
                            if (result) {
                                call.setPhotoPath(cropOutputFile.getAbsolutePath());
                                loadPhoto();
                                CallRepository.getInstance(getActivity()).setCallData(call.toJson());
                                CallRepository.getInstance(getActivity()).save(getActivity());
                            } else {
                                // The shot itself is the photo unless the crop replaces it.
                                call.setPhotoPath(photoFile.getAbsolutePath());
                                CallRepository.getInstance(getActivity()).setCallData(call.toJson());
                                CallRepository.getInstance(getActivity()).save(getActivity());
                                // On a failed save, the shot is sent to the crop activity.
                                // createCropIntent replaces cropOutputFile, so a successful crop
                                // then points the call at the new file.
                                Intent intent = createCropIntent();
                                Uri uri = Uri.fromFile(photoFile);
                                intent.setDataAndType(uri, "image/*");
                                startActivityForResult(intent, cropRequestCode);

                            }
                        }
                        // Recycles the decoded bitmap once saved, in either branch, to free its
                        // memory right away.
                        if (cropBitmap != null && !cropBitmap.isRecycled()) {
                            cropBitmap.recycle();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        AnalyticsTracker.logException(getActivity(), "NewcallActivity/CAMERA_WITH_DATA", e, false);
                    }
                }


                break;
            case galleryRequestCode:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    try {
                        Uri originalUri = data.getData();
                        if (originalUri != null) {
                            Log.e("uri", originalUri.toString() + "..");
                            // The URI scheme decides two things below: how a file path is worked
                            // out for decoding, and whether a crop is offered.
                            String uriStr = originalUri.toString();
                            try {
                                cropOutputFile = new File(ScreenUtil.getPhotoDir(getActivity()), (System.currentTimeMillis() / 1000) + ".jpeg");
                                if (!cropOutputFile.exists()) {
                                    try {
                                        cropOutputFile.createNewFile();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                String path = uriStr.startsWith("file:///") ? originalUri.getPath()
                                        : ScreenUtil.getPathFromUri(getActivity(), originalUri);
                                int maxSize = ScreenUtil.getMaxPhotoSize(getActivity());
                                Bitmap bitmap = BitmapLoader.decodeSampledBitmap(path, maxSize, maxSize);
                                ScreenUtil.saveBitmap(getActivity(), bitmap, cropOutputFile.getAbsolutePath());

                                // The scaled copy becomes the photo and is saved before any crop
                                // starts, so it remains the photo if the crop is cancelled.
                                // loadPhoto is not called here, and the copy appears when onResume
                                // reloads and shows the call.
                                call.setPhotoPath(cropOutputFile.getAbsolutePath());
                                CallRepository.getInstance(getActivity()).setCallData(call.toJson());
                                CallRepository.getInstance(getActivity()).save(getActivity());
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            } catch (Error e) {
                                e.printStackTrace();
                            }
                            if (uriStr.startsWith("content://")) {
                                Intent intent = createCropIntent();
                                intent.setData(originalUri);
                                startActivityForResult(intent, cropRequestCode);
                            } else if (uriStr.startsWith("file://")) {
                                if (uriStr.endsWith(".jpg") || uriStr.endsWith(".jpeg") || uriStr.endsWith(".png") || uriStr.endsWith(".bmp") || uriStr.endsWith(".gif")) {
                                    Intent intent = createCropIntent();
                                    intent.setDataAndType(originalUri, "image/*");
                                    startActivityForResult(intent, cropRequestCode);
                                } else {
                                    Toast.makeText(getActivity(), "please select a photo!", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), "please select a photo!", Toast.LENGTH_LONG).show();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AnalyticsTracker.logException(getActivity(), "NewcallActivity/GALLERY_WITH_DATA", e, false);
                    }
                }

                break;
            case cropRequestCode:

                try {
                    // Uses the file chosen when the crop was launched. A cancelled crop changes
                    // nothing, and the copy saved earlier stays the photo.
                    if (resultCode == Activity.RESULT_OK && cropOutputFile != null) {
                        call.setPhotoPath(cropOutputFile.getAbsolutePath());
                        loadPhoto();
                        CallRepository.getInstance(getActivity()).setCallData(call.toJson());
                        CallRepository.getInstance(getActivity()).save(getActivity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error error) {
                    error.printStackTrace();
                }

                break;
            case selectCallRequestCode:
                if (resultCode == Activity.RESULT_OK) {
                    // The chosen entry supplies only a name. The number is cleared, and the
                    // dropdown is dismissed because setText on the name field can open it.
                    call.setName(data.getStringExtra("name"));
                    call.setNumber("");
                    nameView.setText(call.getName());
                    numberView.setText(call.getNumber());
                    nameView.dismissDropDown();
                    // -1 is both the default and a value the sender may pass, and either way it
                    // means no image, so the photo path is set to an empty string.
                    int resourceId = data.getIntExtra("id", -1);
                    if (resourceId == -1) {
                        call.setPhotoPath("");
                        loadPhoto();
                        CallRepository.getInstance(getActivity()).setCallData(call.toJson());
                        CallRepository.getInstance(getActivity()).save(getActivity());
                    } else {
                        // Otherwise the drawable resource is decoded and copied into a new file
                        // named by the current second. The call points at that copy only if the
                        // save succeeds.
                        cropOutputFile = new File(ScreenUtil.getPhotoDir(getActivity()), (System.currentTimeMillis() / 1000) + ".jpeg");
                        if (!cropOutputFile.exists()) {
                            try {
                                cropOutputFile.createNewFile();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                                resourceId);
                        boolean result = ScreenUtil.saveBitmap(getActivity(), bitmap, cropOutputFile.getAbsolutePath());
                        if (result) {
                            call.setPhotoPath(cropOutputFile.getAbsolutePath());
                            loadPhoto();
                            CallRepository.getInstance(getActivity()).setCallData(call.toJson());
                            CallRepository.getInstance(getActivity()).save(getActivity());
                        }
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }

                    }
                }
                break;
        }
    }

    /**
     * Looks up contacts whose display name equals the given text exactly, with no partial matches.
     * Only the first matching row is used, and with no match nothing changes.
     */
    private void findContactByName(String name) {
        Cursor cursor = null;
        try {
            cursor = getActivity().getContentResolver().query(
                    ContactsContract.Contacts.CONTENT_URI,
                    null,
                    ContactsContract.Contacts.DISPLAY_NAME + " = ?",
                    new String[]{name}, null);

            if (cursor != null && cursor.moveToNext()) {
                fillContactById(cursor.getInt(cursor
                        .getColumnIndex(ContactsContract.Contacts._ID)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Fills name, number and photo from the first phone row of the contact and marks the call as
     * not private. Contacts with no phone rows are passed to scanContactsById.
     */
    private void fillContactById(long contactId) {
        Cursor phone = null;
        try {
            DebugLogger.getInstance().log("contactId = " + contactId);
            phone = getActivity().getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                    null, null);
            if (phone != null && phone.moveToNext()) {
                DebugLogger.getInstance().log("cursor != null");
                String contactName = phone
                        .getString(phone
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                // Appending an empty string turns a null column value into the text "null", so the
                // stored name and number are never null.
                call.setName(contactName + "");
                String contactNumber = phone
                        .getString(phone
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                call.setNumber(contactNumber + "");
                String photoStr = "content://com.android.contacts/contacts/" + contactId + "/photo";
                call.setPhotoPath(photoStr);
                call.setPrivateNumber(false);
                loadPhoto();
                CallRepository.getInstance(getActivity()).setCallData(call.toJson());
                CallRepository.getInstance(getActivity()).save(getActivity());

            } else {
                scanContactsById(contactId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (phone != null && !phone.isClosed()) {
                phone.close();
            }
        }
    }

    /**
     * Reads every contact row and compares its _ID, as text, against the id, for example "42"
     * against "" + 42. On the first match it takes the display name, clears the number and uses
     * the contact photo URI.
     */
    private void scanContactsById(long contactId) {
        Cursor contacts = null;
        try {
            Uri contactsUri = Uri
                    .parse("content://com.android.contacts/contacts");
            contacts = getContext().getContentResolver().query(contactsUri, null, null, null, null);
            while (contacts != null && contacts.moveToNext()) {
                String id = contacts.getString(contacts.getColumnIndex(ContactsContract.Contacts._ID));
                if (id.equals("" + contactId)) {
                    String displayName = contacts.getString(contacts.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    // An empty display name stops the search without touching the call.
                    if (TextUtils.isEmpty(displayName)) {
                        return;
                    }
                    call.setName(displayName + "");
                    call.setNumber("");
                    String photoStr = "content://com.android.contacts/contacts/" + contactId + "/photo";
                    call.setPhotoPath(photoStr);
                    call.setPrivateNumber(false);
                    loadPhoto();
                    CallRepository.getInstance(getActivity()).setCallData(call.toJson());
                    CallRepository.getInstance(getActivity()).save(getActivity());
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (contacts != null && !contacts.isClosed()) {
                contacts.close();
            }
        }
    }


    /**
     * Any change to name or number text marks the call as not private. That includes changes made
     * by setText in code, not just typing by the user.
     */
    private class CallEditWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            call.setPrivateNumber(false);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

}
