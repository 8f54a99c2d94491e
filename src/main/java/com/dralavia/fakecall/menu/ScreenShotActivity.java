/*
 * Asks the user for a screenshot by showing device info and four sample images, and lets them
 * share an email draft with device details. onCreate runs bindViews, initScreenMetrics and
 * initContent in that order, and each step uses fields the earlier ones set. The sample images
 * come straight from resources. If that runs out of memory, they come from BitmapLoader bitmaps
 * instead, and onDestroy recycles those bitmaps. shareScreenshot builds the email intent from
 * Build fields and the stored screen metrics. It is package-visible and is not called within this
 * class.
 */
package com.dralavia.fakecall.menu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralavia.fakecall.BaseActivity;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.util.AppUtils;
import com.dralavia.fakecall.util.BitmapLoader;
import com.dralavia.fakecall.util.ErrorReporter;

public class ScreenShotActivity extends BaseActivity {

	private TextView mInfoText;

	private Button mShareButton;
	private ImageView mSampleImage1;
	private ImageView mSampleImage2;
	private ImageView mSampleImage3;
	private ImageView mSampleImage4;
	/**
	 * These stay null unless the OutOfMemoryError fallback in initContent ran; only then does
	 * onDestroy have bitmaps to recycle.
	 */
	private Bitmap mSampleBitmap1;
	private Bitmap mSampleBitmap2;
	private Bitmap mSampleBitmap3;
	private Bitmap mSampleBitmap4;

	/**
	 * Set by initScreenMetrics and written into the email body as width*height_density.
	 */
	private int screenWidth;
	private int screenHeight;
	private double density;
	private BitmapLoader bitmapLoader;

	@Override
	public void onStart() {
		super.onStart();
		ErrorReporter.logScreen(this, "请用户截图页面");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen_shot);

		Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
		toolbar.setTitle(getString(R.string.screenshot_reminder));
		toolbar.setTitleTextColor(getResources().getColor(R.color.white));
		setSupportActionBar(toolbar);

		// initScreenMetrics has to run before initContent, because the fallback path in
		// initContent uses bitmapLoader, which is created there.
		bindViews();
		initScreenMetrics();
		initContent();
	}

	private void bindViews() {
		mInfoText = (TextView) findViewById(R.id.info);
		mShareButton = (Button) findViewById(R.id.share);
		mSampleImage1 = (ImageView) findViewById(R.id.sample_image_1);
		mSampleImage2 = (ImageView) findViewById(R.id.sample_image_2);
		mSampleImage3 = (ImageView) findViewById(R.id.sample_image_3);
		mSampleImage4 = (ImageView) findViewById(R.id.sample_image_4);
	}

	private void initScreenMetrics() {
		bitmapLoader = new BitmapLoader(this);
		// The display scale factor, e.g. 3.0 on a screen with three pixels per density-independent
		// pixel.
		density = getResources().getDisplayMetrics().density;
		DisplayMetrics metrics = new DisplayMetrics();
		// getMetrics fills in widthPixels and heightPixels for the default display.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}

	private void initContent() {

		// Gives e.g. "Maker(M1)" for manufacturer "Maker" and model "M1".
		String phoneInfo = "" + Build.MANUFACTURER + "(" + Build.MODEL + ")";
		// The device text is wrapped in a font tag, so Html.fromHtml renders it in orange inside
		// the sc_info string, which is formatted with the app name.
		mInfoText.setText(Html.fromHtml(getString(R.string.sc_info, getString(R.string.app_name), "<font color=\"#FF6600\">" + phoneInfo + "</font>")));
		try {
			mSampleImage1.setImageResource(R.drawable.screenshot1);
			mSampleImage2.setImageResource(R.drawable.screenshot2);
			mSampleImage3.setImageResource(R.drawable.screenshot3);
			mSampleImage4.setImageResource(R.drawable.screenshot4);
		} catch (OutOfMemoryError err) {
			err.printStackTrace();
			try {
				mSampleBitmap1 = bitmapLoader.loadBitmap(R.drawable.screenshot1);
				mSampleBitmap2 = bitmapLoader.loadBitmap(R.drawable.screenshot2);
				mSampleBitmap3 = bitmapLoader.loadBitmap(R.drawable.screenshot3);
				mSampleBitmap4 = bitmapLoader.loadBitmap(R.drawable.screenshot4);
				mSampleImage1.setImageBitmap(mSampleBitmap1);
				mSampleImage2.setImageBitmap(mSampleBitmap2);
				mSampleImage3.setImageBitmap(mSampleBitmap3);
				mSampleImage4.setImageBitmap(mSampleBitmap4);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}

		// The listener is set after the image attempts, so it is attached even when both attempts
		// fail.
		mShareButton.setOnClickListener(new ScreenShotClickListener(this));

	}

	@Override
	public void onDestroy() {
		// Only bitmaps that exist and are not yet recycled are recycled, then the field is set to
		// null, so a repeated call does nothing.
		try {
            if (mSampleBitmap1 != null && !mSampleBitmap1.isRecycled()) {
                mSampleBitmap1.recycle();
                mSampleBitmap1 = null;
            }
            if (mSampleBitmap2 != null && !mSampleBitmap2.isRecycled()) {
                mSampleBitmap2.recycle();
                mSampleBitmap2 = null;
            }
            if (mSampleBitmap3 != null && !mSampleBitmap3.isRecycled()) {
                mSampleBitmap3.recycle();
                mSampleBitmap3 = null;
            }
            if (mSampleBitmap4 != null && !mSampleBitmap4.isRecycled()) {
                mSampleBitmap4.recycle();
                mSampleBitmap4 = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
		super.onDestroy();
	}

	@Override
	public String getPageTitle() {
		return "请求截图页面";
	}

	final void shareScreenshot() {

		try {
			String manufacturer = Build.MANUFACTURER;
			String model = Build.MODEL;

			// A plain-text ACTION_SEND whose EXTRA_EMAIL takes an array of addresses.
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] {"feedback@mail.example"});
            // The subject is "manufacturer model", e.g. "Maker M1".
            intent.putExtra(Intent.EXTRA_SUBJECT, manufacturer + " " + model);
            StringBuilder builder = new StringBuilder();
            // If the package lookup fails, the version label is appended without a name and the
            // rest of the body is still built.
            try {
                builder.append(getString(R.string.version));
                builder.append(this.getPackageManager().getPackageInfo(
                        getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            builder.append("\n");
            builder.append(getString(R.string.system)).append(Build.VERSION.RELEASE);
            builder.append("\n");
            builder.append(getString(R.string.brand)).append(manufacturer);
            builder.append("\n");
            builder.append(getString(R.string.model)).append(model);
            // Adds a line such as "1080*1920_3.0" from the width, height and density fields.
            builder.append("\n").append(screenWidth).append("*")
                    .append(screenHeight).append("_")
                    .append(density);

            builder.append("\n").append("\n").append(
                    getString(R.string.your_screenshot));
            intent.putExtra(Intent.EXTRA_TEXT, builder.toString());
            // The intent is limited to that one package only when it is installed; otherwise any
            // app that handles ACTION_SEND may receive it.
            if (AppUtils.isGmailInstalled(this)) {
                intent.setPackage("com.google.android.gm");
            }
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		switch (id) {
			case android.R.id.home:
				finish();
				break;
			default:
				break;
		}
		// Returns true for every item, not only for home.
		return true;
	}

}
