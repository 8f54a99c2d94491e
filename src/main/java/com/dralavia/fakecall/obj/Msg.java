/*
 * Holds one fake message and moves it between three forms: a full JSON string, an attachment-only
 * JSON with subject and file_uri, and a SharedPreferences store. fromJson reads that store only
 * when given no JSON. The constructor sets a send time two minutes ahead, msgType 1 and empty
 * strings. On that fallback path, fromJson reads the preferences named by
 * AppUtils.getShareMessageKey() and parses their attachment entry with parseAttachment. It then
 * clears the whole store, so a second call with empty input gets only defaults.
 */
package com.dralavia.fakecall.obj;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralavia.fakecall.util.AppUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Msg implements Serializable {

	private long id;
	private long sendTime;
	private String name;
	private String number;
	private String message;
	private int msgType;
	private String subject;
	private String fileUri;
	private String photoPath;

	public Msg() {
		// 2 * 60 * 1000 = 120000 ms, so sendTime is two minutes after construction.
		sendTime = System.currentTimeMillis() + 2 * 60 * 1000;
		name = "";
		number = "";
		message = "";
		msgType = 1;
		fileUri = "";
		subject = "";
		photoPath = "";
	}

	/**
	 * Writes seven keys; id and sendTime are left out, so fromJson never restores them.
	 */
	public String toJson() {
		JSONObject object = new JSONObject();
		try {
			object.put("name", getName());
			object.put("number", getNumber());
			object.put("message", getMessage());
			object.put("msg_type", getMsgType());
			object.put("file_uri", getFileUri());
			object.put("subject", getSubject());
			object.put("photo_path", getPhotoPath());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object.toString();
	}

	public void fromJson(Context context, String json) {
		if (json == null || json.equals("")) {
			SharedPreferences preferences =
				context.getSharedPreferences(AppUtils.getShareMessageKey(), Context.MODE_PRIVATE);
			setName(preferences.getString("name", ""));
			setNumber(preferences.getString("phone", ""));
			setMessage(preferences.getString("message", ""));
			setMsgType(preferences.getInt("send_or_receive", 1));
			// This entry holds attachment JSON in the form toAttachmentJson produces.
			parseAttachment(preferences.getString("temp3", ""));
			SharedPreferences.Editor editor = preferences.edit();
			// clear() removes every key in this preferences file, not just the five read above,
			// and commit() writes the change synchronously.
			editor.clear().commit();
		} else {
			try {
				JSONObject object = new JSONObject(json);
				setName(object.optString("name", ""));
				setNumber(object.optString("number", ""));
				setMessage(object.optString("message", ""));
				setMsgType(object.optInt("msg_type", 1));
				setFileUri(object.optString("file_uri", ""));
				setSubject(object.optString("subject", ""));
				// Unlike the other keys, a missing photo_path keeps the current photoPath instead
				// of resetting it to "".
				if (object.has("photo_path")) {
					setPhotoPath(object.optString("photo_path", ""));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns "" if building the object throws.
	 */
	public String toAttachmentJson() {
		String temp = "";
		try {
			JSONObject object = new JSONObject();
			object.put("subject", getSubject());
			object.put("file_uri", getFileUri());
			temp = object.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return temp;
	}

	/**
	 * Null or empty input leaves subject and fileUri as they are, and malformed JSON does too,
	 * because parsing throws before either setter runs.
	 */
	public void parseAttachment(String json) {
		try {
			if (json == null || json.equals("")) {
				return;
			}
			JSONObject object = new JSONObject(json);
			setSubject(object.optString("subject", ""));
			setFileUri(object.optString("file_uri", ""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getSendTime() {
		return sendTime;
	}

	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getFileUri() {
		return fileUri;
	}

	public void setFileUri(String fileUri) {
		this.fileUri = fileUri;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}
}
