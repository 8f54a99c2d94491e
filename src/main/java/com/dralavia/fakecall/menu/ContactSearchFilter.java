/*
 * Search behind StringListAdapter. performFiltering runs off the UI thread, queries the contacts
 * provider for names containing the typed text and keeps those that have a phone number.
 * publishResults then swaps the adapter's list on the UI thread. The filter shares the adapter's
 * items, list, lock, context and sdkVersion.
 */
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

	ContactSearchFilter(StringListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence prefix) {
		FilterResults results = new FilterResults();
		// On the first filter pass, items gets a copy of the current list under the adapter's
		// lock; later passes find it non-null and skip the copy.
		if (adapter.items == null) {
			synchronized (adapter.lock) {
				adapter.items = new ArrayList(adapter.list);
			}
		}
		ArrayList newValues = new ArrayList();
		// A null or empty prefix skips the query, so the result is an empty list.
		if (prefix != null && prefix.length() != 0) {
			// Example: typing "An" gives "%an%", which matches any name containing "an"; SQLite's
			// LIKE ignores ASCII case.
			String like = "%" + prefix.toString().toLowerCase() + "%";
			ContentResolver resolver = adapter.context.getContentResolver();
			Cursor cursor = null;
			try {
				// With sdkVersion 4, the filter reads the legacy contacts/people table, which
				// holds the number on the same row. Any other value uses the contacts table and
				// looks the number up separately.
				if (adapter.sdkVersion == 4) {
					cursor = resolver.query(Uri.parse("content://contacts/people"), new String[] {"name", "number"}, "name like ?", new String[] {like}, null);
					while (cursor != null && cursor.moveToNext()) {
						String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
						String phone = cursor.getString(cursor.getColumnIndexOrThrow("number"));
						// The number must be digits with at most three hyphens: "555-123-4567"
						// passes, but "+1 555 1234" fails.
						if (name != null && !name.trim().equals("") && phone != null && !phone.trim().equals("")
								&& phone.matches("\\d*[-]?\\d*[-]?\\d*[-]?\\d*")) newValues.add(name);
					}
				} else {
					cursor = resolver.query(Uri.parse("content://com.android.contacts/contacts"), new String[] {"_id", "display_name", "has_phone_number"}, "display_name like ?", new String[] {like}, null);
					while (cursor != null && cursor.moveToNext()) {
						long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
						String name = cursor.getString(cursor.getColumnIndexOrThrow("display_name"));
						// Blank names and contacts whose has_phone_number is not "1" are skipped.
						if (name == null || name.trim().equals("") || !"1".equals(cursor.getString(cursor.getColumnIndexOrThrow("has_phone_number")))) continue;
						String phone = null;
						Cursor phoneCursor = null;
						try {
							// One extra query runs per matching contact, and phone ends up as the
							// first non-null data1 value.
							phoneCursor = resolver.query(Uri.parse("content://com.android.contacts/data/phones"), new String[] {"data1"}, "contact_id = " + id, null, null);
							while (phoneCursor != null && phoneCursor.moveToNext() && phone == null) phone = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
						} catch (Exception e) {
						} finally {
							if (phoneCursor != null) phoneCursor.close();
						}
						// A failed phone lookup leaves phone null, so that contact is left out.
						if (phone != null && !phone.trim().equals("")) newValues.add(name);
					}
				}
			} catch (Exception e) {
			} finally {
				// Any query failure ends the search with the names gathered so far, and the cursor
				// is still closed.
				if (cursor != null) cursor.close();
			}
		}
		results.values = newValues;
		results.count = newValues.size();
		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		// The results replace the adapter's list, so an empty search empties it.
		adapter.list = (List) results.values;
		// With no results, the adapter is invalidated instead of notified of a change.
		if (results.count > 0) adapter.notifyDataSetChanged();
		else adapter.notifyDataSetInvalidated();
	}
}
