package com.dralavia.fakecall.obj;

/**
 * The string fields start empty rather than null. id, type and time start at zero until they are
 * set.
 */
public class ScheduledItem {

	private long id;
	private int type;
	private String uuid;
	private String content;
	private long time;
	private String target;

	public ScheduledItem() {
		uuid = "";
		content = "";
		target = "";
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}
}
