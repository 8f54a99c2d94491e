/*
 * Drives the home screen through HomeLauncher and checks what appears on each start: the storage
 * warning, the rating prompt, the feedback mail, the animated app-wall menu item and the
 * more-actions popup with the screens it opens. Dialogs are read from Robolectric's record of the
 * latest alert dialog, so a test resets that record before each new launch whose dialog, or its
 * absence, it checks. After every click the main looper is idled so the click's posted work, such
 * as dismissing or starting an activity, has run before the assertions. Stored preferences carry
 * over between launches within one test, which the multi-start tests rely on.
 */
package com.dralavia.fakecall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dralavia.fakecall.FakeCallActivity;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.SettingActivity;
import com.dralavia.fakecall.menu.EditActivity;
import com.dralavia.fakecall.menu.ScheduleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Returns null when no alert dialog has been shown since the last reset; callers dereference
     * it, so it is only used where a dialog is expected.
     */
    private static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Before
    public void mountStorage() {
        // Mounted by default so the storage warning only appears in the test that unmounts storage
        // on purpose.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void storageWarningNoMoreIsStoredAndKnowOnlyCloses() {
        // Set before the launch, because the home screen looks at the storage state while it
        // starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        HomeLauncher.launch();
        AlertDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        // Positive button: it only dismisses, which the second launch proves by showing the
        // warning again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // Without the reset, latestDialog would still return the closed dialog from the previous
        // launch.
        ShadowAlertDialog.reset();
        HomeLauncher.launch();
        dialog = latestDialog();
        assertTrue("know keeps the warning", dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Negative button stores false under alert in the noSdcardAlert preferences; the default
        // of true means a missing key fails this check.
        assertFalse(RuntimeEnvironment.getApplication()
                .getSharedPreferences("noSdcardAlert", Context.MODE_PRIVATE).getBoolean("alert", true));

        ShadowAlertDialog.reset();
        HomeLauncher.launch();
        assertNull("no more keeps it away", ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void ratingPromptShowsOnFourthStartOnlyAndOpensMarket() {
        // Three starts with no prompt, each checked before the next launch, so the fourth start is
        // the first to show it.
        for (int i = 0; i < 3; i++) {
            HomeLauncher.launch();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        FakeCallActivity home = HomeLauncher.launch().get();
        AlertDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertTrue(market.getDataString().contains("details?id=com.dralavia.fakecall"));

        ShadowAlertDialog.reset();
        HomeLauncher.launch();
        assertNull("fifth start", ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void ratingPromptSkipCloses() {
        // Stores 3 under rateNum in the rate preferences, which this test expects to make the next
        // launch show the prompt, as three real starts do in the test above.
        RuntimeEnvironment.getApplication().getSharedPreferences("rate", 0).edit().putInt("rateNum", 3).commit();
        FakeCallActivity home = HomeLauncher.launch().get();
        AlertDialog dialog = latestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Null shows that skip started nothing, unlike the positive button, which opens the market
        // page.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void feedbackButtonStartsMailToFeedbackAddress() {
        FakeCallActivity home = HomeLauncher.launch().get();
        home.findViewById(R.id.fakecallFeedbackBtn).performClick();
        // The mail goes through a chooser, so the send intent itself is read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]); // where the other mails go
        // Only the presence of the model: label in the body is checked, not the text around it.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("model:"));
    }

    @Test
    public void appWallIconIsAnimatedAndOpensWall() {
        FakeCallActivity home = HomeLauncher.launch().get();
        Menu menu = shadowOf(home).getOptionsMenu();
        AnimationDrawable icon = (AnimationDrawable) menu.findItem(R.id.action_appwall).getIcon();
        // Moves the main looper's clock forward 600 ms so any delayed start of the icon's
        // animation has run before the check.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(icon.isRunning());
        assertTrue(shadowOf(home).clickMenuItem(R.id.action_appwall));
        // Clicking the item must not close the home screen.
        assertFalse(home.isFinishing());
    }

    /**
     * Opens the more-actions popup through its menu item and clicks the row at position, which
     * must be 0 to 3 since the list must hold exactly four rows; the looper is idled after opening
     * and after the click so the popup exists and the click's handler has run.
     */
    private static void clickPopupItem(FakeCallActivity home, int position) {
        shadowOf(home).clickMenuItem(R.id.menu_more_action);
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The list is taken by the standard android list id when present; otherwise the content
        // view is searched for the first ListView.
        ListView list = (ListView) popup.getContentView().findViewById(android.R.id.list) != null
                ? (ListView) popup.getContentView().findViewById(android.R.id.list)
                : findList(popup.getContentView());
        assertEquals(4, list.getAdapter().getCount());
        // The click carries a null view; the listener gets only the row's position and its adapter
        // id.
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * ListView found, or null when the tree holds none.
     */
    private static ListView findList(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void morePopupOpensScheduleMessageSettingAndShare() {
        FakeCallActivity home = HomeLauncher.launch().get();
        // Each row reopens the popup first: row 0 opens the schedule screen, row 1 the message
        // editor with model 1, row 2 settings for a result, row 3 a share intent.
        clickPopupItem(home, 0);
        assertEquals(ScheduleActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        clickPopupItem(home, 1);
        Intent message = shadowOf(home).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), message.getComponent().getClassName());
        assertEquals(1, message.getIntExtra("model", 0));
        clickPopupItem(home, 2);
        assertEquals(SettingActivity.class.getName(),
                shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        clickPopupItem(home, 3);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("com.dralavia.fakecall"));
    }

    @Test
    public void settingsResultOkRestartsThroughLauncher() {
        FakeCallActivity home = HomeLauncher.launch().get();
        clickPopupItem(home, 2);
        Intent settings = shadowOf(home).getNextStartedActivityForResult().intent;
        // Feeding RESULT_OK back as the settings result must make the home screen start the ad
        // screen again and finish, a restart along the launcher's path.
        shadowOf(home).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals("com.dralavia.fakecall.AdActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertNotNull(settings);
    }
}
