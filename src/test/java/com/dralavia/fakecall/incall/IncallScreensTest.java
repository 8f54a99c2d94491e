/*
 * Runs every incoming-call screen through one pattern: save a call, start the screen either
 * directly or through the rig's alarm path with a page number, check it rings with the saved name
 * and number, answer with that screen's own control, then turn the speaker on and end the call,
 * expecting one log entry of type 1. The helpers ring, speakerThenEnd, dragCircle and swipeHandle
 * hold the shared steps, so each test supplies only the screen class, the page number and the view
 * ids. Gestures go through the rig as touches, either in one view's coordinates or across the
 * whole screen, depending on what is passed to swipe.
 */
package com.dralavia.fakecall.incall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.util.ScreenUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/** Each screen of this area: it rings with the saved call, is answered by its own control, ends and logs the call. */
@RunWith(RobolectricTestRunner.class)
public class IncallScreensTest {
    private final IncallTestRig rig = new IncallTestRig();

    /**
     * A negative page starts the screen directly with the call id; zero or more goes through the
     * rig's alarm start with that page.
     */
    private <T extends IncallBaseActivity> T ring(Class<T> screen, int page) {
        String id = rig.saveCall("Mom", "5551234", 0);
        T a = page < 0 ? rig.start(screen, id) : rig.alarm(screen, page, id);
        rig.assertRinging(a, "Mom", "5551234");
        return a;
    }

    /** Speaker toggle, then the screen's end control: one incoming entry. */
    private void speakerThenEnd(IncallBaseActivity a, int speaker, int end) {
        rig.click(a, speaker);
        assertTrue(rig.speakerOn());
        rig.click(a, end);
        // Type 1 is the entry expected once an answered call ends.
        rig.assertLogged(a, 1);
    }

    @Test
    public void android23SlidingTab() {
        InCallActivity a = ring(InCallActivity.class, 9);
        View tab = a.findViewById(R.id.slidingTab);
        // Drags at mid-height from a sixth of the way along the tab to its last pixel on the
        // right.
        rig.swipe(tab, tab.getWidth() / 6f, tab.getHeight() / 2f, tab.getWidth() - 1, tab.getHeight() / 2f);
        rig.assertAnswered(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.android23_bar).getVisibility());
        // The end control's first child holds the label, which must read the end-call string.
        TextView end = (TextView) ((ViewGroup) a.findViewById(R.id.android23_endcall)).getChildAt(0);
        assertEquals(a.getString(R.string.endCall), end.getText().toString());
        speakerThenEnd(a, R.id.android23_speaker, R.id.android23_endcall);
    }

    @Test
    public void android15Buttons() {
        InCallActivity15 a = ring(InCallActivity15.class, 1);
        rig.click(a, R.id.incoming_call_receive);
        rig.assertAnswered(a);
        rig.click(a, R.id.handle);
        rig.assertLogged(a, 1);
    }

    /** 4.0 and 4.1: the circle dragged onto the answer target once the poll has read the targets. */
    private void dragCircle(IncallBaseActivity a) throws InterruptedException {
        rig.settle(1000);
        float[] circle = IncallTestRig.centre(a.findViewById(R.id.incall_waiting_circle));
        float[] answer = IncallTestRig.centre(a.findViewById(R.id.incall_waiting_answer));
        // Centre to centre, so the release lands squarely on the answer target.
        rig.swipe(a, circle[0], circle[1], answer[0], answer[1]);
        rig.assertAnswered(a);
    }

    @Test
    public void android40Circle() throws InterruptedException {
        InCallActivity40 a = ring(InCallActivity40.class, 3);
        dragCircle(a);
        speakerThenEnd(a, R.id.speak_40_speak, R.id.end_call_linear);
        // The screen's own speakOn flag must agree with the rig's speaker check.
        assertTrue(a.speakOn);
    }

    /** A drag let go off the targets: a later swipe that starts away from the circle neither drags it nor answers. */
    @Test
    public void circleLetGoOffTheTargetsStaysPut() throws InterruptedException {
        // Both circle screens are rung first, so one idle and one settle serve both.
        IncallBaseActivity[] screens = { ring(InCallActivity40.class, 3), ring(InCallActivity41.class, 11) };
        // 400 ms covers the delay before the 4.1 wave starts, the same delay the pause test below
        // relies on.
        rig.idle(400);
        rig.settle(1000);
        for (IncallBaseActivity a : screens) {
            float[] circle = IncallTestRig.centre(a.findViewById(R.id.incall_waiting_circle));
            float[] answer = IncallTestRig.centre(a.findViewById(R.id.incall_waiting_answer));
            // The first drag moves the circle 10 pixels down and lets go away from every target.
            rig.swipe(a, circle[0], circle[1], circle[0], circle[1] + 10);
            // The second swipe starts at 10,10, away from the circle, and ends on the answer
            // target; the screen must still be ringing.
            rig.swipe(a, 10, 10, answer[0], answer[1]);
            assertTrue(a.ringing);
        }
    }

    @Test
    public void android41Circle() throws InterruptedException {
        InCallActivity41 a = ring(InCallActivity41.class, 11);
        // Waits out the wave's start delay before dragging.
        rig.idle(400);
        dragCircle(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.incall_receive_linear).getVisibility());
        speakerThenEnd(a, R.id.speak_40_speak, R.id.end_call_linear);
    }

    /** 4.4, 6.0 and 7.0: the answer handle swiped to the right. */
    private void swipeHandle(IncallBaseActivity a, int handle) {
        View v = a.findViewById(handle);
        // From the handle's middle to its right edge, in the handle's own coordinates.
        rig.swipe(v, v.getWidth() / 2f, v.getHeight() / 2f, v.getWidth() - 1, v.getHeight() / 2f);
        rig.assertAnswered(a);
    }

    @Test
    public void android44Swipe() {
        InCallActivity44 a = ring(InCallActivity44.class, 16);
        swipeHandle(a, R.id.incall_waiting_relative);
        speakerThenEnd(a, R.id.speak_40_speak, R.id.end_call_linear);
        // The speaker's background must be the on drawable, recognised by the resource id it was
        // built from.
        assertEquals(R.drawable.ic_sound_holo_dark40_on,
                shadowOf(a.findViewById(R.id.speak_40_speak).getBackground()).getCreatedFromResId());
    }

    @Test
    public void android60Swipe() {
        InCallActivity60 a = ring(InCallActivity60.class, 26);
        swipeHandle(a, R.id.receive_anim);
        // After answering, the photo view must be visible.
        assertEquals(View.VISIBLE, a.photoView.getVisibility());
        speakerThenEnd(a, R.id.speaker_layout, R.id.end_call_layout);
    }

    @Test
    public void android70AnswerOpensTheCallScreen() {
        String id = rig.saveCall("Mom", "5551234", 0);
        ActivityController<InCallActivity70_1> incoming = rig.launch(InCallActivity70_1.class,
                new Intent(rig.context, InCallActivity70_1.class).putExtra("ID", id));
        rig.assertRinging(incoming.get(), "Mom", "5551234");
        rig.click(incoming.get(), R.id.answer_layout);
        // Answering here does not continue on this screen; it starts a second one, which
        // Robolectric only records, so it is launched by hand from the recorded intent.
        Intent next = shadowOf(incoming.get()).getNextStartedActivity();
        assertEquals(InCallActivity70_2.class.getName(), next.getComponent().getClassName());
        incoming.pause(); // moved to the back
        InCallActivity70_2 a = rig.launch(InCallActivity70_2.class, next).get();
        rig.assertAnswered(a);
        // The second screen shows the call carried by the intent, so its name text matches the
        // saved name.
        assertEquals("Mom", a.nameText.getText().toString());
        speakerThenEnd(a, R.id.speaker_layout, R.id.end_call_layout);
    }

    /** Paused before the 4.1 wave starts, or closed: nothing keeps running or holds the closed screen. */
    @Test
    public void screensPausedOrClosedLeaveNothingBehind() {
        ActivityController<InCallActivity41> android41 = rig.launch(InCallActivity41.class,
                new Intent(rig.context, InCallActivity41.class).putExtra("ID", rig.saveCall("Mom", "5551234", 0)));
        android41.pause();
        rig.idle(400);
        // Paused before 400 ms have passed, so the wave must never start.
        assertFalse(android41.get().waveRunning);

        ShadowChoreographer.setPaused(true); // frames only as the clock moves, so the endless bounce leaves idle() free
        ActivityController<InCallActivityXiaoMi60> xiaomi = rig.launch(InCallActivityXiaoMi60.class,
                new Intent(rig.context, InCallActivityXiaoMi60.class).putExtra("ID", "1"));
        // Counted after the launch, so the drop after destroy measures only the animators this
        // screen stops.
        int running = ValueAnimator.getCurrentAnimationsCount();
        xiaomi.pause().stop().destroy();
        assertEquals(running - 4, ValueAnimator.getCurrentAnimationsCount()); // three bounces and the pulse

        rig.launch(InCallActivity70_1.class, new Intent(rig.context, InCallActivity70_1.class).putExtra("ID", "1"))
                .pause().stop().destroy();
        // The static instance must be cleared on destroy, so no closed screen stays reachable
        // through it.
        assertNull(InCallActivity70_1.instance);
    }

    @Test
    public void htc() {
        InCallActivityHTC a = ring(InCallActivityHTC.class, 4);
        rig.click(a, R.id.wait_answer);
        rig.assertAnswered(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.end_call).getVisibility());
        speakerThenEnd(a, R.id.htc_speaker, R.id.end_call);
    }

    @Test
    public void htcOne() {
        InCallActivityHTCOne a = ring(InCallActivityHTCOne.class, 13);
        View answer = a.findViewById(R.id.wait_answer);
        // A touch that goes down and up at one point with no travel must be enough to answer on
        // this screen.
        rig.swipe(answer, 5, 5, 5, 5);
        rig.assertAnswered(a);
        rig.click(a, R.id.htc_one_speaker_layout);
        assertTrue(rig.speakerOn());
        View end = a.findViewById(R.id.endcall);
        // The same still touch on the end control ends and logs the call.
        rig.swipe(end, 5, 5, 5, 5);
        rig.assertLogged(a, 1);
    }

    @Test
    public void htcOneX() {
        InCallActivityHTCOneX a = ring(InCallActivityHTCOneX.class, 15);
        rig.click(a, R.id.wait_answer);
        rig.assertAnswered(a);
        speakerThenEnd(a, R.id.speaker_layout, R.id.end_call);
    }

    @Test
    public void lgG2() {
        InCallActivityLG_G2 a = ring(InCallActivityLG_G2.class, 17);
        rig.click(a, R.id.receive_layout);
        rig.assertAnswered(a);
        speakerThenEnd(a, R.id.speaker_layout, R.id.endcall2);
    }

    @Test
    public void sonyDragToTheRightEdge() {
        InCallActivitySony a = ring(InCallActivitySony.class, 10);
        View answer = a.findViewById(R.id.sony_answer);
        // Starts on the bottom row of the screen, half the control's height above the bottom edge,
        // e.g. 750 on an 800-pixel screen with a 100-pixel control, and drags to the screen's last
        // pixel column.
        float y = ScreenUtil.getScreenHeight(a) - answer.getHeight() / 2f;
        rig.swipe(a, answer.getWidth() / 2f, y, ScreenUtil.getScreenWidth(a) - 1, y);
        rig.assertAnswered(a);
        speakerThenEnd(a, R.id.sony_speaker_layout, R.id.sony_endcall);
    }

    @Test
    public void sonyL36H() {
        InCallActivitySonyL36H a = ring(InCallActivitySonyL36H.class, 20);
        // No photo was saved with the call, so this screen shows its no-picture view.
        assertEquals(View.VISIBLE, a.findViewById(R.id.sony_no_pic).getVisibility());
        rig.click(a, R.id.sony_answer);
        rig.assertAnswered(a);
        speakerThenEnd(a, R.id.sony_speaker_layout, R.id.sony_endcall);
    }

    @Test
    public void asus() {
        // A page of -1 starts this screen directly, not through the alarm path.
        InCallActivityAsus a = ring(InCallActivityAsus.class, -1);
        rig.click(a, R.id.answer);
        rig.assertAnswered(a);
        // Once answered, the area holding the answer control must no longer be shown.
        assertFalse(a.findViewById(R.id.receive_layout).isShown());
        speakerThenEnd(a, R.id.speaker_layout, R.id.end_call_layout);
    }
}
