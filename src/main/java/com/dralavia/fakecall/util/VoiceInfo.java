/*
 * Mutable bean pairing a voice file's display name with its path. Both start null, and the setters
 * store any value unchecked.
 */
package com.dralavia.fakecall.util;

/**
 * 封装了MP3信息，包括路径和名字
 */
public class VoiceInfo {
	private String voicename;
	private String voicepath;

	public String getVoicename() {
		return voicename;
	}

	public void setVoicename(String voicename) {
		this.voicename = voicename;
	}

	public String getVoicepath() {
		return voicepath;
	}

	public void setVoicepath(String voicepath) {
		this.voicepath = voicepath;
	}

}
