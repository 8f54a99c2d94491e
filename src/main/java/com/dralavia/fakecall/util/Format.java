/*
 * Static text helpers that build "year/MM/dd" date and "HH:mm" time strings and shorten a voice
 * file path to a bare name. getMSecond turns a date and time in those two formats back into epoch
 * milliseconds.
 */
package com.dralavia.fakecall.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public  class Format {
   
 
	/**
	 * 去掉.mp3后缀和路径，得到声音文件名
	 * */
	public static String parseVoiceStr(String sound){
		String result = "";
		// Every ".mp3" is removed, then everything up to the last slash. For example,
		// "/sdcard/ring/a.mp3" becomes "a". With no slash, lastSlash is -1 and the whole string is
		// kept.
		result = sound.replace(".mp3", "");
		int lastSlash = result.lastIndexOf("/");
		if (result.length() >= 1) {
			result = result.substring(lastSlash + 1, result.length());
		}
		return result;
	}
	
	public static String formatDate(int year, int month, int day) {
		String date ="";
		
		date += year;
		date +="/";
		// Single-digit months and days get a leading zero, so both fields are always at least two
		// digits.
		if(month < 10) {
			date += "0";
		}
		date +=month;
		date +="/";
		if(day < 10) {
			date += "0";
		}
		date += day;
		
		return date;
	}
	
	public static String formatTime(int hour, int minute) {
		
		// Rolls over only once. (23, 75) becomes (24, 15), then (0, 15), giving "00:15". A minute
		// value of 130 would still leave 70.
		if(minute >= 60){
			minute-=60;
			hour++;
		}
		if(hour>=24)
			hour-=24;
		String time ="";
		if(hour < 10) {
			time += "0";
		}
		time += hour;
		time +=":";
		if(minute < 10) {
			time += "0";
		}
		time += minute;
		
		Log.e("time",time+"" );
		return time;
	}
	
	public static long getMSecond(String date, String time) {

		// Slashes become dashes and ":00" seconds are appended to fit the pattern, which is parsed
		// in the default time zone. A return of 0 means parsing failed.
		date = date.replaceAll("/", "-");
		date = date + " " + time + ":00"; 
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date theDate;
		try {
			theDate = sdf.parse(date);
			if(theDate!=null){
			return theDate.getTime();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}
}
