/*
 * Holds a patient's comment text, comment name, and bed and case numbers, and gives the comment
 * text for display. The getters for info, bed and case numbers replace null with an empty string
 * and store it, so after the first read those fields are not null. getCommentsName does no such
 * replacement and can still return null.
 */
package com.rendator.doctor.patientmanagement.relation.model;

import java.io.Serializable;

public class PatientCommentsModel implements Serializable{

	private static final long serialVersionUID = -3857495667298014554L;

	/** 评论信息*/
	private String commentsInfo;
	
	/** 评论姓名*/
	private String commentsName;
	
	/** 床号*/
	private String sickBedNumber;
	
	/** 病历号*/
	private String sickCaseNumber;

	/**
	 * Writes the empty string back into the field, so reading the value changes the object.
	 */
	public String getCommentsInfo() {
		if(this.commentsInfo == null){
			this.commentsInfo = "";
		}
		return commentsInfo;
	}

	public String getCommentsName() {
		return commentsName;
	}

	public String getSickBedNumber() {
		if(sickBedNumber == null){
			this.sickBedNumber = "";
		}
		return sickBedNumber;
	}

	public String getSickCaseNumber() {
		if(sickCaseNumber == null){
			this.sickCaseNumber = "";
		}
		return sickCaseNumber;
	}

	public void setCommentsInfo(String commentsInfo) {
		this.commentsInfo = commentsInfo;
	}

	public void setCommentsName(String commentsName) {
		this.commentsName = commentsName;
	}

	public void setSickBedNumber(String sickBedNumber) {
		this.sickBedNumber = sickBedNumber;
	}

	public void setSickCaseNumber(String sickCaseNumber) {
		this.sickCaseNumber = sickCaseNumber;
	}
	
	/**
	 * Goes through getCommentsInfo rather than the field, so a comment that was never set is shown
	 * as an empty string, not null.
	 */
	public String toDisplayComments(){
		return this.getCommentsInfo();
	}
	
}
