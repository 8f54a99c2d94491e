/*
 * Holds one fake call's settings and round-trips them through a JSON string with snake_case keys.
 * fromJson overwrites fields from the parsed object, using a default for each missing key. It
 * leaves the object unchanged on null, empty or malformed input, because parsing fails before any
 * setter runs. String getters prepend "", so a null field comes back as the text "null" rather
 * than null. getRingtoneTitle looks up the ringtone's display title through RingtoneManager. When
 * no ring path is set, it also stores the default ringtone's URI in the object.
 */
package com.dralavia.fakecall.obj;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.dralavia.fakecall.R;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Call settings. id, uuid and callTime are not written by toJson and not read by
 * fromJson.
 */
public class Call implements Serializable {

	private long id;
	private long uuid;
	private int timeType;
	private String photoPath = "";
	private String name = "";
	private String number = "";
	private String ringPath = "";
	private boolean vibrate;
	private String voicePath = "";
	/**
	 * When the call rings, in milliseconds; a new Call starts at its construction time.
	 */
	private long callTime = System.currentTimeMillis();
	private boolean privateNumber;
	private int lengthOfCall;
	private int repeatCount;
	/**
	 * A new Call starts with phoneType 1, but fromJson uses 0 when phone_type is missing, so a
	 * parsed object can differ from a fresh one.
	 */
	private int phoneType = 1;
	private int repeatInterval;
	private boolean showNotification;

	public Call() {
		timeType = 0;
	}

	/**
	 * Writes 13 keys; values pass through the getters, so a null string field is written as
	 * "null".
	 */
	public String toJson() {
		JSONObject object = new JSONObject();
		try {
			object.put("photo_path", getPhotoPath());
			object.put("name", getName());
			object.put("number", getNumber());
			object.put("ring_path", getRingPath());
			object.put("is_vibrate", isVibrate());
			object.put("voice_path", getVoicePath());

			object.put("repeat_interval", getRepeatInterval());
			object.put("is_private_number", isPrivateNumber());
			object.put("length_of_call", getLengthOfCall());
			object.put("repeat_count", getRepeatCount());
			object.put("phone_type", getPhoneType());
			object.put("is_show_notification", isShowNotification());
			object.put("time_type", getTimeType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object.toString();
	}

	public void fromJson(String json) {
		if (json == null || json.equals("")) {
			return;
		}
		try {
			JSONObject object = new JSONObject(json);
			setPhotoPath(object.optString("photo_path", ""));
			setName(object.optString("name", ""));
			setNumber(object.optString("number", ""));
			setRingPath(object.optString("ring_path", ""));
			setVibrate(object.optBoolean("is_vibrate", false));
			setVoicePath(object.optString("voice_path", ""));
			setRepeatInterval(object.optInt("repeat_interval", 0));
			// A missing is_private_number reads as true, although a new Call starts with
			// privateNumber false.
			setPrivateNumber(object.optBoolean("is_private_number", true));
			setLengthOfCall(object.optInt("length_of_call", 0));
			setRepeatCount(object.optInt("repeat_count", 0));
			setPhoneType(object.optInt("phone_type", 0));
			setShowNotification(object.optBoolean("is_show_notification", false));
			setTimeType(object.optInt("time_type", 0));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any exception from the lookup is printed and leaves the title empty, which then falls back
	 * to R.string.unknown, so a non-null string is always returned.
	 */
	public String getRingtoneTitle(Context context) {
		String title = "";
		try {
			if (getRingPath().equals("")) {
				Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
				Ringtone rt = RingtoneManager.getRingtone(context, uri);
				// The default URI is stored before the title is read, so ringPath stays filled in
				// (and is written by toJson) even if getTitle fails.
				setRingPath(uri.toString());
				title = rt.getTitle(context);
			} else {
				Uri uri = Uri.parse(getRingPath());
				Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
				title = ringtone.getTitle(context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (title == null || title.equals("")) {
			title = context.getString(R.string.unknown);
		}
		return title;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getUuid() {
		return uuid;
	}

	public void setUuid(long uuid) {
		this.uuid = uuid;
	}

	public String getPhotoPath() {
		// "" + photoPath turns a null field into the text "null"; the other string getters do the
		// same.
		return "" + photoPath;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	public int getTimeType() {
		return timeType;
	}

	public void setTimeType(int timeType) {
		this.timeType = timeType;
	}

	public String getName() {
		return "" + name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return "" + number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getRingPath() {
		return "" + ringPath;
	}

	public void setRingPath(String ringPath) {
		this.ringPath = ringPath;
	}

	public boolean isVibrate() {
		return vibrate;
	}

	public void setVibrate(boolean vibrate) {
		this.vibrate = vibrate;
	}

	public String getVoicePath() {
		return "" + voicePath;
	}

	public void setVoicePath(String voicePath) {
		this.voicePath = voicePath;
	}

	public long getCallTime() {
		return callTime;
	}

	public void setCallTime(long callTime) {
		this.callTime = callTime;
	}

	public boolean isPrivateNumber() {
		return privateNumber;
	}

	public void setPrivateNumber(boolean privateNumber) {
		this.privateNumber = privateNumber;
	}

	public int getLengthOfCall() {
		return lengthOfCall;
	}

	public void setLengthOfCall(int lengthOfCall) {
		this.lengthOfCall = lengthOfCall;
	}

	public int getRepeatCount() {
		return repeatCount;
	}

	public void setRepeatCount(int repeatCount) {
		this.repeatCount = repeatCount;
	}

	public int getPhoneType() {
		return phoneType;
	}

	public void setPhoneType(int phoneType) {
		this.phoneType = phoneType;
	}

	public boolean isShowNotification() {
		return showNotification;
	}

	public void setShowNotification(boolean showNotification) {
		this.showNotification = showNotification;
	}

	public int getRepeatInterval() {
		return repeatInterval;
	}

	public void setRepeatInterval(int repeatInterval) {
		this.repeatInterval = repeatInterval;
	}
}
