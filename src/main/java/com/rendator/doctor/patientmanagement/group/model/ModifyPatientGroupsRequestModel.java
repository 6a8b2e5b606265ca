/*
 * Request body naming one patient and the groups to assign; an entry may carry NO_GROUP_ID, and
 * GroupRepository.collectGroupIds skips such entries when it builds the id list for the cache.
 */
package com.rendator.doctor.patientmanagement.group.model;

import com.rendator.doctor.common.model.UuidToken;

import java.util.List;

public class ModifyPatientGroupsRequestModel extends UuidToken {

	private static final long serialVersionUID = 302929690066954247L;

	private String patientId;

	private List<GroupIdName> groups;

	public ModifyPatientGroupsRequestModel() {
		super();
	}

	public ModifyPatientGroupsRequestModel(String patientId, List<GroupIdName> groups) {
		super();
		this.patientId = patientId;
		this.groups = groups;
	}

	public List<GroupIdName> getGroups() {
		return groups;
	}

	public String getPatientId() {
		return patientId;
	}

	public void setGroups(List<GroupIdName> groups) {
		this.groups = groups;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

}
