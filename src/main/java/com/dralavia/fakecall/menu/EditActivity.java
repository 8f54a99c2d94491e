package com.dralavia.fakecall.menu;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.dralavia.fakecall.BaseActivity;

public class EditActivity extends BaseActivity {

	private int model;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(2130903066);

		// A missing extra defaults to 0, which means call editing; any other value means message
		// editing.
		model = getIntent().getIntExtra("model", 0);

		Toolbar toolbar = (Toolbar) findViewById(2131558506);
		if (model == 0) {
			toolbar.setTitle(getString(2131099784));
		} else {
			toolbar.setTitle(getString(2131099785));
		}

		toolbar.setTitleTextColor(getResources().getColor(2131492992));
		setSupportActionBar(toolbar);

		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();

		// The two modes fill different containers, and each fragment is created with its own fixed
		// argument.
		if (model == 0) {
			transaction.replace(2131558491,
					NewCallFragment.newInstance(0));
		} else {
			transaction.replace(2131558492,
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
		return true;
	}
}
