/*
 * Handles a tap on one screen-style entry, holding the adapter and that entry's type. A real type
 * is saved as the call page and its model name is shown in the adapter's selectedText; the
 * noneType entry opens ScreenShotActivity instead. Each branch reports an event, and the dialog is
 * dismissed in both cases.
 */
package com.dralavia.fakecall.adapter;

import android.content.Intent;
import android.view.View;

import com.dralavia.fakecall.menu.ScreenShotActivity;
import com.dralavia.fakecall.util.AppUtils;
import com.dralavia.fakecall.util.ErrorReporter;

class StyleClickListener implements View.OnClickListener {
	final ScreenStyleAdapter adapter;
	final int type;
	
	StyleClickListener(ScreenStyleAdapter adapter, int type) { 
		this.adapter = adapter;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		
		// noneType marks the entry that opens the screenshot page
		if(type == adapter.noneType){
			adapter.context.startActivity(new Intent(adapter.context, ScreenShotActivity.class));
			
			ErrorReporter.reportEvent(adapter.context, "选择来电界面页", "不能找到对应界面", 
	    			"点击不能找到对应界面按钮", null ); 
		} else{
			AppUtils.setCallPage(adapter.context, type);
			adapter.selectedText.setText(AppUtils.getPhoneModelName(adapter.context, type));
			ErrorReporter.reportEvent(adapter.context, "选择来电界面页", 
					"选择来电界面：" + AppUtils.getPhoneModelName(adapter.context, type), 
					"点击来电界面", null ); 
		}
		
		
		adapter.dialog.dismiss();
		
	}
}
