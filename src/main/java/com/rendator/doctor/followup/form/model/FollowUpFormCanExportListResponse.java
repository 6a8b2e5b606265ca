/*
 * One row of the list of forms that can be exported: the form's id and name, the last export time
 * as a preformatted String, and two counts. Nothing here ties the counts together, since the
 * setters accept any int. Keeping the unexported count within the total is left to whatever fills
 * the row.
 */
package com.rendator.doctor.followup.form.model;

public class FollowUpFormCanExportListResponse {

	private String archiveTemplateName; // 随访表格名称
	private String lastExportTime; // 上次导出时间
	private int totalNumber; // 提交总数
	private int unexportedNumber; // 未导出数
	private long archiveTemplateId; // 随访表格Id

	public long getArchiveTemplateId() {
		return archiveTemplateId;
	}

	public String getArchiveTemplateName() {
		return archiveTemplateName;
	}

	public String getLastExportTime() {
		return lastExportTime;
	}

	public int getTotalNumber() {
		return totalNumber;
	}

	public int getUnexportedNumber() {
		return unexportedNumber;
	}

	public void setArchiveTemplateId(long archiveTemplateId) {
		this.archiveTemplateId = archiveTemplateId;
	}

	public void setArchiveTemplateName(String archiveTemplateName) {
		this.archiveTemplateName = archiveTemplateName;
	}

	public void setLastExportTime(String lastExportTime) {
		this.lastExportTime = lastExportTime;
	}

	public void setTotalNumber(int totalNumber) {
		this.totalNumber = totalNumber;
	}

	public void setUnexportedNumber(int unexportedNumber) {
		this.unexportedNumber = unexportedNumber;
	}

}
