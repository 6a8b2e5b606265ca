/*
 * Holds one filled-in archive form as stored for a record: the record and template ids, the
 * template name and category, the time fields, the patient and creator, and the list of answered
 * items. toString renders the items as text, one line each. The fields are plain holders with no
 * checks.
 */
package com.rendator.doctor.archive.browse.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FollowUpFormDetails implements Serializable {

	private static final long serialVersionUID = 3437853590407000332L;
	private long archiveRecordId;
	private long archiveTemplateId;
	private String archiveTemplateCategoryName;
	private String archiveTemplateName;
	private String createTime;
	private String creatorId;
	private String disease;
	private ArrayList<FollowUpFormItem> itemList;
	private String occurrenceTime;
	private String updateTime;
	private String patientId;

	public long getArchiveRecordId() {
		return archiveRecordId;
	}

	public long getArchiveTemplateId() {
		return archiveTemplateId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public String getDisease() {
		return disease;
	}

	public ArrayList<FollowUpFormItem> getItemList() {
		return itemList;
	}

	public String getOccurrenceTime() {
		return occurrenceTime;
	}

	public String getPatientId() {
		return patientId;
	}

	/**
	 * Reads archiveTemplateCategoryName. The accessor names drop the archive prefix, so a tool
	 * that works from accessor names sees templateCategory, not the field name.
	 */
	public String getTemplateCategory() {
		return archiveTemplateCategoryName;
	}

	/**
	 * Reads archiveTemplateName, with the same naming split as the category accessor.
	 */
	public String getTemplateName() {
		return archiveTemplateName;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setArchiveRecordId(long archiveRecordId) {
		this.archiveRecordId = archiveRecordId;
	}

	public void setArchiveTemplateId(long archiveTemplateId) {
		this.archiveTemplateId = archiveTemplateId;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public void setDisease(String disease) {
		this.disease = disease;
	}

	public void setItemList(ArrayList<FollowUpFormItem> itemList) {
		this.itemList = itemList;
	}

	public void setOccurrenceTime(String occurrenceTime) {
		this.occurrenceTime = occurrenceTime;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public void setTemplateCategory(String archiveTemplateCategoryName) {
		this.archiveTemplateCategoryName = archiveTemplateCategoryName;
	}

	public void setTemplateName(String archiveTemplateName) {
		this.archiveTemplateName = archiveTemplateName;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Builds one line per item in the form "displayName：value unit" followed by a newline, using a
	 * full-width colon. For example, name BP, value 120 and unit mmHg give "BP：120 mmHg\n". A
	 * missing value or unit is read as "" through the item's getters, so it gives "BP： \n". A null
	 * displayName is appended as the text "null".
	 */
	@Override
	public String toString() {
		if (itemList != null) {
			StringBuilder builder = new StringBuilder();
			for (FollowUpFormItem item : itemList) {
				builder.append(item.getDisplayName()).append("：")
						.append(item.getValue()).append(" ")
						.append(item.getValueUnit()).append("\n");
			}

			return builder.toString();
		} else {
			// Both a null list and an empty list give an empty string.
			return "";
		}
	}

}
