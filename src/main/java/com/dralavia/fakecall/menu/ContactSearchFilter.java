package com.dralavia.fakecall.menu;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter of StringListAdapter, as adapter.ContactFilter is for ContactAdapter: the names of
 * contacts that contain the typed text and have a phone number.
 */
final class ContactSearchFilter extends Filter {

	final StringListAdapter adapter;

	ContactSearchFilter(StringListAdapter adapter, byte unused) {
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence prefix) {
		FilterResults results = new FilterResults();
		if (adapter.items == null) {
			synchronized (adapter.lock) {
				adapter.items = new ArrayList(adapter.list);
			}
		}
		ArrayList newValues = new ArrayList();
		if (prefix != null && prefix.length() != 0) {
			String like = "%" + prefix.toString().toLowerCase() + "%";
			ContentResolver cr = adapter.context.getContentResolver();
			Cursor c = null;
			try {
				if (adapter.sdkVersion == 4) {
					c = cr.query(Uri.parse("content://contacts/people"), new String[] {"name", "number"}, "name like ?", new String[] {like}, null);
					while (c != null && c.moveToNext()) {
						String name = c.getString(c.getColumnIndexOrThrow("name"));
						String phone = c.getString(c.getColumnIndexOrThrow("number"));
						if (name != null && !name.trim().equals("") && phone != null && !phone.trim().equals("")
								&& phone.matches("\\d*[-]?\\d*[-]?\\d*[-]?\\d*")) newValues.add(name);
					}
				} else {
					c = cr.query(Uri.parse("content://com.android.contacts/contacts"), new String[] {"_id", "display_name", "has_phone_number"}, "display_name like ?", new String[] {like}, null);
					while (c != null && c.moveToNext()) {
						long id = c.getLong(c.getColumnIndexOrThrow("_id"));
						String name = c.getString(c.getColumnIndexOrThrow("display_name"));
						if (name == null || name.trim().equals("") || !"1".equals(c.getString(c.getColumnIndexOrThrow("has_phone_number")))) continue;
						String phone = null;
						Cursor c2 = null;
						try {
							c2 = cr.query(Uri.parse("content://com.android.contacts/data/phones"), new String[] {"data1"}, "contact_id = " + id, null, null);
							while (c2 != null && c2.moveToNext() && phone == null) phone = c2.getString(c2.getColumnIndex("data1"));
						} catch (Exception e) {
						} finally {
							if (c2 != null) c2.close();
						}
						if (phone != null && !phone.trim().equals("")) newValues.add(name);
					}
				}
			} catch (Exception e) {
			} finally {
				if (c != null) c.close();
			}
		}
		results.values = newValues;
		results.count = newValues.size();
		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		adapter.list = (List) results.values;
		if (results.count > 0) adapter.notifyDataSetChanged();
		else adapter.notifyDataSetInvalidated();
	}
}
