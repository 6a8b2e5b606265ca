package com.rendator.doctor.followup.form.model;

import java.util.ArrayList;

import com.rendator.doctor.common.model.UuidToken;

/**
 * Body of archive/template/followup/share/editcoowner: the uuids of the doctors a form is shared
 * with, replacing the previous list.
 */
public class ShareFormEditRequestModel extends UuidToken {

	private static final long serialVersionUID = 1L;

	private Long archiveTemplateId;

	private ArrayList<String> archiveTemplateCoownerList;

	public void setArchiveTemplateId(Long archiveTemplateId) {
		this.archiveTemplateId = archiveTemplateId;
	}

	public void setArchiveTemplateCoownerList(ArrayList<String> archiveTemplateCoownerList) {
		this.archiveTemplateCoownerList = archiveTemplateCoownerList;
	}
}
