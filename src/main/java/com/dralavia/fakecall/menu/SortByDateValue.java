/*
 * Orders ListSortObject entries by dateValue from largest to smallest, with equal values comparing
 * as 0.
 */
package com.dralavia.fakecall.menu;

import com.dralavia.fakecall.util.ListSortObject;

import java.util.Comparator;

class SortByDateValue implements Comparator<ListSortObject> {
	public int compare(ListSortObject o1, ListSortObject o2) {
		// Compares directly rather than subtracting, since a long difference cast to int could
		// overflow.
		if (o1.dateValue > o2.dateValue)
			return -1;
		else if (o1.dateValue < o2.dateValue)
			return 1;
		else
			return 0;
	}
}
