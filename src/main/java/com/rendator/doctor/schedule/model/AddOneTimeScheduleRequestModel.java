package com.rendator.doctor.schedule.model;

import android.content.Context;
import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.common.model.UuidToken;

import java.util.List;

public class AddOneTimeScheduleRequestModel extends UuidToken {
    private static final long serialVersionUID = -7727677555018507273L;

    /**
     * 需要复诊标志.
     */
    private Integer needVisitFlag;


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
    private Integer interactionType;

    /**
     * 随访时间.
     */
    private String todoTime;

    /**
     * 自定义待办内容.
     */
    private String todoTitle;

    /**
     * 备注.
     */
    private String comments;

    /**
     * 患者ID.
     */
    private List<String> patientIds;

    public String getComments() {
        return comments;
    }

    public Integer getInteractionType() {
        return interactionType;
    }

    public Integer getNeedVisitFlag() {
        return needVisitFlag;
    }

    /**
     * Returns the same list that setPatientIds stored, not a copy.
     */
    public List<String> getPatientIds() {
        return patientIds;
    }

    public Integer getRemindDoctorPrecedingMinute() {
        // Returns null when unset, which is distinct from -1.
        return remindDoctorPrecedingMinute;
    }

    public Integer getRemindPatientPrecedingMinute() {
        return remindPatientPrecedingMinute;
    }

    public String getTodoTime() {
        return todoTime;
    }

    public String getTodoTitle() {
        return todoTitle;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setInteractionType(Integer interactionType) {
        this.interactionType = interactionType;
    }

    public void setNeedVisitFlag(Integer needVisitFlag) {
        this.needVisitFlag = needVisitFlag;
    }

    public void setPatientIds(List<String> patientIds) {
        this.patientIds = patientIds;
    }

    public void setRemindDoctorPrecedingMinute(Integer remindDoctorPrecedingMinute) {
        this.remindDoctorPrecedingMinute = remindDoctorPrecedingMinute;
    }

    public void setRemindPatientPrecedingMinute(Integer remindPatientPrecedingMinute) {
        this.remindPatientPrecedingMinute = remindPatientPrecedingMinute;
    }

    /**
     * The string is stored as given; volidate only checks that it is non-empty.
     */
    public void setTodoTime(String todoTime) {
        this.todoTime = todoTime;
    }

    public void setTodoTitle(String todoTitle) {
        this.todoTitle = todoTitle;
    }

    /**
     * Title first, then time: the first null or empty field gets its toast and false. When both
     * are present it returns true without further checks.
     */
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
