/*
 * Pairs one patient ID with one plan ID; the plan ID reads 0 and the patient ID null until their
 * setters run.
 */
package com.rendator.doctor.schedule.model;

/**
 * 添加计划(批量)响应模型.
 */
public class AddPlanBatchResponseModel /**
 * 添加计划(批量)响应模型.
 */
{
    private String patientId;

    private long planId;

    public String getPatientId() {
        return patientId;
    }

    public long getPlanId() {
        return planId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }
}
