/*
 * Checks the tab screen that every home button leads to. For each button it asserts which tab is
 * selected, which activity the LocalActivityManager hosts, that the hosted screen has its ad
 * layout, and that only the selected tab shows its "on" background. It then switches tabs and
 * checks again. A second test recreates the screen after typing a name, to check that both the
 * chosen tab and the typed text survive. The Config shadows let the real TabHost start the tab
 * activities.
 */
package com.dralavia.fakecall.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dralavia.fakecall.MenuActivity;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.menu.EditActivity;
import com.dralavia.fakecall.menu.MessageActivity;
import com.dralavia.fakecall.menu.QuickcallActivity;
import com.dralavia.fakecall.menu.ScheduleActivity;
import com.dralavia.fakecall.menu.VoicemanageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {TabsRealTabs.Host.class, TabsRealTabs.Spec.class, TabsRealTabs.Tabs.class, TabsRealTabs.Group.class, TabsRealTabs.Sandbox.class})
public class TabScreenTest {
    // The four arrays are parallel and indexed by tab position: BUTTONS[i] on home must open tab
    // i, which hosts SCREENS[i] and paints OFF[i] or ON[i].
    private static final int[] BUTTONS = {R.id.fakecallQuickcallBtn, R.id.fakecallShareBtn,
            R.id.fakecallNewcallBtn, R.id.fakecallScheduleBtn, R.id.fakecallVoicemanageBtn};
    private static final Class<?>[] SCREENS = {QuickcallActivity.class, MessageActivity.class,
            EditActivity.class, ScheduleActivity.class, VoicemanageActivity.class};
    private static final int[] OFF = {R.drawable.menu_quickcall_btn, R.drawable.menu_message_btn,
            R.drawable.menu_newcall_btn, R.drawable.menu_schedule_btn, R.drawable.menu_voicemanage_btn};
    private static final int[] ON = {R.drawable.menu_quickcall_btn_on, R.drawable.menu_message_btn_on,
            R.drawable.menu_newcall_btn_on, R.drawable.menu_schedule_btn_on, R.drawable.menu_voicemanage_btn_on};

    // Reads the selection through the static MenuActivity.tabHost, so it assumes the menu being
    // checked is the one that set it last.
    private static void assertTabs(MenuActivity menu, int selected) {
        assertEquals(selected, MenuActivity.tabHost.getCurrentTab());
        // assertSame on the Class objects demands the exact activity class, not a subclass.
        assertSame(SCREENS[selected], TabsSupport.current(menu).getClass());
        assertNotNull(TabsSupport.current(menu).findViewById(R.id.ad_layout)); // where its resume puts the banner
        for (int i = 0; i < 5; i++) {
            View tab = menu.getTabWidget().getChildAt(i);
            // Every one of the five tabs is checked, so a tab left painted "on" after a switch
            // fails as well as a selected tab that was not repainted.
            assertEquals("tab " + i, i == selected ? ON[i] : OFF[i],
                    shadowOf(tab.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void eachHomeButtonOpensItsTabAndSwitchingRepaints() {
        com.dralavia.fakecall.FakeCallActivity home = TabsSupport.home();
        for (int i = 0; i < 5; i++) {
            MenuActivity menu = TabsSupport.openTab(home, BUTTONS[i]);
            assertTabs(menu, i);
            // (i + 2) % 5 always names a tab other than i and wraps at the end: for example, i = 3
            // gives 0 and i = 4 gives 1.
            int other = (i + 2) % 5;
            menu.getTabWidget().getChildAt(other).performClick();
            // Tab changes post work to the main looper, which must run before the new state is
            // asserted.
            TabsSupport.idle();
            assertTabs(menu, other);
        }
    }

    @Test
    public void turningKeepsTheChosenTabAndTheTypedName() {
        com.dralavia.fakecall.FakeCallActivity home = TabsSupport.home();
        home.findViewById(R.id.fakecallQuickcallBtn).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // The controller is kept rather than only its activity, because recreate is called on it
        // later.
        ActivityController<MenuActivity> screen = Robolectric.buildActivity(MenuActivity.class, next).setup();
        TabsSupport.idle();
        ((TextView) TabsSupport.current(screen.get()).findViewById(R.id.quickcallNameAuto)).setText("Ann");
        // Switching to tab 3 after typing means the recreate must restore both the tab and the
        // hidden quick-call screen's text.
        screen.get().getTabWidget().getChildAt(3).performClick();
        TabsSupport.idle();

        // recreate saves instance state, destroys the activity and builds a new one from that
        // state; the returned instance is the new one.
        MenuActivity menu = screen.recreate().get();
        TabsSupport.idle();
        assertTabs(menu, 3);
        // Going back to tab 0 shows the quick-call screen again, whose name field must still hold
        // the text typed before the recreate.
        menu.getTabWidget().getChildAt(0).performClick();
        TabsSupport.idle();
        assertEquals("Ann", ((TextView) TabsSupport.current(menu).findViewById(R.id.quickcallNameAuto)).getText().toString());
    }
}
