/*
 * Links a template to one coowner by id and a direction type, and decides whether that link counts
 * as an active coowner.
 */
package com.rendator.doctor.archive.common.model;

import android.text.TextUtils;

import java.io.Serializable;

public class ArchiveTemplateCoowner implements Serializable {

	private static final long serialVersionUID = -6674298192742726131L;

	private Long archiveTemplateId;
	private String coownerId;
	/**
	 * Starts at -2, which isRealCoowner rejects, until setDirectionType is called.
	 */
	private Integer directionType = -2;

	public Long getArchiveTemplateId() {
		return archiveTemplateId;
	}

	public String getCoownerId() {
		return coownerId;
	}

	public Integer getDirectionType() {
		return directionType;
	}

	/**
	 * True only for a non-empty coownerId with directionType 0 or 2; with a non-empty id, a null
	 * directionType throws on intValue.
	 */
	public boolean isRealCoowner() {
		if (TextUtils.isEmpty(coownerId)
				|| (directionType.intValue() != 2 && directionType.intValue() != 0)) {
			return false;
		}
		return true;
	}

	public void setArchiveTemplateId(Long archiveTemplateId) {
		this.archiveTemplateId = archiveTemplateId;
	}
	
	public void setCoownerId(String coownerId) {
		this.coownerId = coownerId;
	}

	public void setDirectionType(Integer directionType) {
		this.directionType = directionType;
	}
}
