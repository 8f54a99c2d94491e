/*
 * Sets up the fast call screen. It inflates the layout, puts a toolbar with the fast-call title
 * into the action bar, and places a FastCallFragment created with argument 0 in the container.
 */
package com.dralavia.fakecall.menu;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import com.dralavia.fakecall.BaseActivity;
import com.dralavia.fakecall.R;

/**
 * Hosts FastCallFragment, the editor of the fast call, as EditActivity hosts its fragments.
 */
public class FastCallActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fast_call);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.set_fast_call));
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_color));
        setSupportActionBar(toolbar);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace rather than add keeps one fragment in the container. This holds even when
        // onCreate runs again after a recreation and a restored fragment is already there.
        transaction.replace(R.id.fast_call_container, FastCallFragment.newInstance(0));
        transaction.commit();
    }
}
