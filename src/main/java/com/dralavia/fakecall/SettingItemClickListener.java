/*
 * Dispatches taps on the settings list by the type of the tapped TypedText in
 * settingActivity.items. Each branch first logs a detailed event and then acts. Rate and feedback
 * call AppUtils helpers. Date format and language each open a single-choice dialog whose chosen
 * position goes to DateFormatClickListener or LanguageClickListener; both are given this listener
 * so they can reach settingActivity. An item type with no matching case does nothing.
 */
package com.dralavia.fakecall;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.dralavia.fakecall.obj.TypedText;
import com.dralavia.fakecall.util.AppUtils;
import com.dralavia.fakecall.util.ErrorReporter;

class SettingItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SettingActivity settingActivity;

  SettingItemClickListener(SettingActivity settingActivity)
  {
    this.settingActivity = settingActivity;
  }
  
  @Override
  public void onItemClick(AdapterView adapterview, View v, int position, long id)
  {
    // The position indexes items directly, so items must be in the same order as the adapter.
    TypedText item = (TypedText)settingActivity.items.get(position);
    // Item types are string resource ids, so each case matches an R.string constant.
    switch (item.getType())
    {
    case R.string.rate_us: 
      ErrorReporter.logDetailedEvent(settingActivity, "设置页", "评价我们", "点击评价我们", null);
      AppUtils.rateApp(settingActivity);
      break;
    case R.string.feedback: 
      ErrorReporter.logDetailedEvent(settingActivity, "设置页", "反馈", "点击反馈", null);
      AppUtils.sendFeedback(settingActivity);
      break;
    case R.string.change_date_format: 
      ErrorReporter.logDetailedEvent(settingActivity, "设置页", "选择日期格式", "点击日期", null);
      // Any exception while building or showing the date dialog is reported to ErrorReporter and
      // printed.
      try
      {
        AlertDialog.Builder builder = new AlertDialog.Builder(settingActivity);
        builder.setTitle(settingActivity.getString(R.string.choose_date_format));
        builder.setSingleChoiceItems(settingActivity.getDateFormats(), AppUtils.getDate(settingActivity) + 1, new DateFormatClickListener(this, item));
        builder.show();
      }
      catch (Exception e)
      {
        ErrorReporter.logError(settingActivity, "SettingActivity/dateFormat", e, false);
        e.printStackTrace();
      }
      break;
    case R.string.change_language:
	  ErrorReporter.logDetailedEvent(settingActivity, "设置页", "选择语言", "点击语言", null);
	  // Unlike the date branch, this dialog has no try block, and the stored language index is
	  // used as the checked position without any offset.
	  AlertDialog.Builder builder = new AlertDialog.Builder(settingActivity);
	  builder.setTitle(settingActivity.getString(R.string.change_language));
	  builder.setSingleChoiceItems(settingActivity.getResources().getStringArray(R.array.language_arrays),AppUtils.getLanguage(settingActivity), new LanguageClickListener(this));
	  builder.show();
	  break;
    }
  }


}
