/*
 * Public-field record for one scheduled entry. dateValue is the key SortByDateValue sorts on.
 */
package com.dralavia.fakecall.util;

public class ListSortObject {

	public long dateValue;
	public String voice;
	public String name;
	public String photo;
	public String uuid;
	public String date;
	public String time;
	public String repeat;
	public int id;
	
	
}
