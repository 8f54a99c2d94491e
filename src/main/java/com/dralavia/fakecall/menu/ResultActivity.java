/*
 * Shows the screen that follows a saved call, with share and OK buttons and a banner ad. onCreate
 * reads the "id" extra, and onClick later uses it to decide whether OK opens ScheduleActivity
 * before the screen finishes. The CallResultAdManager singleton gets the banner container in
 * onCreate and is resumed and paused with the activity. In onDestroy it is detached and asked to
 * preload again. The options menu loops its icon animation after a delay posted on handler, and
 * that menu item opens MobVistaHelper's wall.
 */
package com.dralavia.fakecall.menu;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dralavia.fakecall.BaseActivity;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.ads.CallResultAdManager;
import com.dralavia.fakecall.ads2.MobVistaHelper;
import com.dralavia.fakecall.util.AppUtils;
import com.dralavia.fakecall.util.ErrorReporter;

public class ResultActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout bannerContainer2;

	/**
	 * onCreateOptionsMenu uses this handler to post the delayed AnimationStarter.
	 */
	public Handler handler = new ResultHandler(this);

	private long id = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);

		Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
		toolbar.setTitle(getString(R.string.app_name));
		toolbar.setTitleTextColor(getResources().getColor(R.color.white));
		setSupportActionBar(toolbar);

		// Defaults to 0 when the extra is absent. SelectTimeActivity passes the call's id,
		// which is 0 for a newly created call, so only new calls reach the schedule-list branch in
		// onClick.
		id = getIntent().getLongExtra("id", 0);

		Button shareButton = (Button) findViewById(R.id.bt_share);
		Button okButton = (Button) findViewById(R.id.bt_ok);
		shareButton.setOnClickListener(this);
		okButton.setOnClickListener(this);

		bannerContainer2 = (LinearLayout) findViewById(R.id.banner_container2);
		// The banner is placed in bannerContainer2, which onDestroy empties again.
		CallResultAdManager.getInstance().showAd(this, bannerContainer2);

	}

	@Override
	public void onResume() {
		// resumeAd runs before super.onResume, and onPause likewise pauses the ad before
		// super.onPause.
		CallResultAdManager.getInstance().resumeAd();
		super.onResume();
		MobVistaHelper.preload();

	}

	@Override
	public void onPause() {
		CallResultAdManager.getInstance().pauseAd();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// The views are cleared before detachAd, so the container holds no ad views once the
		// screen is gone.
		if (bannerContainer2 != null){
			bannerContainer2.removeAllViews();
		}
		CallResultAdManager.getInstance().detachAd();
		// A fresh ad is requested right after the current one is detached.
		CallResultAdManager.getInstance().preloadAd(this);
		super.onDestroy();
	}

	@Override
	public String getPageTitle() {
		return "CALL结果页面";
	}

	@Override
	public void onStart() {
		super.onStart();
		ErrorReporter.logScreen(this, "call结果页面");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.result, menu);

		MenuItem item = menu.findItem(R.id.menu_item_hot);
		if (item != null) {
			// The cast needs the menu icon to be an AnimationDrawable; any other icon throws
			// ClassCastException here. With setOneShot(false) the animation loops, and it starts
			// 500 ms later.
			AnimationDrawable animation = (AnimationDrawable) item.getIcon();
			animation.setOneShot(false);
			handler.postDelayed(new AnimationStarter(this, animation), 500);
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case android.R.id.home:
				finish();
				break;
            case R.id.menu_item_hot:
                MobVistaHelper.startWall(this);
                ErrorReporter.logEvent(this, "结果页面", "点击灯塔", "");
                break;
			default:
				break;
		}
		// Returns true for every item, including ids that no case handles.
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_share:
			AppUtils.shareApp(this);
			break;
		case R.id.bt_ok:
			// Both branches finish the screen; only id 0 opens ScheduleActivity first.
			if (id == 0) {
				startActivity(new Intent(this, ScheduleActivity.class));
			}
			finish();
			break;
		default:
			break;
		}
	}

}
