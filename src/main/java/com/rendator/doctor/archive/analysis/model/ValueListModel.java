package com.rendator.doctor.archive.analysis.model;

/**
 * One value of an analysed item and when it occurred (yyyy-MM-dd HH:mm:ss).
 */
public class ValueListModel {

	private String value;
	private String occurrenceTime;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getOccurrenceTime() {
		return occurrenceTime;
	}

	public void setOccurrenceTime(String occurrenceTime) {
		this.occurrenceTime = occurrenceTime;
	}
}
