package com.rendator.doctor.archive.analysis.model;

/**
 * One dated value of an analysis data list.
 */
public class AnalysisItem {

	private String date;
	private String value;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
