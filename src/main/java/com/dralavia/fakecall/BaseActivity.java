package com.dralavia.fakecall;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.support.v7.app.AppCompatActivity;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.dralavia.fakecall.util.AppUtils;

/**
 * Base for screens whose layout has an R.id.ad_layout container. On resume it puts the shared
 * AdView into that container.
 */
public abstract class BaseActivity extends AppCompatActivity{
	/** The app's locale, applied from the stored language before each screen is built. */
	public static java.util.Locale locale = java.util.Locale.getDefault();
	protected AdView adView;
	protected LinearLayout adLayout;
	protected LinearLayout bannerContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		locale = AppUtils.applyLocale(this, AppUtils.getLanguage(this));
		super.onCreate(savedInstanceState);
	}

	public String getPageTitle() {
		return getClass().getSimpleName();
	}

	@Override
	public void onResume() {
		// Runs only while no ad is attached. Once the layout is filled, later resumes leave it as
		// is.
		if(adLayout == null || (adLayout != null && adLayout.getChildCount() <= 0)){
			try {
				// Until AdActivity has run there is no Activity to build the banner with, so it is
				// launched instead of attaching.
				if(AdActivity.instance == null)
					AdActivity.launch(this);
				else{
					adView = AdActivity.getAdView();
					if(adView != null){
						// A View can have only one parent, so it is detached from the screen that
						// held it before.
						ViewGroup parent = (ViewGroup) adView.getParent();
						if(parent != null)
							parent.removeAllViews();
						adLayout = (LinearLayout)findViewById(R.id.ad_layout);
			            adLayout.removeAllViews();
			            adLayout.addView(adView);
			            
			            
						AdRequest curRequest = new AdRequest();
				  		adView.loadAd(curRequest);
					}
				}
			}catch (VerifyError ve) {
				// The layout is still empty after a failure, so the next resume tries again.
				if(adView != null)
					adView = null;
				ve.printStackTrace();
			}catch (Exception e) {
				e.printStackTrace();
				if(adView != null)
					adView = null;
			}
		}
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.e("onSaveInstanceState", "onSaveInstanceState");
		super.onSaveInstanceState(outState);
	}
	

	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event){
		Log.e("onKeyDown", "baseActivity");
	    switch(keyCode)  
	    {  
	    	// Back finishes this screen directly and skips the default handling.
	    	case KeyEvent.KEYCODE_BACK:  
	    	{
	    		finish();
	    		return true;
	    	}
	    	default:
	    		return super.onKeyDown(keyCode, event);
	    }   	    
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig){
		if(newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE){
			int orientation = newConfig.orientation;
		}
		if(newConfig.hardKeyboardHidden != Configuration.HARDKEYBOARDHIDDEN_NO){
			int hardKeyboardHidden = newConfig.hardKeyboardHidden;
		}
		super.onConfigurationChanged(newConfig);
	}
}
