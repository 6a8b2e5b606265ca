/*
 * Pairs a display name with a value and keeps the selecting activity; it has no setters.
 */
package com.rendator.doctor.common.activity;

public class DataSelectItem {
	final DataSelectActivity activity;
	private String name;
	private String value;

	public DataSelectItem(DataSelectActivity activity, String name, String value) {
		this.activity=activity;
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
