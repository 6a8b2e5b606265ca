/*
 * Every field is set through a write-only setter. Any field left unset stays null, or 0 for
 * userType.
 */
package com.rendator.doctor.archive.analysis.model;

import com.rendator.doctor.common.model.UuidToken;
import java.util.ArrayList;

/**
 * Asks for a patient's values of an analyse group, or of the named items, between two dates.
 */
public class AnalysisDataListRequestModel extends UuidToken {

	private static final long serialVersionUID = 1L;

	private String patientId;
	private String analyseGroup;
	/**
	 * The caller's list is stored by reference, so changes the caller makes afterwards show up in
	 * this request.
	 */
	private ArrayList<String> analyseNames;
	private String beginDate;
	private String endDate;
	private int userType;

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public void setAnalyseGroup(String analyseGroup) {
		this.analyseGroup = analyseGroup;
	}

	public void setAnalyseNames(ArrayList<String> analyseNames) {
		this.analyseNames = analyseNames;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}
}
