/*
 * Formats millisecond timestamps as text, choosing the date pattern from the type returned by
 * AppUtils.getDateFormatType. formatDateTime and formatDate share the same switch, and the first
 * adds a 24-hour time with seconds. formatTime ignores the setting and gives hours and minutes
 * only.
 */
package com.dralavia.fakecall.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {
	public static String formatDateTime(Context context, long date,
			Locale locale) {
		String dateS = "";
		Date d = new Date();
		d.setTime(date);
		// Type -1 follows the device's date format and 0 to 8 map to fixed patterns; any other
		// value falls to default and returns an empty string.
		switch (AppUtils.getDateFormatType(context)) {
		default:
			break;
		case -1:
			// The system format receives the raw long, which java.text.DateFormat treats as
			// milliseconds; only the appended time part uses the given locale.
			java.text.DateFormat systemFormat = android.text.format.DateFormat
					.getDateFormat(context);
			dateS = systemFormat.format(date) + " "
					+ new SimpleDateFormat("HH:mm:ss", locale).format(d);
			break;
		case 0:
			dateS = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", locale)
					.format(d);
			break;
		case 1:
			dateS = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", locale)
					.format(d);
			break;
		case 2:
			dateS = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", locale)
					.format(d);
			break;
		case 3:
			dateS = new SimpleDateFormat("dd MM yyyy HH:mm:ss", locale)
					.format(d);
			break;
		case 4:
			dateS = new SimpleDateFormat("yyyy MM dd HH:mm:ss", locale)
					.format(d);
			break;
		case 5:
			dateS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale)
					.format(d);
			break;
		// Types 6 to 8 use MMM, so the month appears as a locale-dependent abbreviation rather
		// than a number.
		case 6:
			dateS = new SimpleDateFormat("MMM d,yyyy HH:mm:ss", locale)
					.format(d);
			break;
		case 7:
			dateS = new SimpleDateFormat("d MMM,yyyy HH:mm:ss", locale)
					.format(d);
			break;
		case 8:
			dateS = new SimpleDateFormat("yyyy MMM d HH:mm:ss", locale)
					.format(d);
			break;
		}

		return dateS;
	}

	public static String formatDate(Context context, long date, Locale locale) {
		String dateS = "";
		Date d = new Date();
		d.setTime(date);
		// Same mapping as formatDateTime without the time part; an unknown type again yields an
		// empty string.
		switch (AppUtils.getDateFormatType(context)) {
		default:
			break;
		case -1:
			java.text.DateFormat systemFormat = android.text.format.DateFormat
					.getDateFormat(context);
			dateS = systemFormat.format(date);
			break;
		case 0:
			dateS = new SimpleDateFormat("dd/MM/yyyy", locale).format(d);
			break;
		case 1:
			dateS = new SimpleDateFormat("MM/dd/yyyy", locale).format(d);
			break;
		case 2:
			dateS = new SimpleDateFormat("yyyy/MM/dd", locale).format(d);
			break;
		case 3:
			dateS = new SimpleDateFormat("dd MM yyyy", locale).format(d);
			break;
		case 4:
			dateS = new SimpleDateFormat("yyyy MM dd", locale).format(d);
			break;
		case 5:
			dateS = new SimpleDateFormat("yyyy-MM-dd", locale).format(d);
			break;
		case 6:
			dateS = new SimpleDateFormat("MMM d,yyyy", locale).format(d);
			break;
		case 7:
			dateS = new SimpleDateFormat("d MMM,yyyy", locale).format(d);
			break;
		case 8:
			dateS = new SimpleDateFormat("yyyy MMM d", locale).format(d);
			break;
		}

		return dateS;
	}

	public static String formatTime(long date, Locale locale) {
		// HH gives a 24-hour clock, so five past two in the afternoon prints as 14:05.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", locale);
		Date d = new Date();
		d.setTime(date);
		return sdf.format(d);
	}

}
