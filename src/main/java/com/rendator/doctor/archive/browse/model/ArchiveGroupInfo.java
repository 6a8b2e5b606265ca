package com.rendator.doctor.archive.browse.model;

/**
 * A page group of a patient's local records: its id, the occurrence date range it covers and its last update time.
 */
public class ArchiveGroupInfo {

	private int groupId;
	private String beginDate;
	private String endDate;
	private String updateTime;

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
