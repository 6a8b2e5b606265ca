/*
 * Result holder pairing a list of groups with the pull time string that came with them; it has no
 * logic beyond its getters and setters.
 */
package com.rendator.doctor.patientmanagement.group.model;

import java.util.List;

public class GroupPullResult {

	private String pullTime;	
	private List<GroupModel> groupList;
	
	
	public List<GroupModel> getGroupList() {
		return groupList;
	}

	public String getPullTime() {
		return pullTime;
	}
	
	public void setGroupList(List<GroupModel> groupList) {
		this.groupList = groupList;
	}
	
	public void setPullTime(String pullTime) {
		this.pullTime = pullTime;
	}
}
