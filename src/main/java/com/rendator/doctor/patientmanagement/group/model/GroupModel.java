/*
 * Serializable local form of a patient group: id, name, patient memberships, a delete flag, a
 * checked flag, and the plan and archive templates bound to it. Constructors build it from a
 * server id-name pair, from an id and name, or from a name alone, which sets the id to -1.
 */
package com.rendator.doctor.patientmanagement.group.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class GroupModel implements Serializable {

	private static final Long NO_GROUP_id = -1l;

	private static final long serialVersionUID = -2057776038037387171L;

	private String groupName;

	/**
	 * Defaults to -1, the same value as NO_GROUP_id, so any instance built without an id carries
	 * that value.
	 */
	private Long id = -1l;

	private List<PatientGroup> patientGroupList;

	private Integer delFlag = 0;

	// 表示是否被选中
	private int isChecked;

	public GroupModel() {
		super();
	}

	public GroupModel(GroupIdName groupIdName) {
		this.id = groupIdName.getGroupId();
		this.groupName = groupIdName.getGroupName();
	}

	public GroupModel(Long id, String groupName) {
		super();
		this.id = id;
		this.groupName = groupName;
	}

	public GroupModel(String groupName) {
		this.groupName = groupName;
		this.id = NO_GROUP_id;
	}

	/**
	 * Leaves id at its -1 default.
	 */
	public GroupModel(String title, int isChecked) {
		this.groupName = title;
		this.isChecked = isChecked;
	}

	/**
	 * Counts memberships; a null list counts as 0.
	 */
	public int calcPatientNumber() {
		return patientGroupList == null ? 0 : patientGroupList.size();
	}

	@Override
	public boolean equals(Object o) {
		// Equal when the ids match; otherwise equal only if this name is non-blank and equals the
		// other's. Example: two ids of -1 are equal whatever the names, ids 5 and 6 both named "A"
		// are equal, and a blank name with differing ids is never equal.
		return id.longValue() == ((GroupModel) o).getId().longValue() ? true : (groupName == null || groupName.trim().equals("") ? false : TextUtils.equals(groupName, ((GroupModel) o)
				.getGroupName()));
	}

	public Integer getDelFlag() {
		return delFlag;
	}

	public String getGroupName() {
		return groupName;
	}

	public Long getId() {
		return id;
	}

	public int getIsChecked() {
		return isChecked;
	}

	public List<PatientGroup> getPatientGroupList() {
		return patientGroupList;
	}

	/**
	 * False both for a null list and for an empty one.
	 */
	public boolean hasPatients() {
		return patientGroupList != null && patientGroupList.size() > 0;
	}

	public void setDelFlag(Integer delFlag) {
		this.delFlag = delFlag;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIsChecked(int isChecked) {
		this.isChecked = isChecked;
	}

	public void setPatientGroupList(List<PatientGroup> patientGroupList) {
		this.patientGroupList = patientGroupList;
	}

	
	/**
	 * Template binding and update time, the same fields QueryDoctorTagResult carries; no
	 * constructor fills them, so they are set only through the setters below.
	 */
	private Long planTemplateId;
	private String planTemplateName;
	private Long archiveTemplateId;
	private String archiveTemplateName;
	private String updateTime;
	
	
	public Long getArchiveTemplateId() {
		return archiveTemplateId;
	}


	public String getArchiveTemplateName() {
		return archiveTemplateName;
	}


	public Long getPlanTemplateId() {
		return planTemplateId;
	}


	public String getPlanTemplateName() {
		return planTemplateName;
	}


	public String getUpdateTime() {
		return updateTime;
	}

	
	public void setArchiveTemplateId(Long archiveTemplateId) {
		this.archiveTemplateId = archiveTemplateId;
	}


	public void setArchiveTemplateName(String archiveTemplateName) {
		this.archiveTemplateName = archiveTemplateName;
	}


	public void setPlanTemplateId(Long planTemplateId) {
		this.planTemplateId = planTemplateId;
	}


	public void setPlanTemplateName(String planTemplateName) {
		this.planTemplateName = planTemplateName;
	}


	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
	
	
}
