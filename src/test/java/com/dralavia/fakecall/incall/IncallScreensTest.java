package com.dralavia.fakecall.incall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dralavia.fakecall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each screen of this area: it rings with the saved call, is answered by its own control, ends and logs the call. */
@RunWith(RobolectricTestRunner.class)
public class IncallScreensTest {
    private final IncallTestRig rig = new IncallTestRig();

    @Test
    public void htc() {
        InCallActivityHTC a = rig.start(InCallActivityHTC.class, rig.saveCall("Mom", "5551234", 0));
        rig.assertRinging(a, "Mom", "5551234");
        rig.click(a, R.id.wait_answer);
        rig.assertAnswered(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.end_call).getVisibility());
        rig.click(a, R.id.htc_speaker);
        assertTrue(rig.speakerOn());
        rig.click(a, R.id.end_call);
        rig.assertLogged(a, 1);
    }
}
