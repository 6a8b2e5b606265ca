/*
 * Request body for following a patient: the UuidToken fields plus the patient id, the diagnosis
 * name, the diagnosis result and a broker id.
 */
package com.rendator.doctor.patientmanagement.relation.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * 关注患者请求模型
 *
 */
public class AttentiongPatientRequestModel extends UuidToken{

	private static final long serialVersionUID = 5984257349472376575L;

	/**
	 * Broker id sent along with the follow request; Patient keeps a bound broker's id under the
	 * same field name.
	 */
	private String brokerId;
	private String diagnosis; //诊断名称
	private String diseaseCondition; //病情诊断结果
	private String patientId; //患者id
	public String getBrokerId() {
		return brokerId;
	}
	public String getDiagnosis() {
		return diagnosis;
	}
	public String getDiseaseCondition() {
		return diseaseCondition;
	}
	public String getPatientId() {
		return patientId;
	}
	public void setBrokerId(String brokerId) {
		this.brokerId = brokerId;
	}
	public void setDiagnosis(String diagnosis) {
		this.diagnosis = diagnosis;
	}
	public void setDiseaseCondition(String diseaseCondition) {
		this.diseaseCondition = diseaseCondition;
	}
	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}
	
	
}
