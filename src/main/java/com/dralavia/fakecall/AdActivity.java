package com.dralavia.fakecall;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.dralavia.fakecall.util.MediaUtils;

/**
 * Builds the shared AdView against a live Activity, prepares storage folders, then opens
 * FakeCallActivity and finishes itself.
 */
public class AdActivity extends Activity {

	public static AdView adView;
	public static AdActivity instance = null;
	
	/**
	 * Returns the shared banner and creates it on the first call. It stays null if creation threw.
	 * It needs instance to be set, so callers check AdActivity.instance first.
	 */
	public static AdView getAdView(){
		try {
			if(adView == null){
				adView = new AdView(instance, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
			}
		}catch (VerifyError ve) {
			ve.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return adView;
	}

	//启动 AdActivity 从而初始化 AdView 的资源
	public static void launch(Context context){
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(context.getApplicationContext(), AdActivity.class));
		context.startActivity(intent);
	}
	
	public AdActivity() {
		super();
		instance = this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		try {
			if(adView == null){
				adView = new AdView(instance, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
			}
		}catch (VerifyError ve) {
			ve.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		// Storage folders are created before the main screen starts.
		MediaUtils.ensureStorageFolders(this);
		
		Intent intent = new Intent(this, FakeCallActivity.class);
		startActivity(intent);
		finish();
	}

	

}
