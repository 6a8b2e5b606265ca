/*
 * Describes an archive template: its id, name, version, category, flags, coowners and item list.
 * It also answers checks used when choosing templates. Membership and position in a list are
 * decided by archiveTemplateId alone, and transformToRecord builds an ArchiveRecord from the
 * template.
 */
package com.rendator.doctor.archive.common.model;

import java.io.Serializable;
import java.util.List;

public class ArchiveTemplate implements Serializable {
	
	/**
	 * Returned by positionInList when the template is not found.
	 */
	public static final int	NOT_IN_LIST	= -1;
	private static final long serialVersionUID = -2638389140558468448L;
	private int archiveTemplateCategoryId;
	private Long archiveTemplateId;
	private String archiveTemplateName;
	private int archiveTemplateVersion;
	private String comments;
	private List<ArchiveTemplateCoowner> coownerList;
	private String creatorId;
	/**
	 * delFlag and followUpFlag are stored as int but exposed as Integer; setDelFlag and
	 * setFollowUpFlag unbox their argument, so passing null throws NullPointerException.
	 */
	private int delFlag;
	private int followUpFlag;
	/**
	 * Selection state for lists, false until setChecked is called.
	 */
	private boolean isChecked;
	private List<ArchiveTemplateItem> itemList;
	private int systemOwnedFlag;
	private String updateTime;

	public int getArchiveTemplateCategoryId() {
		return archiveTemplateCategoryId;
	}

	public Long getArchiveTemplateId() {
		return archiveTemplateId;
	}
	
	public String getArchiveTemplateName() {
		return archiveTemplateName;
	}

	public int getArchiveTemplateVersion() {
		return archiveTemplateVersion;
	}

	public String getComments() {
		return comments;
	}	
	
	public List<ArchiveTemplateCoowner> getCoownerList() {
		return coownerList;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public Integer getDelFlag() {
		return delFlag;
	}
	
	public Integer getFollowUpFlag() {
		return followUpFlag;
	}

	public List<ArchiveTemplateItem> getItemList() {
		return itemList;
	}

	public int getSystemOwnedFlag() {
		return systemOwnedFlag;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public boolean hasArchiveTemplateName() {
		// A name made only of whitespace counts as missing.
		if (this.archiveTemplateName == null || this.archiveTemplateName.trim().equals("")) {
			return false;
		} else {
			return true;
		}
	}

	// 没有条目，或只有一个没有有效 subId 的条目时返回 false
	public boolean hasLegalItemList() {
		// Only a single-item list has its subId checked: two items both lacking a subId still
		// return true.
		if (this.itemList == null || this.itemList.size() == 0) {
			return false;
		} else if (this.itemList.size() == 1) {
			Long subId = this.itemList.get(0).getArchiveTemplateSubId();
			if (subId == null || subId.longValue() == 0L) {
				return false;
			}
		}
		return true;
	}

	public boolean isChecked() {
		return isChecked;
	}

	/**
	 * Matches by archiveTemplateId with equals, so this template's id must be non-null; a null or
	 * empty list means not contained.
	 */
	public boolean notIn(List<ArchiveTemplate> templates) {
		if (templates == null || templates.size() == 0) {
			return true;
		}
		for (ArchiveTemplate template : templates) {
			if (this.getArchiveTemplateId().equals(template.getArchiveTemplateId())) {
				return false;
			}
		}
		return true;
	}

	// 返回自身在给定列表中的位置，不存在的返回-1
	public int positionInList(List<ArchiveTemplate> archiveTemplates) {
		if (archiveTemplates == null || archiveTemplates.size() == 0) {
			return NOT_IN_LIST;
		}
		for (int i = 0; i < archiveTemplates.size(); i++) {
			if (this.getArchiveTemplateId().longValue() == archiveTemplates.get(i).getArchiveTemplateId().longValue()) {
				return i;
			}
		}
		return NOT_IN_LIST;
	}

	public void setArchiveTemplateCategoryId(int archiveTemplateCategoryId) {
		this.archiveTemplateCategoryId = archiveTemplateCategoryId;
	}

	public void setArchiveTemplateId(Long archiveTemplateId) {
		this.archiveTemplateId = archiveTemplateId;
	}

	public void setArchiveTemplateName(String archiveTemplateName) {
		this.archiveTemplateName = archiveTemplateName;
	}

	public void setArchiveTemplateVersion(int archiveTemplateVersion) {
		this.archiveTemplateVersion = archiveTemplateVersion;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setCoownerList(List<ArchiveTemplateCoowner> coownerList) {
		this.coownerList = coownerList;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public void setDelFlag(Integer delFlag) {
		this.delFlag = delFlag;
	}
	
	public void setFollowUpFlag(Integer followUpFlag) {
		this.followUpFlag = followUpFlag;
	}

	public void setItemList(List<ArchiveTemplateItem> itemList) {
		this.itemList = itemList;
	}

	public void setSystemOwnedFlag(int systemOwnedFlag) {
		this.systemOwnedFlag = systemOwnedFlag;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Delegates to the ArchiveRecord constructor that takes a template.
	 */
	public ArchiveRecord transformToRecord() {
		return new ArchiveRecord(this);
	}
}
