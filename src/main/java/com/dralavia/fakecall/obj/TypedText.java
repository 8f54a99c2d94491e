/*
 * Pairs a text with an int type; getText prepends "", so a null text is returned as the string
 * "null".
 */
package com.dralavia.fakecall.obj;

public class TypedText {

	private String text;
	private int type;

	public TypedText(int type, String text) {
		setType(type);
		setText(text);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getText() {
		return "" + text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
