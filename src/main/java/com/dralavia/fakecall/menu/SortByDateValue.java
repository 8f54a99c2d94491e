package com.dralavia.fakecall.menu;

import com.dralavia.fakecall.util.ListSortObject;

import java.util.Comparator;

/**
 * Orders entries by dateValue, largest value first.
 */
class SortByDateValue implements Comparator<ListSortObject> {
	public int compare(ListSortObject maxValue1, ListSortObject maxValue2) {
		if (maxValue1.dateValue > maxValue2.dateValue)
			return -1;
		else if (maxValue1.dateValue < maxValue2.dateValue)
			return 1;
		else
			return 0;
	}
}
