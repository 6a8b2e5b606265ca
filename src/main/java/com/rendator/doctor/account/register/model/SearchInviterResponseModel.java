/*
 * Holds the profile of one inviting doctor as returned by the inviter search: id, avatar path,
 * name, hospital, department, title, short introduction and expertise, all as strings. It
 * implements Serializable so an instance can be written out and read back whole. It offers both an
 * empty constructor with setters and a full constructor.
 */
package com.rendator.doctor.account.register.model;

import java.io.Serializable;

public class SearchInviterResponseModel implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes data written with the old value
     * fail to read back with InvalidClassException.
     */
    private static final long serialVersionUID = 3538824130575432350L;
    //邀请者用户ID
    private String doctorId;
    //邀请者头像路径
    private String avatar;
    //邀请者姓名
    private String realName;
    //医院
    private String hospital;
    //科室
    private String department;
    //职称
    private String title;
    //简介
    private String briefIntro;
    //擅长
    private String expertise;

    /**
     * Creates an instance with every field null, to be filled through the setters.
     */
    public SearchInviterResponseModel() {
    }

    /**
     * Arguments are taken in field order, and all eight are stored as given with no checks, so
     * nulls are kept.
     */
    public SearchInviterResponseModel(String doctorId, String avatar, String realName, String hospital, String department, String title, String briefIntro, String expertise) {
        this.doctorId = doctorId;
        this.avatar = avatar;
        this.realName = realName;
        this.hospital = hospital;
        this.department = department;
        this.title = title;
        this.briefIntro = briefIntro;
        this.expertise = expertise;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBriefIntro() {
        return briefIntro;
    }

    public String getDepartment() {
        return department;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getExpertise() {
        return expertise;
    }

    public String getHospital() {
        return hospital;
    }

    public String getRealName() {
        return realName;
    }

    public String getTitle() {
        return title;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBriefIntro(String briefIntro) {
        this.briefIntro = briefIntro;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setExpertise(String expertise) {
        this.expertise = expertise;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
