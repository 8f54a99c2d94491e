package com.dralavia.fakecall;

import android.app.Activity;
import android.content.DialogInterface;

import com.dralavia.fakecall.util.AppUtils;

class LanguageClickListener
  implements android.content.DialogInterface.OnClickListener
{
  final SettingItemClickListener outer;

  LanguageClickListener(SettingItemClickListener outer)
  {
    this.outer = outer;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int pos)
  {
    dialog.dismiss();
    // Picking the current language only closes the dialog. Otherwise the result RESULT_OK makes
    // FakeCallActivity restart the app through AdActivity.
    if (AppUtils.getLanguage(outer.settingActivity) == pos) {
      return;
    }
    AppUtils.applyLocale(outer.settingActivity, pos);
    outer.settingActivity.setResult(Activity.RESULT_OK);
    outer.settingActivity.finish();
  }
}
