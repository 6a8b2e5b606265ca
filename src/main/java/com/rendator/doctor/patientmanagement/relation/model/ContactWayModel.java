/*
 * Serializable contact entry holding a mobile number, a patient name, and a family member's name
 * and role. It can be built empty and filled by setters, or filled from a Populace.
 */
package com.rendator.doctor.patientmanagement.relation.model;

import java.io.Serializable;

public class ContactWayModel implements Serializable{

	private static final long serialVersionUID = -6309612640244301952L;
	private String mobile;
	private String patientName;
	private String populaceName;
	private String populaceRole;
	public String getMobile() {
		return mobile;
	}
	public String getPatientName() {
		return patientName;
	}
	public String getPopulaceName() {
		return populaceName;
	}
	public String getPopulaceRole() {
		return populaceRole;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}
	public void setPopulaceName(String populaceName) {
		this.populaceName = populaceName;
	}
	public void setPopulaceRole(String populaceRole) {
		this.populaceRole = populaceRole;
	}
	public ContactWayModel(){
		
	}
	/**
	 * Copies role, mobile and real name from the Populace. patientName stays null until it is set
	 * separately. A null populace throws NullPointerException at the first getter call.
	 */
	public ContactWayModel(Populace populace){
		this.populaceRole = populace.getPopulaceRole();
		this.mobile = populace.getMobile();
		this.populaceName = populace.getRealName();
	}
	
	
}
