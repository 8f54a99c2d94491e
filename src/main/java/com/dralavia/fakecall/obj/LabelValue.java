/*
 * Pairs a display label, which starts empty, with an int value that starts at 0; there is no
 * validation.
 */
package com.dralavia.fakecall.obj;

public class LabelValue {

	private String label;
	private int value;

	public LabelValue() {
		this.label = "";
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
