/*
 * Carries the data a request to add a patient sends: a mobile number, a flag for whether an SMS
 * goes out, a diagnosis and disease condition, bed and case numbers, a set of comment fields and
 * the groups to place the patient in. It is a plain bean in which every getter returns the field
 * as set, with no defaults or checks, so unset strings come back null and an unset sendSmsFlag
 * reads as 0.
 */
package com.rendator.doctor.patientmanagement.relation.model;

import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.patientmanagement.group.model.GroupIdName;

import java.io.Serializable;
import java.util.List;

/**
 * Extends UuidToken, so the request carries whatever token fields that class declares alongside
 * the patient fields.
 */
public class PatientAddRequestModel extends UuidToken implements Serializable {

	/**
	 * Value of sendSmsFlag meaning no SMS; it equals the int default, so a request whose flag was
	 * never set reads as this value.
	 */
	public static final int SEND_SMS_FLAG_FALSE = 0;

	/**
	 * Value of sendSmsFlag asking for an SMS; the setter accepts any int, so keeping the flag to 0
	 * or 1 is up to the caller.
	 */
	public static final int SEND_SMS_FLAG_TRUE = 1;

	private static final long serialVersionUID = 3539461707835478820L;

	private String commentAvatar;

	private String commentBirthday;

	private String commentInfo;

	private String commentName;

	private String commentResidence;

	private String commentSex;

	private String diagnosis;

	private String diseaseCondition;

	/**
	 * Groups given as id and name pairs; the list reference is stored as passed, so later changes
	 * the caller makes to that list show through getGroups.
	 */
	private List<GroupIdName> groups;

	private String mobile;

	private int sendSmsFlag;

	private String sickBedNumber;

	private String sickCaseNumber;

	public String getCommentAvatar() {
		return commentAvatar;
	}

	public String getCommentBirthday() {
		return commentBirthday;
	}

	public String getCommentInfo() {
		return commentInfo;
	}

	public String getCommentName() {
		return commentName;
	}

	public String getCommentResidence() {
		return commentResidence;
	}

	public String getCommentSex() {
		return commentSex;
	}

	public String getDiagnosis() {
		return diagnosis;
	}

	public String getDiseaseCondition() {
		return diseaseCondition;
	}

	public List<GroupIdName> getGroups() {
		return groups;
	}

	public String getMobile() {
		return mobile;
	}

	public int getSendSmsFlag() {
		return sendSmsFlag;
	}

	public String getSickBedNumber() {
		return sickBedNumber;
	}

	public String getSickCaseNumber() {
		return sickCaseNumber;
	}

	public void setCommentAvatar(String commentAvatar) {
		this.commentAvatar = commentAvatar;
	}

	public void setCommentBirthday(String commentBirthday) {
		this.commentBirthday = commentBirthday;
	}

	public void setCommentInfo(String commentInfo) {
		this.commentInfo = commentInfo;
	}

	public void setCommentName(String commentName) {
		this.commentName = commentName;
	}

	public void setCommentResidence(String commentResidence) {
		this.commentResidence = commentResidence;
	}

	public void setCommentSex(String commentSex) {
		this.commentSex = commentSex;
	}

	public void setDiagnosis(String diagnosis) {
		this.diagnosis = diagnosis;
	}

	public void setDiseaseCondition(String diseaseCondition) {
		this.diseaseCondition = diseaseCondition;
	}

	public void setGroups(List<GroupIdName> groups) {
		this.groups = groups;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setSendSmsFlag(int sendSmsFlag) {
		this.sendSmsFlag = sendSmsFlag;
	}

	public void setSickBedNumber(String sickBedNumber) {
		this.sickBedNumber = sickBedNumber;
	}

	public void setSickCaseNumber(String sickCaseNumber) {
		this.sickCaseNumber = sickCaseNumber;
	}

}
