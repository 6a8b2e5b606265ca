/*
 * Holds a form's id together with its whole co-owner list, on top of the uuid and token from
 * UuidToken. The getters and setters only pass values through.
 */
package com.rendator.doctor.followup.form.model;

import java.util.List;

import com.rendator.doctor.archive.common.model.ArchiveTemplateCoowner;
import com.rendator.doctor.common.model.UuidToken;

/**
 * Body of archive/V14/template/followup/share/editcoowner: the full list of a form's co-owners.
 */
public class ShareArchiveTemplateRequestModel extends UuidToken {

	private static final long serialVersionUID = 1L;

	private long archiveTemplateId;

	private List<ArchiveTemplateCoowner> archiveTemplateCoownerList;

	public long getArchiveTemplateId() {
		return archiveTemplateId;
	}

	public void setArchiveTemplateId(long archiveTemplateId) {
		this.archiveTemplateId = archiveTemplateId;
	}

	public List<ArchiveTemplateCoowner> getArchiveTemplateCoownerList() {
		return archiveTemplateCoownerList;
	}

	/**
	 * The caller's list is stored as it is, not copied, so later changes to that list show through
	 * the getter.
	 */
	public void setArchiveTemplateCoownerList(List<ArchiveTemplateCoowner> archiveTemplateCoownerList) {
		this.archiveTemplateCoownerList = archiveTemplateCoownerList;
	}
}
