/*
 * Robolectric walks the call editor through each way of filling a call and checks what saving
 * hands on. save clicks Save and reads the Call serialized into the SelectTimeActivity intent, so
 * it can be called repeatedly to snapshot the draft. photoSource opens the photo menu and clicks
 * one option, and image writes a blank square PNG into the app's photo folder. Results come back
 * through CallsSupport.back, which delivers a chosen result for a given request intent.
 */
package com.dralavia.fakecall.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.menu.EditActivity;
import com.dralavia.fakecall.menu.SelectCallActivity;
import com.dralavia.fakecall.menu.SelectTimeActivity;
import com.dralavia.fakecall.menu.VoicelistActivity;
import com.dralavia.fakecall.obj.Call;
import com.dralavia.fakecall.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CallEditorTest {

    private static Call save(EditActivity editor) {
        editor.findViewById(R.id.save).performClick();
        return (Call) CallsSupport.next(SelectTimeActivity.class).getSerializableExtra("call");
    }

    private static void photoSource(EditActivity editor, int option) {
        editor.findViewById(R.id.photo_layout).performClick();
        CallsSupport.dialog().findViewById(option).performClick();
    }

    private static File image(String name, int size) throws Exception {
        File file = new File(AppUtils.getPhotoPath(CallsSupport.app()), name);
        // The bytes are PNG whatever the file name says, e.g. g.jpg; only that the file decodes
        // and its size matter to the tests.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void everyFieldChosenOnTheEditorIsKeptInTheSavedCall() throws Exception {
        ActivityController<EditActivity> screen = CallsSupport.newCallEditor();
        EditActivity editor = screen.get();
        AutoCompleteTextView name = (AutoCompleteTextView) editor.findViewById(R.id.name);
        EditText number = (EditText) editor.findViewById(R.id.number);

        // A contact suggestion fills name, number and the contact's photo.
        name.performClick();
        name.setText(CallsContacts.NAME);
        // Choosing suggestion 0 calls the item listener directly, as a tap on the first dropdown
        // row would.
        name.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals(CallsContacts.NUMBER, number.getText().toString());

        // The preset callers: Police comes with its picture, Daddy with none.
        photoSource(editor, R.id.special_contacts);
        SelectCallActivity presets = CallsSupport.start(SelectCallActivity.class, CallsSupport.next(SelectCallActivity.class));
        // Row 9 sets the name to FBI, empties the number and gives a photo file that exists on
        // disk.
        CallsSupport.clickRow((ListView) presets.findViewById(R.id.listview), 9);
        // The request is rebuilt as an intent for SelectCallActivity, and the presets screen's own
        // result intent is delivered as the data.
        CallsSupport.back(screen, new Intent(editor, SelectCallActivity.class), Activity.RESULT_OK,
                shadowOf(presets).getResultIntent());
        assertEquals("FBI", name.getText().toString());
        assertEquals("", number.getText().toString());
        Call call = save(editor);
        assertTrue(call.getPhotoPath(), new File(call.getPhotoPath()).exists());

        // Gallery: a scaled copy, then the crop; the crop's file is the photo.
        photoSource(editor, R.id.gallery);
        Intent pick = CallsSupport.next();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        CallsSupport.back(screen, pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image("g.jpg", 40))));
        Intent crop = CallsSupport.next();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop returns an empty intent; the cropped file is known from the EXTRA_OUTPUT the
        // editor put in the crop request.
        CallsSupport.back(screen, crop, Activity.RESULT_OK, new Intent());
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertEquals(cropped.getAbsolutePath(), save(editor).getPhotoPath());

        // Camera cancelled: the cropped photo stays.
        photoSource(editor, R.id.camera);
        CallsSupport.back(screen, CallsSupport.next(), Activity.RESULT_CANCELED, null);
        assertEquals(cropped.getAbsolutePath(), save(editor).getPhotoPath());

        // Camera: the shot is scaled to the screen into a new file; one as wide as the screen stays whole.
        photoSource(editor, R.id.camera);
        Intent camera = CallsSupport.next();
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        int width = AppUtils.getScreenWidth(editor);
        // The file is written under the shot's name in the photo folder and is exactly as wide as
        // the screen, which assumes EXTRA_OUTPUT points into that folder.
        image(shot.getName(), width);
        CallsSupport.back(screen, camera, Activity.RESULT_OK, null);
        String photo = save(editor).getPhotoPath();
        assertTrue(photo, photo.endsWith(".jpeg") && new File(photo).length() > 0);
        // The screen width is also the size limit, so a screen-wide shot decodes at the same width
        // after saving.
        assertEquals(width, BitmapFactory.decodeFile(photo).getWidth());

        // Contacts app: the picked contact with its photo.
        photoSource(editor, R.id.contacts);
        Intent contacts = CallsSupport.next();
        CallsSupport.back(screen, contacts, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/contacts/7")));
        assertEquals(CallsContacts.NAME, name.getText().toString());
        assertTrue(CallsContacts.picked.isClosed());

        // Voice: the picker gets the current path and returns the chosen file.
        File voice = new File(AppUtils.getVoicePath(CallsSupport.app()), "hello.amr");
        voice.createNewFile();
        editor.findViewById(R.id.voice_layout).performClick();
        Intent voicePick = CallsSupport.next(VoicelistActivity.class);
        // No voice has been set yet, so the picker is given an empty path.
        assertEquals("", voicePick.getStringExtra("path"));
        CallsSupport.back(screen, voicePick, Activity.RESULT_OK, new Intent().putExtra("voice", voice.getPath()));
        TextView voiceName = (TextView) editor.findViewById(R.id.voice_name);
        assertEquals("hello.amr", voiceName.getText().toString());

        // Screen style: the picker stores the style and the row shows its name.
        editor.findViewById(R.id.ui_layout).performClick();
        // Grid item 1 is the 6.0 style; clicking its apk view stores page 26 and relabels the row.
        GridView styles = (GridView) CallsSupport.dialog().findViewById(R.id.select_call_page_grid);
        View style = styles.getAdapter().getView(1, null, styles);
        style.findViewById(R.id.apk).performClick();
        assertEquals(26, AppUtils.getCallPage(editor));
        assertEquals("android 6.0", ((TextView) editor.findViewById(R.id.ui)).getText().toString());

        call = save(editor);
        assertEquals(CallsContacts.NAME, call.getName());
        assertEquals(CallsContacts.NUMBER, call.getNumber());
        // The contacts pick replaces the earlier photos; the stored photo path is the contact URI
        // with /photo appended.
        assertEquals("content://com.android.contacts/contacts/7/photo", call.getPhotoPath());
        assertEquals(voice.getPath(), call.getVoicePath());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGalleryFileKeepsItsScaledCopyAndNoGalleryAppIsToldToTheUser() throws Exception {
        ActivityController<EditActivity> screen = CallsSupport.newCallEditor();
        EditActivity editor = screen.get();
        photoSource(editor, R.id.gallery);
        CallsSupport.back(screen, CallsSupport.next(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image("g.jpg", 40))));
        // Cancelling the crop keeps the scaled gallery copy as the photo, which the non-empty file
        // check below confirms.
        CallsSupport.back(screen, CallsSupport.next(), Activity.RESULT_CANCELED, null);
        assertTrue(new File(save(editor).getPhotoPath()).length() > 0);

        // With activity checking on, an intent that no installed activity handles fails to start.
        // The gallery option then has nothing to open and shows the no-gallery toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        photoSource(editor, R.id.gallery);
        assertEquals(editor.getString(R.string.no_found_gallery_app), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyNameTakesTheNumberAndADefaultPresetClearsThePhoto() {
        ActivityController<EditActivity> screen = CallsSupport.newCallEditor();
        EditActivity editor = screen.get();
        // A new draft starts with the private-number caller.
        assertEquals(editor.getString(R.string.new_call_private_number_content),
                ((EditText) editor.findViewById(R.id.name)).getText().toString());
        photoSource(editor, R.id.special_contacts);
        SelectCallActivity presets = CallsSupport.start(SelectCallActivity.class, CallsSupport.next(SelectCallActivity.class));
        // Row 0 is a preset that sets no photo, so choosing it clears the photo path.
        CallsSupport.clickRow((ListView) presets.findViewById(R.id.listview), 0);
        CallsSupport.back(screen, new Intent(editor, SelectCallActivity.class), Activity.RESULT_OK,
                shadowOf(presets).getResultIntent());
        ((EditText) editor.findViewById(R.id.name)).setText("");
        ((EditText) editor.findViewById(R.id.number)).setText("555");
        Call call = save(editor);
        assertEquals("555", call.getName());
        assertEquals("", call.getPhotoPath());
    }
}
