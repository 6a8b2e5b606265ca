/*
 * Pairs an archive record sub-entry id with its value as a String; the id is a primitive long, so
 * an unset one reads as 0.
 */
package com.rendator.doctor.followup.form.model;

public class FollowUpTableItem {
	private long archiveRecordSubId;
	private String value;
	public long getArchiveRecordSubId() {
		return archiveRecordSubId;
	}
	public String getValue() {
		return value;
	}
	public void setArchiveRecordSubId(long archiveRecordSubId) {
		this.archiveRecordSubId = archiveRecordSubId;
	}
	public void setValue(String value) {
		this.value = value;
	}
	
}
