/*
 * Finds contacts whose name contains the typed text and publishes their names to ContactAdapter.
 * Filter runs performFiltering on a worker thread, and that method queries through the adapter's
 * context: the old people provider on API level 4 (DONUT), the newer contacts provider otherwise.
 * publishResults then runs on the UI thread, replaces the adapter's list and refreshes or
 * invalidates it. A name is kept only when the contact also has a usable phone number. A null or
 * empty prefix gives an empty list, so clearing the input empties the adapter.
 */
package com.dralavia.fakecall.adapter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

class ContactFilter extends Filter{
	final ContactAdapter adapter; 
 

	ContactFilter(ContactAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence prefix) {
		FilterResults results = new FilterResults();

		// Copies the current contacts once, under the adapter's lock, the first time a filter
		// runs.
		if (adapter.originalValues == null) {
			synchronized (adapter.lock) {
				adapter.originalValues = new ArrayList(adapter.contacts);
			}
		}

		if (prefix == null || prefix.length() == 0) {
			
			ArrayList list = new ArrayList();
			results.values = list;
			results.count = list.size();
			
		} else {
			// The prefix is lowercased and wrapped in % on both sides, so the LIKE matches it
			// anywhere in the name; for the input "An" the argument is "%an%".
			String prefixString = prefix.toString().toLowerCase();

			ArrayList newValues = new ArrayList();
			ContentResolver contentResolver = adapter.context.getContentResolver();

			// Only API level 4 uses the people table, which holds name and number in the same row.
			if(adapter.sdkVersion == Build.VERSION_CODES.DONUT){
				Cursor c= null;
				try{

					String[] projection = new String[] {   "name",  "number"};
					
					c = contentResolver.query(Uri.parse("content://contacts/people"), projection, "name like ?", new String[]{"%"+prefixString+"%"}, null); 
					
					if (c != null) {
						while(c.moveToNext()){
							final String name = c.getString(c.getColumnIndexOrThrow("name"));
							final String phone = c.getString(c.getColumnIndexOrThrow("number"));    
							// Keeps the name only if both name and number are non-blank and the
							// whole number is digits with at most three hyphens. For example,
							// "555-0100" passes but "+1 555 0100" does not.
							if(name!=null && !name.trim().equals("") && phone!=null 
									&& !phone.trim().equals("") && phone.matches("\\d*[-]?\\d*[-]?\\d*[-]?\\d*") ){
								newValues.add(name); 
							}
						}
					} 
				} catch (Exception e) {

				} finally {
					// Closed in finally so the cursor is released even when a column lookup
					// throws.
					if (c != null) {
						c.close();
						c = null;
					}
				}
			}else{
				
				Cursor cur =  null;
				String[] projections = new String[] {
						"_id", "display_name", "has_phone_number" };

				try{
					cur = contentResolver.query(Uri.parse("content://com.android.contacts/contacts"), projections, "display_name like ?", new String[]{"%"+prefixString+"%"} , null);

					// Loop through list of phone contacts
					if (cur != null) {
						while (cur.moveToNext()) { 

							final long id = cur.getLong(cur.getColumnIndexOrThrow("_id"));
							final String name = cur.getString(cur.getColumnIndexOrThrow("display_name"));
							final String hasPhone = cur.getString(cur.getColumnIndexOrThrow("has_phone_number"));
							String phoneNumber = null;

							if (name != null && !name.trim().equals("")){
								// Only contacts whose has_phone_number is the string "1" get a
								// second query for their numbers.
								if (hasPhone.compareTo("1") == 0) {

									final String[] phoneProjection = new String[] { "data1" };   
									Cursor phoneCursor = null;
									try {
										// Reads this contact's phone rows and stops at the first
										// non-null number.
										phoneCursor = contentResolver.query(Uri.parse("content://com.android.contacts/data/phones")  
												, phoneProjection, "contact_id = " + id,
												null, null); 
									
										if (phoneCursor != null)
											while (phoneCursor.moveToNext()) {
												phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
												if (phoneNumber != null)
													break;
											}
									} catch (Exception e) {

									} finally {
										if (phoneCursor != null) {
											phoneCursor.close();
										}
									}
								}
								// Only that first non-null number is checked, so the contact is
								// dropped if it is blank or if none was found.
								if(phoneNumber != null && !phoneNumber.trim().equals("") )	
									newValues.add(name);
							}
						}
					}
				}catch (Exception e) {

				} finally {
					if (cur != null) {
						cur.close();
						cur = null;
					}
				}
			}

			results.values = newValues;
			results.count = newValues.size();
		}
		return results;
	} 

   



	@SuppressWarnings("unchecked")
	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		// Swaps the adapter's list for the result. Observers are told the data changed when there
		// are matches, and that it was invalidated when there are none.
		adapter.contacts = (List) results.values;
		if (results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}
 	
}
