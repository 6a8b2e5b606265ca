/*
 * Request body naming one group and a list of patient ids; GroupRepository posts it both to add
 * and to remove patients, and the listeners reuse its ids to update the local cache.
 */
package com.rendator.doctor.patientmanagement.group.model;

import com.rendator.doctor.common.model.UuidToken;

import java.util.List;

public class AddPatientsToGroupModel extends UuidToken {

	private static final long serialVersionUID = -5589271037861141867L;

	private Long groupId;

	private List<String> patientIds;

	public AddPatientsToGroupModel(Long groupId, List<String> patientIds) {
		super();
		this.groupId = groupId;
		this.patientIds = patientIds;
	}

	public Long getGroupId() {
		return groupId;
	}

	public List<String> getPatientIds() {
		return patientIds;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public void setPatientIds(List<String> patientIds) {
		this.patientIds = patientIds;
	}

}
