package com.rendator.doctor.schedule.model;

import android.content.Context;
import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.widgets.util.DateUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 添加自定义待办模型.
 */
public class AddCustomTodoModel extends UuidToken implements Serializable {
    /**
     * 序列化ID.
     */
    private static final long serialVersionUID = -5690374996931164811L;
    /**
     * 待办标题.
     */
    private String todoTitle;
    /**
     * 带办的时间.
     */
    private String todoTime;
    /**
     * 备注.
     */
    private String comments;

    /**
     * 模板ID.
     */
    private Long archiveTemplateId;

    /**
     * 需要复诊标记.
     */
    private Integer needVisitFlag;

    /**
     * 患者ID列表.
     */
    private List<String> patientIdList;

    private String patientName;

    /**
     * 提醒医生，0 表示到时提醒,-1表示不提醒,n表示提前N分钟提醒.
     */
    private Integer remindDoctorPrecedingMinute;

    /**
     * 提醒病人，0 表示到时提醒,-1表示不提醒,n表示提前N分钟提醒.
     */
    private Integer remindPatientPrecedingMinute;

    /**
     * 互动类型.
     */
    private Integer interactionType;

    private int todoType;

    public AddCustomTodoModel() {
    }

    public AddCustomTodoModel(String uuid, String token) {
        this.uuid = uuid;
        this.token = token;
    }

    public Long getArchiveTemplateId() {
        return archiveTemplateId;
    }

    public String getComments() {
        return comments;
    }

    public Integer getInteractionType() {
        return this.interactionType;
    }

    public Integer getNeedVisitFlag() {
        return needVisitFlag;
    }

    public List<String> getPatientIdList() {
        return patientIdList;
    }

    public Integer getRemindDoctorPrecedingMinute() {
        return remindDoctorPrecedingMinute;
    }

    public Integer getRemindPatientPrecedingMinute() {
        return remindPatientPrecedingMinute;
    }

    public Date getRemindTime() {
        Date date;
        Calendar calendar = Calendar.getInstance();
        if (this.todoTime.length() == "yyyy-MM-dd HH:mm:ss".length()) {
            date = DateUtil.parseDate(this.todoTime, "yyyy-MM-dd HH:mm:ss");
        } else if (this.todoTime.length() > "yyyy-MM-dd HH:mm:ss".length()) {
            date = DateUtil.parseDate(getTodoTime(), "yyyy-MM-dd HH:mm:ss.SSS");
        } else {
            return null;
        }
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, -getRemindDoctorPrecedingMinute());
        return calendar.getTime();
    }

    public String getTodoTime() {
        return todoTime;
    }

    public String getTodoTitle() {
        return todoTitle;
    }

    public int getTodoType() {
        return todoType;
    }

    /**
     * The && chain runs left to right, so the null and -1 checks guard getRemindTime against
     * unboxing null. The reminder must also fall strictly after now, so a past or current time
     * returns false.
     */
    public boolean needRemind() {
        return this.remindDoctorPrecedingMinute != null
                && this.remindDoctorPrecedingMinute != -1
                && getRemindTime() != null
                && getRemindTime().getTime() > (new Date()).getTime();
    }

    public void setArchiveTemplateId(Long archiveTemplateId) {
        this.archiveTemplateId = archiveTemplateId;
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

    /**
     * 设置是否需要随访完成复诊标记.
     * @param needVisitFlag 是否需要随访完成复诊标记
     */
    public void setNeedVisitFlag(boolean needVisitFlag) {
        // Maps the boolean onto the 1 or 0 value the Integer flag carries.
        if (needVisitFlag) {
            this.needVisitFlag = 1;
        } else {
            this.needVisitFlag = 0;
        }
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientIdList(List<String> patientIdList) {
        this.patientIdList = patientIdList;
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

    public void setTodoType(int todoType) {
        this.todoType = todoType;
    }

    /**
     * 验证数据.
     * @param context 上下文
     * @return 是否通过验证
     */
    public boolean volidate(Context context) {
        // Title is checked before time, so at most one toast shows and it names the first empty
        // field; null and the empty string both fail.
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
