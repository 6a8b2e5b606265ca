package com.rendator.doctor.schedule.model;

import android.widget.Toast;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.model.UuidToken;

/**
 * 添加随访计划请求模型.
 */
public class AddFollowUpPlanSingleRequestModel extends UuidToken /**
 * 添加随访计划请求模型.
 */
{
    /**
     * 序列化版本.
     */
    private static final long serialVersionUID = -5844799983219962564L;

    /**
     * 基准时间(本地时区的时间串).
     */
    private String baseDate;

    /**
     * 患者ID.
     */
    private String patientId;

    /**
     * 计划模板ID.
     */
    private long planTemplateId;

    /**
     * 档案模板ID.
     */
    private long archiveTemplateId;

    /**
     * 待办标题.
     */
    private String planTitle;

    /**
     * 备注.
     */
    private String comments;

    /**
     * 提醒医生，0 表示到时提醒,-1表示不提醒,n表示提前N分钟提醒.
     */
    private Integer remindDoctorPrecedingMinute;

    /**
     * 提醒病人，0 表示到时提醒,-1表示不提醒,n表示提前N分钟提醒.
     */
    private Integer remindPatientPrecedingMinute;

    /**
     * 获取档案模板ID.
     * @return 档案模板ID
     */
    public long getArchiveTemplateId() {
        return archiveTemplateId;
    }

    /**
     * 获取基准时间.
     * @return 基准时间
     */
    public String getBaseDate() {
        return baseDate;
    }

    /**
     * 获取备注.
     * @return 备注
     */
    public String getComments() {
        return comments;
    }

    /**
     * 获取病人ID.
     * @return 病人ID
     */
    public String getPatientId() {
        return patientId;
    }
    /**
     * 获取计划模板ID.
     * @return 计划模板ID
     */
    public long getPlanTemplateId() {
        // The template ids are primitive longs, so an unset id cannot be told apart from one set
        // to 0.
        return planTemplateId;
    }
    /**
     * 获取计划标题.
     * @return 计划标题
     */
    public String getPlanTitle() {
        return planTitle;
    }

    /**
     * 获取提醒医生时间，0 表示到时提醒,-1表示不提醒,n表示提前N分钟提醒.
     * @return 提醒医生时间
     */
    public Integer getRemindDoctorPrecedingMinute() {
        // The leads are Integer, so null (not set) stays distinct from 0 (remind at the due time)
        // and -1 (no reminder).
        return remindDoctorPrecedingMinute;
    }
    /**
     * 获取提醒病人时间，0 表示到时提醒,-1表示不提醒,n表示提前N分钟提醒.
     * @return 提醒病人时间
     */
    public Integer getRemindPatientPrecedingMinute() {
        return remindPatientPrecedingMinute;
    }


    /**
     * 设置档案模板ID.
     * @param archiveTemplateId 档案模板ID
     */
    public void setArchiveTemplateId(long archiveTemplateId) {
        this.archiveTemplateId = archiveTemplateId;
    }

    /**
     * 设置基准时间(本地时区的时间串).
     * @param baseDate 基准时间(本地时区的时间串)
     */
    public void setBaseDate(String baseDate) {
        this.baseDate = baseDate;
    }

    /**
     * 设置备注.
     * @param comments 备注
     */
    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * 设置病人ID.
     * @param patientId 病人ID
     */
    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    /**
     * 设置计划模板ID.
     * @param planTemplateId 计划模板ID
     */
    public void setPlanTemplateId(long planTemplateId) {
        this.planTemplateId = planTemplateId;
    }

    /**
     * 设置计划标题.
     * @param planTitle 计划标题
     */
    public void setPlanTitle(String planTitle) {
        this.planTitle = planTitle;
    }

    /**
     * 设置提醒医生，0 表示到时提醒,-1表示不提醒,n表示提前N分钟提醒.
     * @param remindDoctorPrecedingMinute 提醒医生
     */
    public void setRemindDoctorPrecedingMinute(Integer remindDoctorPrecedingMinute) {
        this.remindDoctorPrecedingMinute = remindDoctorPrecedingMinute;
    }
    /**
     * 设置提醒病人，0 表示到时提醒,-1表示不提醒,n表示提前N分钟提醒.
     * @param remindPatientPrecedingMinute 提醒病人
     */
    public void setRemindPatientPrecedingMinute(Integer remindPatientPrecedingMinute) {
        this.remindPatientPrecedingMinute = remindPatientPrecedingMinute;
    }


    /**
     * 验证数据.
     * @return 是否通过验证
     */
    public boolean validate() {
        if (this.planTitle == null || "".equals(this.planTitle)) {
            Toast.makeText(MFileApplication.getInstance(), R.string.custom_todo_title_not_null, Toast.LENGTH_SHORT).show();
        } else if (this.baseDate == null || "".equals(this.baseDate)) {
            Toast.makeText(MFileApplication.getInstance(), R.string.custom_todo_time_not_null, Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;
    }
}
