/*
 * Holds the results of a search as two separate lists of archive records, one read through
 * getDoctorRecords and one through getPatientRecords. Either list stays null if the result never
 * sets it.
 */
package com.rendator.doctor.archive.browse.model;

import com.rendator.doctor.archive.common.model.ArchiveRecord;

import java.util.List;

public class SearchResultModel {

	private List<ArchiveRecord> doctorRecords;

	private List<ArchiveRecord> patientRecords;

	public List<ArchiveRecord> getDoctorRecords() {
		return doctorRecords;
	}

	public List<ArchiveRecord> getPatientRecords() {
		return patientRecords;
	}

	public void setDoctorRecords(List<ArchiveRecord> doctorRecords) {
		this.doctorRecords = doctorRecords;
	}

	public void setPatientRecords(List<ArchiveRecord> patientRecords) {
		this.patientRecords = patientRecords;
	}
}
