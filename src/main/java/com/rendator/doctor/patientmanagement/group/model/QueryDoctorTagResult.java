/*
 * Serializable record of a group with its owning doctor id, the plan and archive template ids and
 * names bound to it, and an update time string. Identity rests on the id alone, which lets lists
 * of these, such as the one held by groupList, find entries by id.
 */
package com.rendator.doctor.patientmanagement.group.model;

import java.io.Serializable;

public class QueryDoctorTagResult implements Serializable {

	private static final long serialVersionUID = 3908966903524077405L;

	/**
	 * The only field equals compares.
	 */
	private Long id;

	private String doctorId;

	private String groupName;

	private Long planTemplateId;

	private String planTemplateName;

	private Long archiveTemplateId;

	private String archiveTemplateName;

	private String updateTime;

	public QueryDoctorTagResult() {
		super();
	}

	/**
	 * Leaves the template fields and update time null.
	 */
	public QueryDoctorTagResult(Long id, String doctorId, String groupName) {
		super();
		this.id = id;
		this.doctorId = doctorId;
		this.groupName = groupName;
	}

	public QueryDoctorTagResult(Long id, String doctorId, String groupName,
			Long planTemplateId, String planTemplateName,
			Long archiveTemplateId, String archiveTemplateName,
			String updateTime) {
		super();
		this.id = id;
		this.doctorId = doctorId;
		this.groupName = groupName;
		this.planTemplateId = planTemplateId;
		this.planTemplateName = planTemplateName;
		this.archiveTemplateId = archiveTemplateId;
		this.archiveTemplateName = archiveTemplateName;
		this.updateTime = updateTime;
	}

	@Override
	public boolean equals(Object o) {
		// Equal only to another QueryDoctorTagResult with the same id, and two null ids count as
		// equal. Example: id 4 against id 4 with different names is equal, while id 4 against
		// null, or against any other type, is not.
		return (o instanceof QueryDoctorTagResult)
				&& (this.id == null ? ((QueryDoctorTagResult) o).getId() == null
						: this.id.equals(((QueryDoctorTagResult) o).getId()));
	}

	public Long getArchiveTemplateId() {
		return archiveTemplateId;
	}

	public String getArchiveTemplateName() {
		return archiveTemplateName;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public String getGroupName() {
		return groupName;
	}

	public Long getId() {
		return id;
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

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setId(Long id) {
		this.id = id;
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
