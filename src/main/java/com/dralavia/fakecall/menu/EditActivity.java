/*
 * Shows either the call editor or the message editor, chosen by the "model" intent extra. 0, which
 * is also the default when the extra is absent, sets the call title and puts NewCallFragment in
 * edit_call_layout. Any other value sets the message title and puts MessageFragment in
 * edit_message_layout. The toolbar's home item only finishes the activity.
 */
package com.dralavia.fakecall.menu;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.dralavia.fakecall.BaseActivity;
import com.dralavia.fakecall.R;

public class EditActivity extends BaseActivity {

	private int model;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.edit);

		// Kept in a field because getPageTitle branches on the same value.
		model = getIntent().getIntExtra("model", 0);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (model == 0) {
			toolbar.setTitle(getString(R.string.make_a_call));
		} else {
			toolbar.setTitle(getString(R.string.make_a_message));
		}

		toolbar.setTitleTextColor(getResources().getColor(R.color.white));
		setSupportActionBar(toolbar);

		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();

		if (model == 0) {
			transaction.replace(R.id.edit_call_layout,
					NewCallFragment.newInstance(0));
		} else {
			transaction.replace(R.id.edit_message_layout,
					MessageFragment.newInstance(1));
		}

		transaction.commit();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public String getPageTitle() {
		return model == 0 ? "FakeCall编辑页面" : "FakeMsg编辑页面";
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;

		}
		// Returns true for every item, including ones other than home.
		return true;
	}
}
