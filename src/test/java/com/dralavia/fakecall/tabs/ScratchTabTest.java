package com.dralavia.fakecall.tabs;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TabHost;
import com.dralavia.fakecall.menu.ScreenShotActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScratchTabTest {
    public static class T extends TabActivity {
        @Override protected void onCreate(Bundle b) {
            super.onCreate(b);
            setContentView(com.dralavia.fakecall.R.layout.menu_layout);
            TabHost h = getTabHost();
            h.addTab(h.newTabSpec("a").setIndicator("").setContent(new Intent(this, ScreenShotActivity.class)));
            h.setCurrentTab(0);
        }
    }
    @Test public void t() {
        T t = Robolectric.buildActivity(T.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Object a = t.getLocalActivityManager().getCurrentActivity();
        System.out.println("CURRENT " + a);
        assertNotNull(t.findViewById(com.dralavia.fakecall.R.id.sample_image_1));
    }
}
