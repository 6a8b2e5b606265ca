/*
 * Holds the signed-in user's account and profile data: contact details, password, certificate and
 * licence numbers, workplace, status and names, plus the UuidToken session fields. Besides getters
 * and setters, it answers three checks: whether real name, hospital, department and title are all
 * non-empty, whether a usable userName exists, and whether uuid and token are both non-blank. The
 * activities in this package read an instance from MFileApplication to prefill the current email,
 * userName and mobile.
 */
package com.rendator.doctor.account.accountinfo.model;

import android.text.TextUtils;

import com.rendator.doctor.common.model.UuidToken;

/**
 * @param realName
 *                 真实姓名
 * @param mobile
 *                 手机号码
 * @param email
 *                 邮箱
 * @param password
 *                 密码
 * @param certType
 *                 证件类别
 * @param certId
 *                 证件号码
 * @param physicianLicenseNumber
 *                 执业证编号
 * @param hospital
 *                 所属医院
 * @param department
 *                 所属科室
 * @param title
 *                 职称
 * @param expertise
 *                 擅长
 * @param briefIntro
 *                 简介
 * @param avatar
 *                 头像
 * @param inviteCode
 *                 邀请码
 * @param nickName
 *                 昵称
 * @param userName
 *                 互联号
 *                 
 **/
public class PersonalModel extends UuidToken {

	private static final long serialVersionUID = -1444848810880166072L;

	private String realName;

	private String mobile;

	private String email;

	private String password;

	private String certType;

	private String certId;

	private String physicianLicenseNumber;

	private String hospital;

	private String department;

	private String title;

	private String expertise;

	private String briefIntro;

	private String avatar;

	private String inviteCode;

	/**
	 * Primitive int, so an instance whose status was never set reads 0 rather than null.
	 */
	private int status;

	/**
	 * Kept apart from email. ModifyEmailStep1Activity shows it only when email is empty.
	 */
	private String emailForExport;
	private String secretKey;

	/**
	 * noUserName counts null, an empty string and the literal "-1" as no userName.
	 */
	private String userName;
	private String nickName;

	/**
	 * 真实姓名、医院、科室和职称是否都已填写
	 */
	public boolean canBecomeNormalStatus() {
		// TextUtils.isEmpty is true only for null or length zero, so a whitespace-only value such
		// as " " passes this check, unlike uuidTokenIsNotEmpty, which trims.
		return !TextUtils.isEmpty(getRealName())
				&& !TextUtils.isEmpty(getHospital())
				&& !TextUtils.isEmpty(getDepartment())
				&& !TextUtils.isEmpty(getTitle());
	}

	public String getAvatar() {
		return avatar;
	}

	public String getBriefIntro() {
		return briefIntro;
	}

	public String getCertId() {
		return certId;
	}

	public String getCertType() {
		return certType;
	}

	public String getDepartment() {
		return department;
	}

	public String getEmail() {
		return email;
	}

	public String getEmailForExport() {
		return emailForExport;
	}

	public String getExpertise() {
		return expertise;
	}

	public String getHospital() {
		return hospital;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public String getMobile() {
		return mobile;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPassword() {
		return password;
	}

	public String getPhysicianLicenseNumber() {
		return physicianLicenseNumber;
	}

	public String getRealName() {
		return realName;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public int getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * Returns true for null, "" or "-1". Any other string, even " ", counts as a name.
	 * ModifyMNumberActivity prefills its field only when this returns false.
	 */
	public boolean noUserName() {
		return this.getUserName() == null
				|| TextUtils.equals(this.getUserName(), "")
				|| TextUtils.equals(this.getUserName(), "-1");
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setBriefIntro(String briefIntro) {
		this.briefIntro = briefIntro;
	}

	public void setCertId(String certId) {
		this.certId = certId;
	}

	public void setCertType(String certType) {
		this.certType = certType;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEmailForExport(String emailForExport) {
		this.emailForExport = emailForExport;
	}

	public void setExpertise(String expertise) {
		this.expertise = expertise;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhysicianLicenseNumber(String physicianLicenseNumber) {
		this.physicianLicenseNumber = physicianLicenseNumber;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String toString() {
		// Prints certId under the label idCardNumber. Mobile, email, password, certType, avatar,
		// inviteCode, status, emailForExport, secretKey, userName and nickName are left out.
		return "PersonalModel [realName=" + realName + ", idCardNumber="
				+ certId + ", physicianLicenseNumber="
				+ physicianLicenseNumber + ", hospital=" + hospital
				+ ", department=" + department + ", title=" + title
				+ ", expertise=" + expertise + ", briefIntro=" + briefIntro
				+ "]";
	}

	/**
	 * Both values are trimmed before the empty check, so uuid "abc" with token " " gives false.
	 * Only two non-blank values give true.
	 */
	public boolean uuidTokenIsNotEmpty() {
		return getUuid() != null && !getUuid().trim().equals("")
				&& getToken() != null && !getToken().trim().equals("");
	}
}
