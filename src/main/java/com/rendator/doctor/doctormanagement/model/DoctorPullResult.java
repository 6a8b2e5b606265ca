/*
 * Holds one pull of the doctor list: the friend doctors returned and the pull time string, both
 * null until set.
 */
package com.rendator.doctor.doctormanagement.model;

import java.util.List;

public class DoctorPullResult {
	private String pullTime;

	private List<Doctor> friendList;

	public List<Doctor> getFriendList() {
		return friendList;
	}

	public String getPullTime() {
		return pullTime;
	}

	public void setFriendList(List<Doctor> friendList) {
		this.friendList = friendList;
	}

	public void setPullTime(String pullTime) {
		this.pullTime = pullTime;
	}

}
