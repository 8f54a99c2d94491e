/*
 * Acts on FakeCallActivity popup-menu picks by item id; each pick opens a screen or shares the
 * app, and only the settings screen is started for a result.
 */
package com.dralavia.fakecall;

import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.dralavia.fakecall.menu.EditActivity;
import com.dralavia.fakecall.menu.ScheduleActivity;
import com.dralavia.fakecall.util.AppUtils;

class MenuItemClickListener
  implements PopupMenu.OnMenuItemClickListener
{
  final FakeCallActivity activity;

  MenuItemClickListener(FakeCallActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public boolean onMenuItemClick(MenuItem item)
  {
    Intent intent;
    switch (item.getItemId())
    {
    case R.id.timer: 
      intent = new Intent(activity, ScheduleActivity.class);
      activity.startActivity(intent);
      break;
    case R.id.preview: 
      intent = new Intent(activity, EditActivity.class);
      intent.putExtra("model", 1);
      activity.startActivity(intent);
      break;
    case R.id.setting: 
      intent = new Intent(activity, SettingActivity.class);
      // Request code 1 lets FakeCallActivity see the RESULT_OK that a language change sends back.
      activity.startActivityForResult(intent, 1);
      break;
    case R.id.share: 
      AppUtils.shareApp(activity);
    }
    // Returning false reports the click as unhandled, for matched and unmatched ids alike.
    return false;
  }
}
