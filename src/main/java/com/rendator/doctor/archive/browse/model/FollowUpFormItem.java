/*
 * Holds one answered field of a form: the sub-ids tying it to the record and the template, its
 * label, position, value, unit and widget type. Equality depends only on archiveRecordSubId. The
 * value and unit getters return "" for null, so callers can join them into text without null
 * checks.
 */
package com.rendator.doctor.archive.browse.model;

import java.io.Serializable;

public class FollowUpFormItem implements Serializable {

	private static final long serialVersionUID = 5285203682264593167L;
	private Long archiveRecordSubId;
	private Long archiveTemplateSubId;
	private String displayName;
	private Integer itemIndex;
	private String value;
	private String valueUnit;
	private Integer widgetType;

	@Override
	public boolean equals(Object o) {
		// Unchecked cast: a null argument or an argument of another type throws instead of
		// returning false.
		FollowUpFormItem rhs = (FollowUpFormItem) o;
		// compare the boxed ids by value, not by reference
		return this.archiveRecordSubId == null ? rhs.archiveRecordSubId == null
				: this.archiveRecordSubId.equals(rhs.archiveRecordSubId);
	}

	public Long getArchiveRecordSubId() {
		return archiveRecordSubId;
	}

	public Long getArchiveTemplateSubId() {
		return archiveTemplateSubId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public Integer getItemIndex() {
		return itemIndex;
	}

	public String getValue() {
		// Returns "" instead of null, which keeps FollowUpFormDetails.toString from printing
		// "null" for an empty value.
		return value == null ? "" : value;
	}

	public String getValueUnit() {
		// Same null-to-empty rule as getValue, applied to the unit.
		return valueUnit == null ? "" : valueUnit;
	}

	public Integer getWidgetType() {
		return widgetType;
	}

	public void setArchiveRecordSubId(Long archiveRecordSubId) {
		this.archiveRecordSubId = archiveRecordSubId;
	}

	public void setArchiveTemplateSubId(Long archiveTemplateSubId) {
		this.archiveTemplateSubId = archiveTemplateSubId;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setItemIndex(Integer itemIndex) {
		this.itemIndex = itemIndex;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setValueUnit(String valueUnit) {
		this.valueUnit = valueUnit;
	}

	public void setWidgetType(Integer widgetType) {
		this.widgetType = widgetType;
	}

}
