package com.dralavia.fakecall.menu;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;

import com.dralavia.fakecall.BaseActivity;
import com.dralavia.fakecall.R;
import com.dralavia.fakecall.adapter.IconTextAdapter;
import com.dralavia.fakecall.obj.LabelValue;

import java.util.ArrayList;

/**
 * Lets the user choose a caller photo from a fixed list that is built once in onCreate.
 */
public class SelectCallActivity extends BaseActivity {

	ArrayList items = new ArrayList();
	private ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_list);

		Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
		toolbar.setTitle(getString(R.string.select_photo));
		toolbar.setTitleTextColor(getResources().getColor(R.color.white));
		setSupportActionBar(toolbar);

		listView = (ListView) findViewById(2131558818);
		// Must run before the adapter is created, because the adapter is given this list. Each
		// entry's list position follows the order in which it is added.
		loadItems();

		IconTextAdapter adapter = new IconTextAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SelectCallItemClickListener(
				SelectCallActivity.this));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public String getPageTitle() {
		return "选择头像页面";
	}

	// entries with -1 carry no drawable; the rest use a built-in avatar
	private void loadItems() {
		// The first four entries all use -1; the seven after them carry a drawable resource id.
		LabelValue lv = new LabelValue();
		lv.setValue(-1);
		lv.setLabel(getString(2131099729));
		items.add(lv);

		LabelValue lv1 = new LabelValue();
		lv1.setValue(-1);
		lv1.setLabel(getString(2131099734));
		items.add(lv1);
		LabelValue lv0 = new LabelValue();
		lv0.setValue(-1);
		lv0.setLabel(getString(2131099727));
		items.add(lv0);

		LabelValue lv11 = new LabelValue();
		lv11.setValue(-1);
		lv11.setLabel(getString(2131099732));
		items.add(lv11);

		LabelValue lv2 = new LabelValue();
		lv2.setValue(2130837772);
		lv2.setLabel(getString(2131099736));
		items.add(lv2);
		LabelValue lv3 = new LabelValue();
		lv3.setValue(2130837769);
		lv3.setLabel(getString(2131099731));
		items.add(lv3);
		LabelValue lv4 = new LabelValue();
		lv4.setValue(2130837773);
		lv4.setLabel(getString(2131099737));
		items.add(lv4);
		LabelValue lv5 = new LabelValue();
		lv5.setValue(2130837770);
		lv5.setLabel(getString(2131099733));
		items.add(lv5);
		LabelValue lv50 = new LabelValue();
		lv50.setValue(2130837771);
		lv50.setLabel(getString(2131099735));
		items.add(lv50);
		LabelValue lv6 = new LabelValue();
		lv6.setValue(2130837768);
		lv6.setLabel(getString(2131099730));
		items.add(lv6);
		LabelValue lv7 = new LabelValue();
		lv7.setValue(2130837767);
		lv7.setLabel(getString(2131099728));
		items.add(lv7);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case android.R.id.home:
				finish();
				break;
			default:
				break;
		}
		return true;
	}

}
