/*
 * Checks the quick-call screen's call-style picker from end to end. Choosing a grid cell stores a
 * call page, relabels the style button, closes the dialog and decides which in-call activity the
 * next scheduled call starts. The first cell instead opens the screenshot screen, whose share
 * button builds a send intent from the device's build values. openPicker is shared by the first
 * two tests and uses QuickcallTabTest's click, flip and launch helpers. The Config line swaps
 * Robolectric's tab fakes for empty shadows, so the real TabHost code hosts the tab activities.
 */
package com.dralavia.fakecall.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.incall.InCallActivityXiaoMi;
import com.dralavia.fakecall.menu.QuickcallActivity;
import com.dralavia.fakecall.menu.ScreenShotActivity;
import com.dralavia.fakecall.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {TabsRealTabs.Host.class, TabsRealTabs.Spec.class, TabsRealTabs.Tabs.class, TabsRealTabs.Group.class, TabsRealTabs.Sandbox.class})
public class StylePickerTest {

    /** Quick call → ring setup → the style button; returns the open dialog's grid. */
    static GridView openPicker(QuickcallActivity quick) {
        // Ring setup must be opened before the style button is looked up. The label check below
        // compares the button text with the stored page's model name, so a mislabel fails here
        // rather than in the callers.
        QuickcallTabTest.click(quick, R.id.quickcallRingsetupBtn);
        QuickcallTabTest.flip();
        assertEquals(AppUtils.getPhoneModelName(quick, AppUtils.getCallPage(quick)),
                ((Button) quick.findViewById(R.id.quick_select_page)).getText().toString());
        QuickcallTabTest.click(quick, R.id.quick_select_page);
        // getLatestDialog returns the dialog shown most recently, which after the click is the
        // picker. The cast is to android.app.AlertDialog, which is what this picker uses.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (GridView) dialog.findViewById(R.id.select_call_page_grid);
    }

    @Test
    public void choosingAStyleStoresItShowsItsModelNameAndTheNextCallRingsInIt() throws Exception {
        QuickcallActivity quick = QuickcallTabTest.openQuickcall(null);
        GridView grid = openPicker(quick);
        ListAdapter styles = grid.getAdapter();
        // More than twenty entries guarantees that positions 0 and 3, which the tests read, exist.
        assertTrue(styles.getCount() > 20);
        // Passing a null convertView inflates a fresh cell for position 3 without scrolling the
        // grid. The asserts below expect that position to map to stored page 25: its preview art,
        // its label and the page saved on click all match that page.
        android.view.View cell = styles.getView(3, null, grid);
        Button preview = (Button) cell.findViewById(R.id.apk);
        String label = ((TextView) cell.findViewById(R.id.label)).getText().toString();
        assertEquals(R.drawable.moto_x, shadowOf(preview.getBackground()).getCreatedFromResId());
        assertEquals(AppUtils.getPhoneModelName(quick, 25), label);
        // The selection is made by clicking the preview button inside the cell, not by an item
        // click on the grid.
        preview.performClick();
        assertEquals(25, AppUtils.getCallPage(quick));
        assertEquals(label, ((Button) quick.findViewById(R.id.quick_select_page)).getText().toString());
        // A successful choice dismisses the picker.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // the next call rings in that style
        QuickcallTabTest.click(quick, R.id.ringsetupSaveBtn);
        QuickcallTabTest.flip();
        QuickcallTabTest.click(quick, R.id.quickcallS15Btn);
        QuickcallTabTest.click(quick, R.id.quickcallPlacecallBtn);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(QuickcallTabTest.alarms(quick)).getNextScheduledAlarm();
        // Activities started earlier are cleared, so the next lookup returns only what the alarm's
        // PendingIntent starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The alarm's PendingIntent is sent directly instead of advancing the clock to its trigger
        // time.
        alarm.operation.send();
        // Work the alarm posts to the main looper must run before the started activity is read.
        TabsSupport.idle();
        Intent ring = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Page 25 is expected to ring in this in-call activity class.
        assertEquals(InCallActivityXiaoMi.class.getName(), ring.getComponent().getClassName());
    }

    @Test
    public void firstEntryOpensScreenshotScreenWithSamplesDeviceTextsAndShare() {
        QuickcallActivity quick = QuickcallTabTest.openQuickcall(null);
        GridView grid = openPicker(quick);
        android.view.View first = grid.getAdapter().getView(0, null, grid);
        Button button = (Button) first.findViewById(R.id.apk);
        // The first cell is not a style; its button carries the go_to_choose text instead of
        // preview art.
        assertEquals(quick.getString(R.string.go_to_choose), button.getText().toString());
        int page = AppUtils.getCallPage(quick);
        button.performClick();
        // Clicking it leaves the stored page unchanged and only starts the screenshot screen.
        assertEquals(page, AppUtils.getCallPage(quick));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScreenShotActivity.class.getName(), next.getComponent().getClassName());

        // The screenshot screen is built from the exact intent the click produced, so any extras
        // it carries reach it.
        ScreenShotActivity shot = Robolectric.buildActivity(ScreenShotActivity.class, next).setup().get();
        assertNotNull(shot.findViewById(R.id.ad_layout)); // where its resume puts the banner
        // The two arrays are parallel: sample view i must show art i, in this order.
        int[] samples = {R.id.sample_image_1, R.id.sample_image_2, R.id.sample_image_3, R.id.sample_image_4};
        int[] art = {R.drawable.screenshot1, R.drawable.screenshot2, R.drawable.screenshot3, R.drawable.screenshot4};
        for (int i = 0; i < 4; i++) {
            ImageView image = (ImageView) shot.findViewById(samples[i]);
            assertEquals(art[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        String info = ((TextView) shot.findViewById(R.id.info)).getText().toString();
        // The info text embeds the device as MANUFACTURER(MODEL), using Robolectric's build
        // values.
        assertTrue(info, info.contains(Build.MANUFACTURER + "(" + Build.MODEL + ")"));

        shot.findViewById(R.id.share).performClick();
        Intent mail = shadowOf(shot).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The subject is the manufacturer and model joined by one space.
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The labels are trimmed before one space is appended, so the checks do not depend on
        // spacing in the string resources. The body must begin with the version label.
        assertTrue(body, body.contains(shot.getString(R.string.system).trim() + " " + Build.VERSION.RELEASE));
        assertTrue(body, body.startsWith(shot.getString(R.string.version).trim() + " "));
        assertTrue(body, body.contains(shot.getString(R.string.brand) + Build.MANUFACTURER));
        assertTrue(body, body.contains(shot.getString(R.string.model) + Build.MODEL));
        assertTrue(body, body.contains(shot.getString(R.string.your_screenshot)));
        assertNotNull(mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void anUnlistedMakerOnAnSdkAbove19GetsTheAndroid60Style() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Detection stores a call page derived from the build values; under Robolectric's defaults
        // that page's model name is expected to be "android 6.0", the fallback the test's name
        // gives for an unlisted maker above SDK 19.
        AppUtils.detectDeviceModel(app);
        assertEquals("android 6.0", AppUtils.getPhoneModelName(app, AppUtils.getCallPage(app)));
    }
}
