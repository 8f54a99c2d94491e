/*
 * Lists preset callers for the user to pick from. loadItems fills items once in onCreate with
 * LabelValue entries, each holding a label and either -1 or a drawable id, before IconTextAdapter
 * is built on that list. Item clicks go to SelectCallItemClickListener, which gets this activity.
 */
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

public class SelectCallActivity extends BaseActivity {

	/**
	 * A raw, package-visible list, filled by loadItems before the adapter receives it.
	 */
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

		listView = (ListView) findViewById(R.id.listview);
		// Has to run before the adapter is built, because the adapter is constructed with items.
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
		// The order of the adds is the order on screen: positions 0 to 3 hold -1 and positions 4
		// to 10 hold drawables, eleven entries in all.
		LabelValue daddy = new LabelValue();
		daddy.setValue(-1);
		daddy.setLabel(getString(R.string.default_name_daddy));
		items.add(daddy);

		LabelValue mom = new LabelValue();
		mom.setValue(-1);
		mom.setLabel(getString(R.string.default_name_mom));
		items.add(mom);
		LabelValue boyFriend = new LabelValue();
		boyFriend.setValue(-1);
		boyFriend.setLabel(getString(R.string.default_name_boy_friend));
		items.add(boyFriend);

		LabelValue girlFriend = new LabelValue();
		girlFriend.setValue(-1);
		girlFriend.setLabel(getString(R.string.default_name_girl_friend));
		items.add(girlFriend);

		LabelValue police = new LabelValue();
		police.setValue(R.drawable.default_photo_police);
		police.setLabel(getString(R.string.default_name_police));
		items.add(police);
		LabelValue fire = new LabelValue();
		fire.setValue(R.drawable.default_photo_fire);
		fire.setLabel(getString(R.string.default_name_fire));
		items.add(fire);
		LabelValue santa = new LabelValue();
		santa.setValue(R.drawable.default_photo_santa);
		santa.setLabel(getString(R.string.default_name_santa));
		items.add(santa);
		LabelValue irs = new LabelValue();
		irs.setValue(R.drawable.default_photo_irs);
		irs.setLabel(getString(R.string.default_name_irs));
		items.add(irs);
		LabelValue nasa = new LabelValue();
		nasa.setValue(R.drawable.default_photo_nasa);
		nasa.setLabel(getString(R.string.default_name_nasa));
		items.add(nasa);
		LabelValue fbi = new LabelValue();
		fbi.setValue(R.drawable.default_photo_fbi);
		fbi.setLabel(getString(R.string.default_name_fbi));
		items.add(fbi);
		LabelValue csi = new LabelValue();
		csi.setValue(R.drawable.default_photo_csi);
		csi.setLabel(getString(R.string.default_name_csi));
		items.add(csi);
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
		// Returns true for every item, not only for home.
		return true;
	}

}
