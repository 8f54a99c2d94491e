/*
 * Shows the app's settings as a list and acts on taps. onResume rebuilds settingItems from
 * CallRepository, ScreenUtil and DateFormatter and binds a fresh SettingItemAdapter. The click
 * listener set in onCreate reads the same list by position and dispatches on each item's string
 * resource id: it opens other activities, starts share or rate flows, opens feedback, or shows
 * single-choice dialogs for language and date format. The version row counts taps, starting from
 * the count stored in CallRepository, and past ten opens a hidden ad source picker. Dialog choices
 * are written through CallRepository or ScreenUtil, and the language and ad source choices end the
 * activity.
 */
package com.dralavia.fakecall;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.dralavia.fakecall.adapter.SettingItemAdapter;
import com.dralavia.fakecall.util.AnalyticsTracker;
import com.dralavia.fakecall.util.DateFormatter;
import com.dralavia.fakecall.util.DebugLogger;
import com.dralavia.fakecall.util.ScreenUtil;
import com.dralavia.fakecall.menu.FastCallActivity;
import com.dralavia.fakecall.menu.HelpActivity;
import com.dralavia.fakecall.obj.Call;
import com.dralavia.fakecall.obj.CallRepository;
import com.dralavia.fakecall.obj.SettingItem;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

public class SettingActivity extends BaseActivity {

    private ListView listView;
    /**
     * Refilled in place by loadSettingItems; the click listener indexes it by list position, so it
     * has to hold the same items the adapter shows.
     */
    private ArrayList<SettingItem> settingItems;
    private SettingItemAdapter settingAdapter;
    /**
     * Taps on the version row, seeded from CallRepository in onCreate and written back only once
     * the picker threshold is reached, so taps below it are lost when the activity is recreated.
     */
    private int versionClickCount;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.setting_title));
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_color));
        setSupportActionBar(toolbar);



        listView = (ListView) findViewById(R.id.listview);
        // Read before the listener is attached so counting continues from the last saved value;
        // once 10 has been saved, the first tap in any later visit opens the picker.
        versionClickCount = CallRepository.getInstance(this).getVersionClickCount();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dispatch is by the item's resource id rather than its position, so reordering
                // loadSettingItems does not change which action a row triggers.
                final SettingItem item = settingItems.get(position);
                switch (item.getId()) {
                    case R.string.help:
                        startActivity(new Intent(SettingActivity.this, HelpActivity.class));
                        break;
                    case R.string.share:
                        AnalyticsTracker.trackEvent(SettingActivity.this, "设置页", "分享", "点击分享", null);
                        ScreenUtil.share(SettingActivity.this);
                        break;
                    case R.string.setting_rate_us:
                        AnalyticsTracker.trackEvent(SettingActivity.this, "设置页", "评价我们", "点击评价我们", null);
                        ScreenUtil.rateUs(SettingActivity.this);
                        break;
                    case R.string.version:

                        AnalyticsTracker.trackEvent(SettingActivity.this, "设置页", "点击版本号", "", null);
                        // Repeated taps on the version unlock the ad source picker
                        if (versionClickCount < 10) {
                            // Example: from a stored 0, taps one to ten only raise the count to
                            // 10, and the eleventh tap takes the else branch.
                            versionClickCount++;
                        } else {
                            // Saving the count here keeps the picker unlocked on later visits.
                            CallRepository.getInstance(SettingActivity.this).setVersionClickCount(versionClickCount);
                            CallRepository.getInstance(SettingActivity.this).save(SettingActivity.this);

                            AlertDialog.Builder adSourceBuilder = new AlertDialog.Builder(SettingActivity.this);
                            // The checked row is the stored ad source index, which matches each
                            // label's position in this array.
                            adSourceBuilder.setSingleChoiceItems(new String[]{
                                    "All", "Altamob", "Admob Advance", "Admob express", "Facebook", "Self"
                            }, CallRepository.getInstance(SettingActivity.this).getAdSource(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Every flag is cleared first, including the one for other
                                    // sources that no row selects, so only the chosen row's flags
                                    // end up true; row 0 sets the five named sources but leaves
                                    // the other-source flag off.
                                    CallRepository.getInstance(SettingActivity.this).setAltamobEnabled(false);
                                    CallRepository.getInstance(SettingActivity.this).setAdmobAdvanceEnabled(false);
                                    CallRepository.getInstance(SettingActivity.this).setAdmobExpressEnabled(false);
                                    CallRepository.getInstance(SettingActivity.this).setFacebookEnabled(false);
                                    CallRepository.getInstance(SettingActivity.this).setSelfEnabled(false);
                                    CallRepository.getInstance(SettingActivity.this).setOtherEnabled(false);
                                    switch (which) {
                                        case 0:
                                            CallRepository.getInstance(SettingActivity.this).setAltamobEnabled(true);
                                            CallRepository.getInstance(SettingActivity.this).setAdmobAdvanceEnabled(true);
                                            CallRepository.getInstance(SettingActivity.this).setAdmobExpressEnabled(true);
                                            CallRepository.getInstance(SettingActivity.this).setFacebookEnabled(true);
                                            CallRepository.getInstance(SettingActivity.this).setSelfEnabled(true);
                                            break;
                                        case 1:
                                            CallRepository.getInstance(SettingActivity.this).setAltamobEnabled(true);
                                            break;
                                        case 2:
                                            CallRepository.getInstance(SettingActivity.this).setAdmobAdvanceEnabled(true);
                                            break;
                                        case 3:
                                            CallRepository.getInstance(SettingActivity.this).setAdmobExpressEnabled(true);
                                            break;
                                        case 4:
                                            CallRepository.getInstance(SettingActivity.this).setFacebookEnabled(true);
                                            break;
                                        case 5:
                                            CallRepository.getInstance(SettingActivity.this).setSelfEnabled(true);
                                            break;
                                    }
                                    // The row index itself is stored so the dialog can preselect
                                    // it next time; saving then persists both the flags and the
                                    // index.
                                    CallRepository.getInstance(SettingActivity.this).setAdSource(which);
                                    CallRepository.getInstance(SettingActivity.this).save(SettingActivity.this);
                                    // The long toast asks the user to quit and kill the app to
                                    // clear cached ads, then finish closes the settings screen.
                                    Toast.makeText(SettingActivity.this, "请退出并杀死程序，以清除广告缓存", Toast.LENGTH_LONG).show();
                                    finish();
                                }
                            });
                            adSourceBuilder.show();
                        }

                        break;
                    case R.string.set_fast_call:
                        Intent fastCall = new Intent(SettingActivity.this, FastCallActivity.class);
                        startActivity(fastCall);
                        break;

                    case R.string.fakecall_feedback_text:
                        AnalyticsTracker.trackEvent(SettingActivity.this, "设置页", "反馈", "点击反馈", null);
                        DebugLogger.getInstance().openFeedback(SettingActivity.this);
                        break;
                    case R.string.set_language:
                        AnalyticsTracker.trackEvent(SettingActivity.this, "设置页", "选择语言", "点击语言", null);
                        AlertDialog.Builder languageBuilder = new AlertDialog.Builder(SettingActivity.this);
                        languageBuilder.setTitle(getString(R.string.set_language));
                        // The checked row is the current language index; a stored -1, which
                        // loadSettingItems shows as the default, leaves no row checked.
                        languageBuilder.setSingleChoiceItems(ScreenUtil.getLanguageNames(), ScreenUtil.getLanguage(SettingActivity.this), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();

                                // Picking the language already in use only dismisses the dialog; a
                                // new choice is stored, applied, reported to the caller as
                                // RESULT_OK, and ends the activity.
                                if (ScreenUtil.getLanguage(SettingActivity.this) != which) {
                                    ScreenUtil.setLanguage(SettingActivity.this, which);
                                    ScreenUtil.applyLanguage(SettingActivity.this, which);
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        });
                        languageBuilder.show();
                        break;
                    case R.string.date_format:
                        //选择日期格式
                        AnalyticsTracker.trackEvent(SettingActivity.this, "设置页", "选择日期格式", "点击日期", null);
                        try {
                            AlertDialog.Builder dateFormatBuilder = new AlertDialog.Builder(SettingActivity.this);
                            dateFormatBuilder.setTitle(getString(R.string.select_date_format_title));
                            // Rows are offset by one from the stored format: row 0 is the default
                            // label and maps to a stored -1, so picking row 6 (yyyy-MM-dd) stores
                            // 5, and a stored 5 checks row 6.
                            dateFormatBuilder.setSingleChoiceItems(getDateFormats(), ScreenUtil.getDateFormat(SettingActivity.this) + 1, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ScreenUtil.setDateFormat(SettingActivity.this, which - 1);
                                    // The tapped item's subtitle is refreshed in place with
                                    // today's date in the new format and the adapter redrawn, so
                                    // the list updates without waiting for onResume.
                                    item.setSubtitle(DateFormatter.formatDate(SettingActivity.this, System.currentTimeMillis(), locale));
                                    settingAdapter.notifyDataSetChanged();
                                    dialog.dismiss();
                                }
                            });
                            dateFormatBuilder.show();
                        } catch (Exception e) {
                            AnalyticsTracker.trackError(SettingActivity.this, "SettingActivity/dateFormat", e, false);
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }


    /**
     * Builds the shown version from the package versionName plus an optional suffix from the
     * config.properties asset: versionName 2.1 with version=5 gives 2.1.5. A missing or unreadable
     * file only drops the suffix, while any other failure, such as the package lookup, returns an
     * empty string.
     */
    private String getVersionName(Context context) {
        String version = "";
        try {
            Properties properties = new Properties();
            try (InputStream in = context.getAssets().open("config.properties")) {
                properties.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }

            String versionSuffix = "";
            if (properties.containsKey("version")) {
                versionSuffix = "." + properties.getProperty("version");
            }


            version = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName + versionSuffix;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return version;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Reports a screen view each time the activity becomes visible, using the same label that
        // getPageTitle returns.
        AnalyticsTracker.trackScreen(this, "设置页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume makes each subtitle show the values stored at the moment the
        // screen comes back into view.
        loadSettingItems();
    }

    /**
     * Clears and refills the same list rather than replacing it, then attaches a new adapter; the
     * order of the adds sets the on-screen order and so the positions the click listener reads.
     */
    private void loadSettingItems() {
        if (settingItems == null) {
            settingItems = new ArrayList<>();
        }
        settingItems.clear();

        Call fastCall = new Call();
        String callData = CallRepository.getInstance(this).getCallData();
        fastCall.fromJson(callData);
        // The fast call subtitle shows the stored call's name, or its number when the name is
        // empty.
        SettingItem fastcall_item = new SettingItem(R.drawable.ic_widgets_white_24dp,
                R.string.set_fast_call,
                TextUtils.isEmpty(fastCall.getName()) ? fastCall.getNumber() : fastCall.getName());
        settingItems.add(fastcall_item);


        SettingItem help_item = new SettingItem(R.drawable.ic_help_white_24dp, R.string.help, "");
        settingItems.add(help_item);


        SettingItem date_item = new SettingItem(R.drawable.ic_schedule_white_24dp, R.string.date_format,
                DateFormatter.formatDate(this, System.currentTimeMillis(), locale));
        settingItems.add(date_item);

        // Language -1 means no explicit choice and shows the lowercased default text; any other
        // value indexes the language name array.
        String language_name = ScreenUtil.getLanguage(this) == -1 ?
                getString(R.string.default_text).toLowerCase() :
                ScreenUtil.getLanguageNames()[ScreenUtil.getLanguage(this)];
        SettingItem language_item = new SettingItem(R.drawable.ic_language_white_24dp, R.string.set_language, language_name);
        settingItems.add(language_item);

        SettingItem feedback_item = new SettingItem(R.drawable.ic_feedback_white_24dp, R.string.fakecall_feedback_text, "");
        settingItems.add(feedback_item);

        SettingItem rate_item = new SettingItem(R.drawable.ic_thumb_up_white_24dp, R.string.setting_rate_us, "");
        settingItems.add(rate_item);


        SettingItem share_item = new SettingItem(R.drawable.ic_share_white_24dp, R.string.share, "");
        settingItems.add(share_item);

        SettingItem version_item = new SettingItem(R.drawable.ic_info_outline_white_24dp, R.string.version, getVersionName(this));
        settingItems.add(version_item);

        settingAdapter = new SettingItemAdapter(this, settingItems);
        listView.setAdapter(settingAdapter);

    }


    @Override
    public String getPageTitle() {
        return "设置页面";
    }


    /**
     * Returns ten dialog rows: row 0 is the default label and rows 1 to 9 show the current date in
     * each pattern, formatted with locale, so the user picks a format by example rather than by
     * pattern text.
     */
    private String[] getDateFormats() {

        String[] formats = new String[10];
        Date date = new Date();
        date.setTime(System.currentTimeMillis());
        formats[0] = getString(R.string.default_text);
        formats[1] = new SimpleDateFormat("dd/MM/yyyy", locale).format(date);
        formats[2] = new SimpleDateFormat("MM/dd/yyyy", locale).format(date);
        formats[3] = new SimpleDateFormat("yyyy/MM/dd", locale).format(date);
        formats[4] = new SimpleDateFormat("dd MM yyyy", locale).format(date);
        formats[5] = new SimpleDateFormat("yyyy MM dd", locale).format(date);
        formats[6] = new SimpleDateFormat("yyyy-MM-dd", locale).format(date);
        formats[7] = new SimpleDateFormat("MMM d,yyyy", locale).format(date);
        formats[8] = new SimpleDateFormat("d MMM,yyyy", locale).format(date);
        formats[9] = new SimpleDateFormat("yyyy MMM d", locale).format(date);
        return formats;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle navigation icon press
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }
}
