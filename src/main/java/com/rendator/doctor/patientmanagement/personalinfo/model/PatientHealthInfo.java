/*
 * Holds eleven free-text health and lifestyle fields for a patient and is Serializable. Each
 * getter maps a null field to an empty string, so the two derived methods never meet null.
 * getHealthInfoAbstract joins only blood type, height and weight into one line, while
 * judgeIfAllInfoBlank checks all eleven fields. The abstract can therefore be empty while the
 * record is not blank.
 */
package com.rendator.doctor.patientmanagement.personalinfo.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 个人健康基本信息
 *
 */
public class PatientHealthInfo implements Serializable{
	/**
	 * Fixed so that serialized instances can still be read back after the class changes. Altering
	 * it makes earlier serialized streams fail to deserialize.
	 */
	private static final long serialVersionUID = -2613083557251613632L;
	private String bloodType;	// 血型
	private String height;	// 身高
	private String weight;	// 体重
	private String smoking;	// 吸烟
	private String drinking;	// 饮酒
	private String eatingHabits;	// 饮食习惯
	private String taste;	// 口味
	private String timetable;	// 作息
	private String occupation;	// 职业
	private String skinType;	// 肤质
	private String hairQuality;	// 发质
	
	
	public String getBloodType() {		
		if (bloodType == null) {
			return "";
		}
		
		return bloodType;
	}
	
	public String getDrinking() {
		if(drinking == null){
			return "";
		}
		
		return drinking;
	}
	
	public String getEatingHabits() {
		if(eatingHabits == null){
			return "";
		}
		
		return eatingHabits;
	}
	
	public String getHairQuality() {
		if(hairQuality == null){
			return "";
		}
		
		return hairQuality;
	}
	
	public String getHealthInfoAbstract(){
		StringBuffer buffer = new StringBuffer("");
		// Only these three fields go into the abstract, and they appear in this order.
		String[] tempArr = new String[] { getBloodType(), getHeight(), getWeight() };
		for(String str : tempArr){
			if(str != null && !str.equals("")){
				// Each value is preceded by the full-width separator "；", so the string starts
				// with one extra separator. For example, blood type "A", height "" and weight
				// "60kg" build "；A；60kg".
				buffer.append("；").append(str);
			}
		}
		
		// The leading separator is one char, so deleting index 0 turns the example into "A；60kg".
		// The length check keeps an all-empty abstract at "" instead of throwing.
		if(buffer.length() > 0){
			buffer.deleteCharAt(0);
		}
		
		return buffer.toString();
	}
	
	public String getHeight() {
		if(height == null){
			return "";
		}
		
		return height;
	}
	
	public String getOccupation() {
		if(occupation == null){
			return "";
		}
		
		return occupation;
	}
	
	public String getSkinType() {
		if(skinType == null){
			return "";
		}
		
		return skinType;
	}
	
	public String getSmoking() {
		if(smoking == null){
			return "";
		}
		
		return smoking;
	}
	
	public String getTaste() {
		if(taste == null){
			return "";
		}
		
		return taste;
	}
	
	public String getTimetable() {
		if(timetable == null){
			return "";
		}
		
		return timetable;
	}
	
	public String getWeight() {	
		if(weight == null){
			return "";
		}
		
		return weight;
	}
	
	public boolean judgeIfAllInfoBlank(){
		boolean retVal = false;
		
		// True only when each of the eleven fields is null or empty. Whitespace-only text counts
		// as filled.
		if(TextUtils.equals(getBloodType(), "") && TextUtils.equals(getHeight(), "") &&
		   TextUtils.equals(getWeight(), "") &&  TextUtils.equals(getSmoking(), "")  &&
		   TextUtils.equals(getDrinking(), "")   && TextUtils.equals(getEatingHabits(), "") &&
		   TextUtils.equals(getTaste(), "")   && TextUtils.equals(getTimetable(), "") &&
		   TextUtils.equals(getOccupation(), "")   && TextUtils.equals(getSkinType(), "") &&
		   TextUtils.equals(getHairQuality(), "")){
			retVal = true;
		}
		
		return retVal;
	}
	
	public void setBloodType(String bloodType) {
		this.bloodType = bloodType;
	}
	
	public void setDrinking(String drinking) {
		this.drinking = drinking;
	}
	
	public void setEatingHabits(String eatingHabits) {
		this.eatingHabits = eatingHabits;
	}
	
	public void setHairQuality(String hairQuality) {
		this.hairQuality = hairQuality;
	}
	
	public void setHeight(String height) {
		this.height = height;
	}
	
	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}
	
	public void setSkinType(String skinType) {
		this.skinType = skinType;
	}
	
	public void setSmoking(String smoking) {
		this.smoking = smoking;
	}
	
	public void setTaste(String taste) {
		this.taste = taste;
	}
	
	public void setTimetable(String timetable) {
		this.timetable = timetable;
	}
	
	public void setWeight(String weight) {
		this.weight = weight;
	}

}
