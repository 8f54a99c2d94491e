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

  MenuItemClickListener(FakeCallActivity paramFakeCallActivity)
  {
    activity = paramFakeCallActivity;
  }
  
  @Override
  public boolean onMenuItemClick(MenuItem item)
  {
    Intent localIntent;
    switch (item.getItemId())
    {
    case R.id.timer: 
      localIntent = new Intent(activity, ScheduleActivity.class);
      activity.startActivity(localIntent);
      break;
    case R.id.preview: 
      localIntent = new Intent(activity, EditActivity.class);
      localIntent.putExtra("model", 1);
      activity.startActivity(localIntent);
      break;
    case R.id.setting: 
      localIntent = new Intent(activity, SettingActivity.class);
      // Request code 1 lets FakeCallActivity restart the app when settings return RESULT_OK after
      // a language change.
      activity.startActivityForResult(localIntent, 1);
      break;
    // Last case, so control leaves the switch after sharing.
    case R.id.share: 
      AppUtils.shareApp(activity);
    }
    // Returns false for every item, whether handled or not.
    return false;
  }
}
