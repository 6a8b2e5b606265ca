/*
 * Data holder for one archive template category: its id and name, default template id, icon URL,
 * index number, update time, widget type and delFlag, each exposed by a plain getter and setter
 * that does no validation.
 */
package com.rendator.doctor.archive.common.model;

public class TemplateCategoryInfo {
	
	/**
	 * Boxed Long, so it is null when never set, unlike the int fields below.
	 */
	private Long archiveTemplateCategoryId;
	
	private String archiveTemplateCategoryName;
	
	/**
	 * Also boxed and null until set.
	 */
	private Long defaultArchiveTemplateId;
	
	/**
	 * Primitive int: stays 0 when never set, so an unset value cannot be told apart from an
	 * explicit 0.
	 */
	private int delFlag;
	
	private String iconUrl;
	
	private int indexNo;
	
	/**
	 * Kept as an unparsed string.
	 */
	private String updateTime;
	
	/**
	 * Like the other ints, defaults to 0.
	 */
	private int widgetType;
	
	public Long getArchiveTemplateCategoryId() {
		return archiveTemplateCategoryId;
	}

	public String getArchiveTemplateCategoryName() {
		return archiveTemplateCategoryName;
	}

	public Long getDefaultArchiveTemplateId() {
		return defaultArchiveTemplateId;
	}

	public int getDelFlag() {
		return delFlag;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public int getIndexNo() {
		return indexNo;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public int getWidgetType() {
		return widgetType;
	}

	public void setArchiveTemplateCategoryId(Long archiveTemplateCategoryId) {
		this.archiveTemplateCategoryId = archiveTemplateCategoryId;
	}

	public void setArchiveTemplateCategoryName(
			String archiveTemplateCategoryName) {
		this.archiveTemplateCategoryName = archiveTemplateCategoryName;
	}

	public void setDefaultArchiveTemplateId(Long defaultArchiveTemplateId) {
		this.defaultArchiveTemplateId = defaultArchiveTemplateId;
	}

	public void setDelFlag(int delFlag) {
		this.delFlag = delFlag;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setIndexNo(int indexNo) {
		this.indexNo = indexNo;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setWidgetType(int widgetType) {
		this.widgetType = widgetType;
	}
	
}
