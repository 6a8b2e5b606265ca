package com.rendator.doctor.schedule.model;

import android.content.Context;
import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.common.model.UuidToken;

import java.util.List;

/**
 * 批量添加待办请求模型.
 */
public class AddTodoBatchRequestModel extends UuidToken {
    /**
     * 序列化版本.
     */
    private static final long serialVersionUID = -5844799983219962564L;
    /**
     * 需要复诊标志.
     */
    private int needVisitFlag;

    /**
     * 提醒医生,0 表示到时提醒,-1表示不提醒,n表示提前N分钟提醒.
     */
    private Integer remindDoctorPrecedingMinute;

    /**
     * 提醒病人,0 表示到时提醒,-1表示不提醒,n表示提前N分钟提醒.
     */
    private Integer remindPatientPrecedingMinute;

    /**
     * 互动类型.
     */
    private int interactionType;

    /**
     * 待办时间(本地时区的时间串).
     */
    private String todoTime;

    /**
     * 档案模板ID.
     */
    private long archiveTemplateId;

    /**
     * 待办标题.
     */
    private String todoTitle;

    /**
     * 备注.
     */
    private String comments;

    /**
     * 患者ID列表.
     */
    private List<String> patientList;

    public long getArchiveTemplateId() {
        return archiveTemplateId;
    }

    public String getComments() {
        return comments;
    }

    public int getInteractionType() {
        return interactionType;
    }

    /**
     * Reads 0 when never set, so an unset flag and an explicit 0 look the same.
     */
    public int getNeedVisitFlag() {
        return needVisitFlag;
    }

    /**
     * Returns the list the setter stored, not a copy.
     */
    public List<String> getPatientList() {
        return patientList;
    }

    /**
     * Returns null when unset, which is distinct from -1.
     */
    public Integer getRemindDoctorPrecedingMinute() {
        return remindDoctorPrecedingMinute;
    }

    public Integer getRemindPatientPrecedingMinute() {
        return remindPatientPrecedingMinute;
    }

    /**
     * Returned exactly as set; nothing here parses it.
     */
    public String getTodoTime() {
        return todoTime;
    }

    public String getTodoTitle() {
        return todoTitle;
    }

    public void setArchiveTemplateId(long archiveTemplateId) {
        this.archiveTemplateId = archiveTemplateId;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public void setNeedVisitFlag(int needVisitFlag) {
        this.needVisitFlag = needVisitFlag;
    }

    public void setPatientList(List<String> patientList) {
        this.patientList = patientList;
    }

    public void setRemindDoctorPrecedingMinute(Integer remindDoctorPrecedingMinute) {
        this.remindDoctorPrecedingMinute = remindDoctorPrecedingMinute;
    }

    public void setRemindPatientPrecedingMinute(Integer remindPatientPrecedingMinute) {
        this.remindPatientPrecedingMinute = remindPatientPrecedingMinute;
    }

    public void setTodoTime(String todoTime) {
        this.todoTime = todoTime;
    }

    public void setTodoTitle(String todoTitle) {
        this.todoTitle = todoTitle;
    }

    public boolean volidate(Context context) {
        if (this.todoTitle == null || "".equals(this.todoTitle)) {
            Toast.makeText(context, R.string.custom_todo_title_not_null, Toast.LENGTH_SHORT).show();
        } else if (this.todoTime == null || "".equals(this.todoTime)) {
            Toast.makeText(context, R.string.custom_todo_time_not_null, Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;
    }
}
