/*
 * Plain holder for a pulled patient list and its pull time string, with no checks. Either field
 * stays null until its setter is called.
 */
package com.rendator.doctor.patientmanagement.personalinfo.model;

import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.util.List;

public class PullPatientsResult {
	private List<Patient> patientList;
	private String pullTime;
	
	public List<Patient> getPatientList() {
		return patientList;
	}
	
	public String getPullTime() {
		return pullTime;
	}
	
	public void setPatientList(List<Patient> patientList) {
		this.patientList = patientList;
	}
	
	public void setPullTime(String pullTime) {
		this.pullTime = pullTime;
	}
}
