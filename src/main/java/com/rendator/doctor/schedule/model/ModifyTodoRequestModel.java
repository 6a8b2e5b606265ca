package com.rendator.doctor.schedule.model;

import android.content.Context;
import android.widget.Toast;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.model.UuidToken;

/**
 * 修改Todo请求的POJO
 */
public class ModifyTodoRequestModel extends UuidToken {

    /**
     * todoId
     */
    private Long todoId;

    /**
     * 待办事宜名称
     */
    private String todoTitle;

    /**
     * 待办事宜时间
     */
    private String todoTime;

    /**
     * 患者ID
     */
    private String patientId;

    /**
     * 患者姓名
     */
    private String patientName;

    /**
     * 提前多少分钟提醒医生
     */
    private Integer remindDoctorPrecedingMinute;

    /**
     * 提前多少分钟提醒患者
     */
    private Integer remindPatientPrecedingMinute;

    /**
     * 备注
     */
    private String comments;

    /**
     * 是否需要回访，0-否, 1-是
     */
    private Integer needVisitFlag;

    /**
     * 档案模版ID
     */
    private Long archiveTemplateId;

    /**
     * 用户自定义标记
     */
    private Integer customFlag;

    /**
     * 互动方式
     */
    private Integer interactionType;

    /**
     * todo类型
     */
    private int todoType;

    public ModifyTodoRequestModel() {

    }

    public ModifyTodoRequestModel(Todo todo) {
        this.uuid = MFileApplication.getInstance().getUuidToken().getUuid();
        this.token = MFileApplication.getInstance().getUuidToken().getToken();
        this.todoId = todo.getTodoId();
        this.todoTitle = todo.getTodoTitle();
        this.todoTime = todo.getTodoTime();
        this.patientId = todo.getPatientId();
        this.patientName = todo.getPatientName();
        this.remindDoctorPrecedingMinute = todo.getRemindDoctorPrecedingMinute();
        this.remindPatientPrecedingMinute = todo.getRemindPatientPrecedingMinute();
        this.comments = todo.getComments();
        this.needVisitFlag = todo.getNeedVisitFlag();
        this.archiveTemplateId = todo.getArchiveTemplateId();
        this.customFlag = todo.getCustomFlag();
        this.interactionType = todo.getInteractionType();
        this.todoType = todo.getTodoType();
    }

    public ModifyTodoRequestModel(String uuid,
                                  String token,
                                  Long todoId,
                                  String todoTitle,
                                  String todoTime,
                                  String patientId,
                                  String patientName,
                                  Integer remindDoctorPrecedingMinute,
                                  Integer remindPatientPrecedingMinute,
                                  String comments) {
        this.uuid = uuid;
        this.token = token;
        this.todoId = todoId;
        this.todoTitle = todoTitle;
        this.todoTime = todoTime;
        this.patientId = patientId;
        this.patientName = patientName;
        this.remindDoctorPrecedingMinute = remindDoctorPrecedingMinute;
        this.remindPatientPrecedingMinute = remindPatientPrecedingMinute;
        this.comments = comments;
    }

    public Long getArchiveTemplateId() {
        return this.archiveTemplateId;
    }

    public String getComments() {
        return this.comments;
    }

    public Integer getCustomFlag() {
        return this.customFlag;
    }

    public Integer getInteractionType() {
        return interactionType;
    }

    /**
     * 获得是否需要回访的标记，1表示需要回访
     *
     * @return 是否需要回访的标记
     */
    public Integer getNeedVisitFlag() {
        return this.needVisitFlag;
    }

    public String getPatientId() {
        return this.patientId;
    }

    public String getPatientName() {
        return this.patientName;
    }

    public Integer getRemindDoctorPrecedingMinute() {
        return this.remindDoctorPrecedingMinute;
    }

    public Integer getRemindPatientPrecedingMinute() {
        return this.remindPatientPrecedingMinute;
    }

    public Long getTodoId() {
        return this.todoId;
    }

    public String getTodoTime() {
        return this.todoTime;
    }

    public String getTodoTitle() {
        return this.todoTitle;
    }

    public int getTodoType() {
        return todoType;
    }

    public void setArchiveTemplateId(Long archiveTemplateId) {
        this.archiveTemplateId = archiveTemplateId;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCustomFlag(Integer customFlag) {
        this.customFlag = customFlag;
    }

    public void setInteractionType(Integer interactionType) {
        this.interactionType = interactionType;
    }

    /**
     * 设置是否需要回访的标记，转换成0或者1保存
     *
     * @param visitFlag 需要回访：true；未回访：false
     */
    public void setNeedVisitFlag(boolean visitFlag) {
        // The boolean overload never stores null: true becomes 1 and false becomes 0. The Integer
        // overload below passes null and any other number through unchanged.
        if (visitFlag) {
            this.needVisitFlag = 1;
        } else {
            this.needVisitFlag = 0;
        }
    }

    /**
     * Stores the value with no range check, so null or a value such as 2 is kept as given.
     */
    public void setNeedVisitFlag(Integer needVisitFlag) {
        this.needVisitFlag = needVisitFlag;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setRemindDoctorPrecedingMinute(Integer remindDoctorPrecedingMinute) {
        this.remindDoctorPrecedingMinute = remindDoctorPrecedingMinute;
    }

    public void setRemindPatientPrecedingMinute(Integer remindPatientPrecedingMinute) {
        this.remindPatientPrecedingMinute = remindPatientPrecedingMinute;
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

    public void setTodoType(int todoType) {
        this.todoType = todoType;
    }

    /**
     * 校验POJO是否合规
     *
     * @param context 当前上下文对象
     * @return 是否校验通过
     */
    public boolean validate(Context context) {
        // result starts false and only the final else sets it true, so the first failing check
        // decides the outcome and skips the later checks.
        boolean result = false;
        // Both null and "" fail this check. A whitespace-only title such as " " passes, because
        // only equality with "" is tested.
        if (this.todoTitle == null || "".equals(this.todoTitle)) {
            Toast.makeText(context, R.string.custom_todo_title_not_null, Toast.LENGTH_SHORT).show();
        } else if (this.todoTime == null || "".equals(this.todoTime)) {
            Toast.makeText(context, R.string.custom_todo_time_not_null, Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }
        return result;
    }
}
