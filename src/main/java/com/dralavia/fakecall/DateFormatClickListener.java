/*
 * Handles a pick in the date-format dialog: it stores the format, puts today's date in that format
 * on the item, refreshes the settings list, then closes the dialog.
 */
package com.dralavia.fakecall;

import android.content.DialogInterface;

import com.dralavia.fakecall.obj.TypedText;
import com.dralavia.fakecall.util.AppUtils;
import com.dralavia.fakecall.util.DateFormatter;

class DateFormatClickListener
  implements android.content.DialogInterface.OnClickListener
{
  final SettingItemClickListener outer;
  final TypedText item;

  DateFormatClickListener(SettingItemClickListener outer, TypedText item)
  {
    this.outer = outer;
    this.item = item;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int pos)
  {
    // Positions are stored one lower, which matches the getDate()+1 checked index; position 0
    // stores -1.
    AppUtils.setDate(outer.settingActivity, pos - 1);
    item.setText(DateFormatter.formatDate(outer.settingActivity, System.currentTimeMillis(), BaseActivity.locale));
    outer.settingActivity.adapter.notifyDataSetChanged();
    dialog.dismiss();
  }
}
