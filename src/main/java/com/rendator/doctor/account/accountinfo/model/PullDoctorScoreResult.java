/*
 * Pairs a list of DoctorScore records with the pullTime string recorded when they were fetched.
 * Neither field is parsed or checked, so either may be null.
 */
package com.rendator.doctor.account.accountinfo.model;

import java.util.List;

public class PullDoctorScoreResult {
	// 这个是得到这个信息的时间
	private String pullTime;
	private List<DoctorScore> doctorScoreList;

	public List<DoctorScore> getDoctorScoreList() {
		return doctorScoreList;
	}

	public String getPullTime() {
		return pullTime;
	}

	public void setDoctorScoreList(List<DoctorScore> doctorScoreList) {
		this.doctorScoreList = doctorScoreList;
	}

	public void setPullTime(String pullTime) {
		this.pullTime = pullTime;
	}

}
