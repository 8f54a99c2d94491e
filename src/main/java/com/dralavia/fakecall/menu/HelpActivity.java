/*
 * Shows the help layout under a toolbar titled with the help string. The screen has no logic
 * beyond this setup in onCreate.
 */
package com.dralavia.fakecall.menu;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.dralavia.fakecall.BaseActivity;
import com.dralavia.fakecall.R;

/**
 * Help texts of the settings screen.
 */
public class HelpActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar is looked up only after setContentView, because findViewById searches the
        // inflated layout.
        setContentView(R.layout.help);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.help));
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_color));
        setSupportActionBar(toolbar);
    }
}
