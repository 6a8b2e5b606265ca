/*
 * Holds a followed patient's data as returned for display, with age kept as a string, and builds
 * one line of sex, age and residence separated by spaces. Patient's constructor copies every field
 * here into a Patient, parsing the age string into an int.
 */
package com.rendator.doctor.patientmanagement.relation.model;

import android.text.TextUtils;

import com.rendator.doctor.common.util.DateAgeUtil;

/**
 * 关注患者返回模型
 *
 */
public class AttentionPatientResponseModel {
	private String age; //年龄
	private String avatar; //头像
	private String birthday; //生日
	private String diagnosis; //诊断名称
	private String diseaseCondition; //病情诊断结果
	private String guardianId; //guardian_id
	private String mobile; //手机号码
	private String patientId; //患者id
	private String patientName; //名字
	private int patientStatus; //患者状态
	private String residence; //现居地
	private String sex; //性别
	
	public String getAge() {
		return age;
	}
	public String getAvatar() {
		return avatar;
	}
	public String getBirthday() {
		return birthday;
	}
	public String getDiagnosis() {
		return diagnosis;
	}
	public String getDiseaseCondition() {
		return diseaseCondition;
	}
	public String getGuardianId() {
		return guardianId;
	}
	public String getMobile() {
		return mobile;
	}
	public String getPatientId() {
		return patientId;
	}
	public String getPatientName() {
		return patientName;
	}
	public int getPatientStatus() {
		return patientStatus;
	}
	public String getResidence() {
		return residence;
	}
	public String getSex() {
		return sex;
	}
	
	/**
	 * 获取性别、年龄和住址信息，用“ ”隔开
	 */
	public String getSexAgeResidenceInfo(){
		// Each part is appended only when it is non-empty, and the age shown comes from
		// DateAgeUtil.formatAge on birthday, not from the age field. The result is not trimmed,
		// unlike Patient.getSexAgeResidenceInfo. So with no sex but a birthday and residence, it
		// begins with a space: " <age> <residence>". With all three empty it returns "".
		StringBuffer s = new StringBuffer("");
		if(!TextUtils.isEmpty(sex)){
			s.append(sex);
		}
		if(!TextUtils.isEmpty(birthday)){
			s.append(" ").append(DateAgeUtil.formatAge(birthday));
		}
		if(!TextUtils.isEmpty(residence)){
			s.append(" ").append(residence);
		}
		return s.toString();
	}
	
	public void setAge(String age) {
		this.age = age;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setDiagnosis(String diagnosis) {
		this.diagnosis = diagnosis;
	}
	public void setDiseaseCondition(String diseaseCondition) {
		this.diseaseCondition = diseaseCondition;
	}
	public void setGuardianId(String guardianId) {
		this.guardianId = guardianId;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}
	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}
	public void setPatientStatus(int patientStatus) {
		this.patientStatus = patientStatus;
	}
	public void setResidence(String residence) {
		this.residence = residence;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	
	
}
