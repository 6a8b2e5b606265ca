package com.rendator.doctor.followup.form.model;

public class FollowUpListItem {
	private String archiveCommitTime;
	private Long archiveRecordId;
	private int archiveStatus;
	/**
	 * Read and written through getArchvieRecordName and setArchvieRecordName, so a JavaBeans
	 * mapper exposes it as archvieRecordName, spelled as in those accessors rather than as the
	 * field.
	 */
	private String archiveRecordName;
	private String avatar;
	private int todoDelFlag;
	private String commentName;
	private String patientName;
	/**
	 * Plain int with no range check; the setter stores any value, negatives included.
	 */
	private int childIndex;
	private Long todoId;
	private String sendTime;
	private Long followUpFormId;

	public String getArchiveCommitTime() {
		return archiveCommitTime;
	}

	public Long getArchiveRecordId() {
		return archiveRecordId;
	}

	public int getArchiveStatus() {
		return archiveStatus;
	}

	public String getArchvieRecordName() {
		return archiveRecordName;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getChildIndex() {
		return childIndex;
	}

	public String getCommentName() {
		return commentName;
	}

	public Long getFollowUpFormId() {
		return followUpFormId;
	}

	public String getPatientName() {
		return patientName;
	}

	public String getSendTime() {
		return sendTime;
	}

	public int getTodoDelFlag() {
		return todoDelFlag;
	}

	public Long getTodoId() {
		return todoId;
	}

	public void setArchiveCommitTime(String archiveCommitTime) {
		this.archiveCommitTime = archiveCommitTime;
	}

	public void setArchiveRecordId(Long archiveRecordId) {
		this.archiveRecordId = archiveRecordId;
	}

	public void setArchiveStatus(int archiveStatus) {
		this.archiveStatus = archiveStatus;
	}

	public void setArchvieRecordName(String archiveRecordName) {
		this.archiveRecordName = archiveRecordName;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setChildIndex(int childIndex) {
		this.childIndex = childIndex;
	}

	public void setCommentName(String commentName) {
		this.commentName = commentName;
	}

	public void setFollowUpFormId(Long followUpFormId) {
		this.followUpFormId = followUpFormId;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public void setTodoDelFlag(int todoDelFlag) {
		this.todoDelFlag = todoDelFlag;
	}

	public void setTodoId(Long todoId) {
		this.todoId = todoId;
	}
}
