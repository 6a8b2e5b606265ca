/*
 * A mutable score record for one doctor, keyed by a Long id and a String doctorId. It holds this
 * month's base score, last month's base and bonus scores, and a total. Unlike the other models
 * here it does not implement Serializable.
 */
package com.rendator.doctor.account.accountinfo.model;

public class DoctorScore {
	/**
	 * The score fields are boxed Integers, so a value that was never set stays null rather than 0.
	 * Unboxing one into an int without a check throws NullPointerException.
	 */
	private Integer curMonthBaseScore;

	private String doctorId;

	/**
	 * Boxed Long, so a record without an id holds null here, not 0.
	 */
	private Long id;

	private Integer lastMonthBaseScore;

	private Integer lastMonthBonusScore;

	// 总分数
	private Integer totalScore;

	public Integer getCurMonthBaseScore() {
		return curMonthBaseScore;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public Long getId() {
		return id;
	}

	public Integer getLastMonthBaseScore() {
		return lastMonthBaseScore;
	}

	public Integer getLastMonthBonusScore() {
		return lastMonthBonusScore;
	}

	public Integer getTotalScore() {
		return totalScore;
	}

	public void setCurMonthBaseScore(Integer curMonthBaseScore) {
		this.curMonthBaseScore = curMonthBaseScore;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setLastMonthBaseScore(Integer lastMonthBaseScore) {
		this.lastMonthBaseScore = lastMonthBaseScore;
	}

	public void setLastMonthBonusScore(Integer lastMonthBonusScore) {
		this.lastMonthBonusScore = lastMonthBonusScore;
	}

	public void setTotalScore(Integer totalScore) {
		this.totalScore = totalScore;
	}

}
