package com.dralavia.fakecall;

import android.widget.TabHost;

/**
 * Repaints tab backgrounds on every change so only the selected tab shows its "on" image.
 */
final class MenuTabChangeListener implements TabHost.OnTabChangeListener {
	final MenuActivity menuActivity;
	MenuTabChangeListener(MenuActivity menuActivity) {
		this.menuActivity = menuActivity;
	}

	@Override
	public final void onTabChanged(String tabId) {
		this.menuActivity.updateTabIcons();
	}
}
