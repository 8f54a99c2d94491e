/*
 * Renders the home screen at a fixed 480 by 800 pixels under native graphics, so layout, text and
 * drawing run on real rendering rather than stubs. The decor view is measured and laid out by hand
 * so every child has a definite size before the visibility checks and the drawing. Shown texts are
 * gathered and printed, the toolbar, the app name and the six buttons are checked, and the drawing
 * is saved as a PNG.
 */
package com.dralavia.fakecall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dralavia.fakecall.FakeCallActivity;
import com.dralavia.fakecall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): boots the app from its launcher to the home screen, prints the home's visible
 * texts and writes a picture of it to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void launcherReachesHomeWithToolbarAndSixButtons() throws Exception {
        FakeCallActivity home = HomeLauncher.launch().get();
        View root = home.getWindow().getDecorView();
        // EXACTLY specs force the root to 480 by 800 whatever the window's own size, and the
        // layout places it at the origin, so the bitmap below matches it pixel for pixel.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);

        List<String> texts = new ArrayList<String>();
        collectTexts(root, texts);
        System.out.println("Home screen texts: " + texts);
        assertTrue(home.findViewById(R.id.toolbar).isShown());
        assertTrue(texts.contains(home.getString(R.string.app_name)));
        int[] buttons = {R.id.fakecallQuickcallBtn, R.id.fakecallShareBtn, R.id.fakecallNewcallBtn,
                R.id.fakecallScheduleBtn, R.id.fakecallVoicemanageBtn, R.id.fakecallFeedbackBtn};
        for (int id : buttons) {
            assertTrue(((Button) home.findViewById(id)).isShown());
        }
        assertEquals(6, buttons.length);

        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory; the target folder must already
        // exist or the stream fails to open.
        File png = new File("target/home.png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Home screen picture: " + png.getAbsolutePath());
    }

    /**
     * Depth-first walk that stops at any view not shown, so text inside hidden subtrees is
     * skipped; empty texts are left out.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
