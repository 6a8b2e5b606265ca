/*
 * Holds five free-text disease history fields for a patient and is Serializable. Every getter
 * turns a null field into an empty string, and both derived methods read through those getters, so
 * neither of them sees null. getDiseaseHistoryAbstract picks one field to show, and
 * judgeIfAllInfoBlank tells whether there is anything to show at all.
 */
package com.rendator.doctor.patientmanagement.personalinfo.model;

import android.text.TextUtils;

import java.io.Serializable;

public class PatientDiseaseHistory implements Serializable{
	private String allergyHistory;	// 过敏史
	private String chronicHistory;	// 慢性病史
	private String familyHeredityHistory;	// 家族遗传史
	private String infectionHistory;	// 传染病史
	private String surgeryHistory;	// 外伤手术史
	
	public String getAllergyHistory(){		
		if(allergyHistory == null){
			return "";
		}
		
		return allergyHistory;
	}
	
	public String getChronicHistory(){
		if(chronicHistory == null){
			return "";
		}
		
		return chronicHistory;
	}
	
	/**
	 * 获取疾病史的摘要信息
	 * <p>疾病史信息的优先级，先家族遗传史，再过敏史，再慢性病史，再外伤手术史，最后传染病史
	 */
	public String getDiseaseHistoryAbstract(){
		String retStr = "";
		
		// Only the first non-empty entry is returned and the rest are dropped. For example, family
		// "" and allergy "penicillin" gives "penicillin" even when chronic is also set. With all
		// five empty the result stays "".
		String[] tempArr = new String[] { getFamilyHeredityHistory(), getAllergyHistory(),
										  getChronicHistory(), getSurgeryHistory(), getInfectionHistory() };
		for (String str : tempArr) {
			if(str != null && !str.equals("")){
				retStr = str;
				break;
			}
		}
		
		return retStr;
	}
	
	public String getFamilyHeredityHistory(){
		if(familyHeredityHistory == null){
			return "";
		}
		
		return familyHeredityHistory;
	}
	
	public String getInfectionHistory(){
		if(infectionHistory == null){
			return "";
		}
		
		return infectionHistory;
	}
	
	public String getSurgeryHistory(){
		if(surgeryHistory == null){
			return "";
		}
		
		return surgeryHistory;
	}
	
	/**
	 * 是否信息都为空
	 */
	public boolean judgeIfAllInfoBlank(){
		boolean retVal = false;
		
		// Null and empty both count as blank here, because the getters map null to "". A field
		// holding only spaces counts as filled.
		if(TextUtils.equals(getFamilyHeredityHistory(), "") && TextUtils.equals(getAllergyHistory(), "") &&
		   TextUtils.equals(getChronicHistory(), "") && TextUtils.equals(getSurgeryHistory(), "") &&
		   TextUtils.equals(getInfectionHistory(), "")){
			retVal = true;
		}
		
		return retVal;
	}
	
	public void setAllergyHistory(String allergyHistory){
		this.allergyHistory = allergyHistory;
	}
	
	public void setChronicHistory(String chronicHistory){
		this.chronicHistory = chronicHistory;
	}
	
	public void setFamilyHeredityHistory(String familyHeredityHistory){
		this.familyHeredityHistory = familyHeredityHistory;
	}
	
	public void setInfectionHistory(String infectionHistory){
		this.infectionHistory = infectionHistory;
	}
	
	public void setSurgeryHistory(String surgeryHistory){
		this.surgeryHistory = surgeryHistory;
	}
}
