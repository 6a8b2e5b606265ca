/*
 * A serializable holder for one doctor's profile: name, ID card and practice licence numbers,
 * hospital, department, title, speciality and intro. Every field is a plain String with a getter
 * and setter, and nothing is validated, so any field may be null or empty.
 */
package com.rendator.doctor.account.accountinfo.model;

import java.io.Serializable;

/**
 * @param name
 *                 姓名
 * @param idCard
 *                 身份证号码
 * @param jobIdCard
 *                 执业证号码
 * @param hospital
 *                 医院
 * @param department
 *                 科室
 * @param title
 *                 职称
 *                 
 ***/
public class DoctorModel implements Serializable {

	/**
	 * Objects serialized with a different value fail to deserialize with InvalidClassException, so
	 * keep this constant unless old serialized data may be discarded.
	 */
	private static final long serialVersionUID = 2673085329653531329L;

	private String name;

	private String idCard;

	private String jobIdCard;

	private String hospital;

	private String department;

	private String title;

	/**
	 * Speciality and intro are not in the class doc's parameter list, but toString prints them
	 * like the rest.
	 */
	private String speciality;

	private String intro;

	public String getDepartment() {
		return department;
	}

	public String getHospital() {
		return hospital;
	}

	public String getIdCard() {
		return idCard;
	}

	public String getIntro() {
		return intro;
	}

	public String getJobIdCard() {
		return jobIdCard;
	}

	public String getName() {
		return name;
	}

	public String getSpeciality() {
		return speciality;
	}

	public String getTitle() {
		return title;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setJobIdCard(String jobIdCard) {
		this.jobIdCard = jobIdCard;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSpeciality(String speciality) {
		this.speciality = speciality;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		// Every field is printed in full, including idCard and jobIdCard. A field that was never
		// set appears as the text null through string concatenation.
		return "DoctorModel [name=" + name + ", idCard=" + idCard
				+ ", jobIdCard=" + jobIdCard + ", hospital=" + hospital
				+ ", department=" + department + ", title=" + title
				+ ", speciality=" + speciality + ", intro=" + intro + "]";
	}

}
