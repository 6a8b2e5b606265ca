/*
 * Plain holder for one interval choice: a numeric time, its unit string and a separate display
 * string, all null until set. Nothing derives displayInterval from the other two fields, so
 * callers must keep the three consistent.
 */
package com.rendator.doctor.followup.plantemplate.model;

/**
 * 随访周期的一个间隔选项，如每2周
 */
public class FollowUpPeriodRegularIntervalModel {

	private Double intervalTime;
	private String intervalUnit;
	private String displayInterval;

	public Double getIntervalTime() {
		return intervalTime;
	}

	public void setIntervalTime(Double intervalTime) {
		this.intervalTime = intervalTime;
	}

	public String getIntervalUnit() {
		return intervalUnit;
	}

	public void setIntervalUnit(String intervalUnit) {
		this.intervalUnit = intervalUnit;
	}

	public String getDisplayInterval() {
		return displayInterval;
	}

	public void setDisplayInterval(String displayInterval) {
		this.displayInterval = displayInterval;
	}
}
