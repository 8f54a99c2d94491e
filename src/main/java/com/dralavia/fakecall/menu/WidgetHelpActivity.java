/*
 * Shows the widget_help layout under a toolbar. The title uses the same set_fast_call string as
 * FastCallActivity, so both screens share a title.
 */
package com.dralavia.fakecall.menu;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.dralavia.fakecall.BaseActivity;
import com.dralavia.fakecall.R;

/**
 * Explains the fast call; opened from the help row of FastCallFragment.
 */
public class WidgetHelpActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_help);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.set_fast_call));
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_color));
        setSupportActionBar(toolbar);
    }
}
