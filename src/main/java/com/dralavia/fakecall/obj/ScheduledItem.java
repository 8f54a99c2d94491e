package com.dralavia.fakecall.obj;

/**
 * The string fields start empty rather than null. time, type and duration start at zero until they
 * are set.
 */
public class ScheduledItem {

	private long time;
	private int type;
	private String title;
	private String content;
	private long duration;
	private String target;

	public ScheduledItem() {
		title = "";
		content = "";
		target = "";
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}
}
