/*
 * Serializable bean for one of a patient's family members. It holds eight string fields, each with
 * a plain getter and setter and no validation, so any of them may be null or empty.
 */
package com.rendator.doctor.patientmanagement.relation.model;

import java.io.Serializable;

/**
 * A family member (guardian) linked to a patient, as pulled with the patient list and kept in
 * the POPULACE tables.
 */
public class Populace implements Serializable {

	/**
	 * The fixed serial version keeps stored or passed objects readable across builds. Change it
	 * only when old serialized forms must be rejected.
	 */
	private static final long serialVersionUID = 4183067052918437730L;
	private String populaceId;
	/**
	 * The role is kept as free text. Nothing here limits its values, so callers must compare the
	 * exact strings they expect.
	 */
	private String populaceRole;
	private String realName;
	private String nickName;
	private String userName;
	private String mobile;
	private String email;
	private String avatar;

	public String getAvatar() {
		return avatar;
	}
	public String getEmail() {
		return email;
	}
	public String getMobile() {
		return mobile;
	}
	public String getNickName() {
		return nickName;
	}
	public String getPopulaceId() {
		return populaceId;
	}
	public String getPopulaceRole() {
		return populaceRole;
	}
	public String getRealName() {
		return realName;
	}
	public String getUserName() {
		return userName;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setPopulaceId(String populaceId) {
		this.populaceId = populaceId;
	}
	public void setPopulaceRole(String populaceRole) {
		this.populaceRole = populaceRole;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
