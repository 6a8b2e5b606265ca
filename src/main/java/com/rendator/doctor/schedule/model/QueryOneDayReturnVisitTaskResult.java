/*
 * Flat holder for one return-visit task. It carries the archive data (last commit time, record id,
 * template id and status), the owning doctor id, the patient's avatar, birthday, id, mobile, name
 * and sex, the plan and to-do ids, the task title and time, and two Integer status codes. Each
 * field is a boxed type or a String, so any value left unset reads null. Callers that unbox an id
 * or a status code must check for null first. No logic sits here beyond getters and setters.
 */
package com.rendator.doctor.schedule.model;

public class QueryOneDayReturnVisitTaskResult {

    /**
     * 档案最近一次提交时间
     */
    private String archiveCommitTime;

    /**
     * 档案填写记录ID
     */
    private Long archiveRecordId;

    /**
     * 档案填写状态
     */
    private Integer archiveStatus;

    /**
     * 档案模版ID
     */
    private Long archiveTemplateId;

    /**
     * 该档案填写任务所属医生的ID
     */
    private String doctorId;

    /**
     * 该档案填写任务所属患者的头像
     */
    private String patientAvatar;

    /**
     * 该档案填写任务所属患者的生日
     */
    private String patientBirthday;

    /**
     * 该档案填写任务所属患者的ID
     */
    private String patientId;

    /**
     * 该档案填写任务所属患者的手机号
     */
    private String patientMobile;

    /**
     * 该档案填写任务所属患者的姓名
     */
    private String patientName;

    /**
     * 该档案填写任务所属患者的性别
     */
    private String patientSex;

    /**
     * 该档案填写任务所属的计划ID
     */
    private Long planId;

    /**
     * Like planId, this is a boxed Long, so null means the value is absent rather than 0.
     */
    private Long todoId;

    /**
     * 该档案填写任务的时间
     */
    private String todoTime;

    /**
     * 该档案填写任务的标题
     */
    private String todoTitle;

    /**
     * 回访信息是否已发送
     */
    private Integer visitMessageSendedFlag;

    /**
     * 该档案填写任务的状态
     */
    private Integer visitStatus;

    /**
     * The commit time is a raw string; nothing here parses or formats it.
     */
    public String getArchiveCommitTime() {
        return archiveCommitTime;
    }

    public Long getArchiveRecordId() {
        return archiveRecordId;
    }

    /**
     * Returns the raw status code, and may return null; this class maps no code to a name.
     */
    public Integer getArchiveStatus() {
        return archiveStatus;
    }

    public Long getArchiveTemplateId() {
        return archiveTemplateId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getPatientAvatar() {
        return patientAvatar;
    }

    /**
     * The birthday is kept as a string exactly as received; no date parsing or age calculation
     * happens here.
     */
    public String getPatientBirthday() {
        return patientBirthday;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPatientMobile() {
        return patientMobile;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public Long getPlanId() {
        return planId;
    }

    public Long getTodoId() {
        return todoId;
    }

    /**
     * The task time is a raw string, stored and returned as given.
     */
    public String getTodoTime() {
        return todoTime;
    }

    public String getTodoTitle() {
        return todoTitle;
    }

    /**
     * Returned as a raw Integer, unlike ModifyTodoRequestModel, which offers a boolean setter for
     * its visit flag; there is no boolean view here.
     */
    public Integer getVisitMessageSendedFlag() {
        return visitMessageSendedFlag;
    }

    /**
     * visitStatus is a separate code from archiveStatus, and both are returned unchanged.
     */
    public Integer getVisitStatus() {
        return visitStatus;
    }

    public void setArchiveCommitTime(String archiveCommitTime) {
        this.archiveCommitTime = archiveCommitTime;
    }

    public void setArchiveRecordId(Long archiveRecordId) {
        this.archiveRecordId = archiveRecordId;
    }

    public void setArchiveStatus(Integer archiveStatus) {
        this.archiveStatus = archiveStatus;
    }

    public void setArchiveTemplateId(Long archiveTemplateId) {
        this.archiveTemplateId = archiveTemplateId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setPatientAvatar(String patientAvatar) {
        this.patientAvatar = patientAvatar;
    }

    public void setPatientBirthday(String patientBirthday) {
        this.patientBirthday = patientBirthday;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientMobile(String patientMobile) {
        this.patientMobile = patientMobile;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientSex(String patientSex) {
        this.patientSex = patientSex;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public void setTodoId(Long todoId) {
        this.todoId = todoId;
    }

    public void setTodoTime(String todoTime) {
        this.todoTime = todoTime;
    }

    public void setTodoTitle(String todoTitle) {
        this.todoTitle = todoTitle;
    }

    public void setVisitMessageSendedFlag(Integer visitMessageSendedFlag) {
        this.visitMessageSendedFlag = visitMessageSendedFlag;
    }

    /**
     * Stores any Integer, including null, with no range check.
     */
    public void setVisitStatus(Integer visitStatus) {
        this.visitStatus = visitStatus;
    }
}
