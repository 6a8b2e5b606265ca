/*
 * Plain holder for one total-time choice, a number and its unit. FollowUpPeriodTotalTimeOptions
 * fills one per option, and both fields start null.
 */
package com.rendator.doctor.followup.plantemplate.model;

/**
 * 随访周期的一个总时间选项，如3个月
 */
public class FollowUpPeriodRegularTotalModel {

	private Double totalTime;
	private String totalUnit;

	public Double getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(Double totalTime) {
		this.totalTime = totalTime;
	}

	public String getTotalUnit() {
		return totalUnit;
	}

	public void setTotalUnit(String totalUnit) {
		this.totalUnit = totalUnit;
	}
}
