package com.dralavia.fakecall;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.dralavia.fakecall.menu.MessageActivity;
import com.dralavia.fakecall.menu.EditActivity;
import com.dralavia.fakecall.menu.QuickcallActivity;
import com.dralavia.fakecall.menu.ScheduleActivity;
import com.dralavia.fakecall.menu.VoicemanageActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Hosts the five menu screens. The order they are added in is the index used by the home buttons
 * (0 quickcall to 4 voicemanage) and by the switches in updateTabIcons.
 */
public class MenuActivity extends TabActivity {
	
	public static TabHost tabHost;
	private TabWidget tabWidget;
	private int currentTab;
	private Field bottomLeftStripField, bottomRightStripField;
	private Method setStripEnabledMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.menu_layout);

        // With no extra it opens on the first tab.
        currentTab = getIntent().getIntExtra("currentTab", 0);
        tabHost = getTabHost();

        tabWidget = tabHost.getTabWidget();
        // Indicators are empty. Each tab's image comes from the background set in updateTabIcons.
        tabWidget.setBackgroundDrawable(null);

        tabHost.addTab(tabHost.newTabSpec("quickcall")
				.setIndicator("")
				.setContent(new Intent(this, QuickcallActivity.class)));
              		
        tabHost.addTab(tabHost.newTabSpec("share")
				.setIndicator("")
				.setContent(new Intent(this, MessageActivity.class)));

        tabHost.addTab(tabHost.newTabSpec("newcall")
				.setIndicator("")
				.setContent(new Intent(this, EditActivity.class)));
        
        tabHost.addTab(tabHost.newTabSpec("schedule")
				.setIndicator("")
				.setContent(new Intent(this, ScheduleActivity.class)));


        tabHost.addTab(tabHost.newTabSpec("voicemanage")
				.setIndicator("")
				.setContent(new Intent(this, VoicemanageActivity.class)));

        // The change listener is attached only at the end of onCreate, so this first selection is
        // painted by the direct updateTabIcons call.
        tabHost.setCurrentTab(currentTab);
        updateTabIcons();
        
        try {
        	// Private TabWidget fields are set by reflection to replace the strip drawables under
        	// the tabs. If they don't exist, the exception is logged and the default strip stays.
        	bottomLeftStripField = tabWidget.getClass().getDeclaredField("mBottomLeftStrip");
        	bottomRightStripField = tabWidget.getClass().getDeclaredField("mBottomRightStrip");
        	
        	if(!bottomLeftStripField.isAccessible()){
        		bottomLeftStripField.setAccessible(true);
        	}
        	if(!bottomRightStripField.isAccessible()){
        		bottomRightStripField.setAccessible(true);
        	}
        	bottomLeftStripField.set(tabWidget, this.getResources().getDrawable(R.drawable.no));
        	bottomRightStripField.set(tabWidget, this.getResources().getDrawable(R.drawable.no));

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			Class<?>[] parameterTypes = {boolean.class};
			// setStripEnabled is looked up at runtime. If it is missing, the failure is only
			// logged.
			setStripEnabledMethod = tabWidget.getClass().getMethod("setStripEnabled", parameterTypes);
			if(!setStripEnabledMethod.isAccessible()){
				setStripEnabledMethod.setAccessible(true);
			}
			setStripEnabledMethod.invoke(tabWidget, false);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
        tabHost.setOnTabChangedListener(new MenuTabChangeListener(this));
    }

    /**
     * Repaints every tab with an on or off background by index and a height scaled to the screen.
     */
    final void updateTabIcons()
    {		
		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        int h = dm.heightPixels;
        int w = dm.widthPixels;
		for(int indexTab = 0 ; indexTab < tabWidget.getChildCount() ; indexTab ++)
		{
			// Screens up to 854 px tall get 56 dp tabs, e.g. 84 px at density 1.5. Taller screens
			// size tabs from width: 1080 px gives 1080/5 = 216, and 216/1.14 truncates to 189 px.
			if(h<=854){
				getTabWidget().getChildAt(indexTab).getLayoutParams().height = (int)(56*dm.density);
			}else{
				getTabWidget().getChildAt(indexTab).getLayoutParams().height = (int)((w/5)/1.14f);
			}
			final View tabView = tabWidget.getChildAt(indexTab);			
			if(this.tabHost.getCurrentTab() == indexTab)
			{
				// Indices outside 0..4 keep their current background.
				switch(indexTab)
				{
					case 0:						
						tabView.setBackgroundResource(R.drawable.menu_quickcall_btn_on);						
						break;	
					case 1:					
						tabView.setBackgroundResource(R.drawable.menu_message_btn_on);						
						break;
					case 2:
						tabView.setBackgroundResource(R.drawable.menu_newcall_btn_on);						
						break;
					case 3:
						tabView.setBackgroundResource(R.drawable.menu_schedule_btn_on);						
						break;
					case 4:
						tabView.setBackgroundResource(R.drawable.menu_voicemanage_btn_on);						
						break;
				}				
			}
			else
			{
				switch(indexTab)
				{
					case 0:
						tabView.setBackgroundResource(R.drawable.menu_quickcall_btn);						
						break;	
					case 1:						
						tabView.setBackgroundResource(R.drawable.menu_message_btn);						
						break;
					case 2:
						tabView.setBackgroundResource(R.drawable.menu_newcall_btn);
						break;
					case 3:
						tabView.setBackgroundResource(R.drawable.menu_schedule_btn);
						break;
					case 4:
						tabView.setBackgroundResource(R.drawable.menu_voicemanage_btn);
						break;
				}	
			}
		}
	}
    @Override
	protected void onDestroy() {
		// The static host would keep switching a closed tab screen (QuickMessageActivity, MessageActivity).
		if (tabHost == getTabHost())
			tabHost = null;
		super.onDestroy();
	}

    @Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.e("onSaveInstanceState", "onSaveInstanceState");
		super.onSaveInstanceState(outState);
	}
}
