package com.rendator.doctor.schedule.model;

import android.text.TextUtils;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.widgets.util.DateUtil;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;

public class Todo implements Serializable {

	public static final int TODO_STATUS_INIT = 0;
	public static final int TODO_STATUS_AGREE = 1;
	public static final int TODO_STATUS_REFUSE = 2;
	public static final String TODO_HAVE_COMMITED = "已提交";
	public static final String TODO_HAVE_CONFIRMED = "已确定";
	public static final String TODO_HAVE_REFUSED = "已拒绝";
	public static final String TODO_HAVE_CANCELED = "已取消";
	/**
	 * Values stored in needVisitFlag; needVisit is true only for NEED_VISIT_FLAG_TRUE, so null or
	 * any other number means no visit.
	 */
	public static final int NEED_VISIT_FLAG_TRUE = 1;
	public static final int NEED_VISIT_FLAG_FALSE = 0;

	public static final String TODO_TYPE_NORMAL_VALUE = "";
	public static final String TODO_TYPE_ARCHIVE_VALUE = "填写随访表";
	public static final String TODO_TYPE_RETURN_VALUE = "复查";

	public static final int TODO_TYPE_NORMAL_SCHEDULE = 0;
	public static final int TODO_TYPE_RETURN_SCHEDULE = 1;
	public static final int TODO_TYPE_ARCHIVE_SCHEDULE = 2;
	public static final int PLAN_TEMPLATE_TYPE_SOLUTION = 0;
	public static final int PLAN_TEMPLATE_TYPE_PERIOD = 1;

	/**
	 * Boxed values; getDisplayNameByInteractionType unboxes DOCTOR_2_PATIENT to compare it with a
	 * primitive argument.
	 */
	public static final Integer INTERACTION_TYPE_DOCTOR_2_PATIENT = 0;
	public static final Integer INTERACTION_TYPE_PERSONAL = 1;
	public static final Integer INTERACTION_TYPE_DOCTOR_2_DOCTOR = 2;

	/**
	 * Texts chosen by getVisitStatusShortDisc for visitStatus 0, 1 and 2 respectively.
	 */
	public static final String VISIT_STATUS_SHORT_DISC_INIT = "患者未响应就诊";
	public static final String VISIT_STATUS_SHORT_DISC_PATIENT_CONFIRMED = "患者确认就诊";
	public static final String VISIT_STATUS_SHORT_DISC_PATIENT_CANCELLED = "患者取消就诊";

	/**
	 * Texts chosen by getArchiveStatusShortDisc for archiveStatus 0, 1, 2, 4 and 3 in that order;
	 * INIT is empty, so a status of 0 adds nothing to genStatusShortDisc.
	 */
	public static final String ARCHIVE_STATUS_SHORT_DISC_INIT = "";
	public static final String ARCHIVE_STATUS_SHORT_DISC_FILLING = "患者正填写表单";
	public static final String ARCHIVE_STATUS_SHORT_DISC_COMMITTED = "患者已提交表单";
	public static final String ARCHIVE_STATUS_SHORT_DISC_CANTFILL = "患者无法填写表单";
	public static final String ARCHIVE_STATUS_SHORT_DISC_REVIEWED = "我看过表单";

	public static final int TODO_IS_CUSTOMED = 1;
	public static final int TODO_IS_NOT_CUSTOMED = 0;

	// if you don't want to remind patient,you can set remindPatientPrecedingMinute -1
	public static final int NO_PRECEDING_MINUTE = -1;
	public static final String NO_TIME = "--:--";

	private static final long serialVersionUID = 624571780096423378L;
	public static final String NONE = "";
	public static final String FIRST_VISIT = "初诊";
	public static final String RETURN_VISIT = "复诊";
	public static final String OPERATION = "手术";
	/**
	 * Zero means no form template: archiveTemplateId starts at this value and hasArchiveTemplateId
	 * treats it as absent.
	 */
	public static final long DEFAULT_ARCHIVE_TEMPLATE_ID_VALUE_OF_REQUEST_PARAM = 0L;

	private Long todoId;
	/**
	 * Kept as text; getRemindTime accepts the seconds pattern or a longer millisecond pattern,
	 * while getRemindPatientTime parses only the seconds pattern.
	 */
	private String todoTime;
	private String todoTitle;
	private String doctorId;
	private String patientName;
	private String patientId;
	private String patientSex;
	private String patientBirthday;
	private String patientAvatar;
	private Integer remindDoctorPrecedingMinute;
	private Integer remindPatientPrecedingMinute;
	private String comments;
	private String autoComments;
	private String patientFeedbackMessage;
	private String updateTime;
	private Integer customFlag;
	/**
	 * Null, 0 or -1 mark a one-time schedule in isOneTimeSchedule.
	 */
	private Long planId;
	private int todoType;
	private int todoStatus;
	private Integer needVisitFlag;
	private int childIndex;
	private Integer patientRemindedFlag;
	private Integer doctorRemindedFlag;
	private String planTemplateName;
	private int planTemplateType;
	private int planTemplateId;
	private Integer interactionType;
	private Long archiveRecordId;
	/**
	 * isArchiveSchedule treats null, 0 and -1 as no template, while hasArchiveTemplateId excludes
	 * only null and 0, so -1 answers differently in the two.
	 */
	private Long archiveTemplateId = DEFAULT_ARCHIVE_TEMPLATE_ID_VALUE_OF_REQUEST_PARAM;
	private String archiveTemplateName;
	private Integer delFlag = 0;
	private String archiveCommitTime;
	/**
	 * Unboxed in the switches of archiveHasCommitted and getArchiveStatusShortDisc, so it must be
	 * non-null when they run.
	 */
	private Integer archiveStatus;
	private Integer patientStatus;
	private Integer visitStatus;
	private int patientInVisibleFlag;

	public Todo() {
	}

	/**
	 * Leaves doctorId, planId and the status and visit fields unset; archiveTemplateId and delFlag
	 * keep their zero defaults.
	 */
	public Todo(Long todoId, String todoTime, String todoTitle, String patientId, String patientAvatar, String patientName, String patientSex,
			String patientBirthday, Integer remindDoctorPrecedingMinute, Integer remindPatientPrecedingMinute, String comments, Integer customFlag) {
		this.todoId = todoId;
		this.todoTime = todoTime;
		this.todoTitle = todoTitle;
		this.patientId = patientId;
		this.patientAvatar = patientAvatar;
		this.patientName = patientName;
		this.patientSex = patientSex;
		this.patientBirthday = patientBirthday;
		this.remindDoctorPrecedingMinute = remindDoctorPrecedingMinute;
		this.remindPatientPrecedingMinute = remindPatientPrecedingMinute;
		this.comments = comments;
		this.customFlag = customFlag;
	}

	public Todo(Long todoId, String todoTime, String todoTitle, String patientId, String patientAvatar, String patientName, String patientSex,
			String patientBirthday, Integer remindDoctorPrecedingMinute, Integer remindPatientPrecedingMinute, String comments, Integer customFlag,
			Integer patientStatus) {
		this.todoId = todoId;
		this.todoTime = todoTime;
		this.todoTitle = todoTitle;
		this.patientId = patientId;
		this.patientAvatar = patientAvatar;
		this.patientName = patientName;
		this.patientSex = patientSex;
		this.patientBirthday = patientBirthday;
		this.remindDoctorPrecedingMinute = remindDoctorPrecedingMinute;
		this.remindPatientPrecedingMinute = remindPatientPrecedingMinute;
		this.comments = comments;
		this.customFlag = customFlag;
		this.patientStatus = patientStatus;
	}

	/**
	 * Variant that also takes updateTime, placed before customFlag in the argument order.
	 */
	public Todo(Long todoId, String todoTime, String todoTitle, String patientId, String patientAvatar, String patientName, String patientSex,
			String patientBirthday, Integer remindDoctorPrecedingMinute, Integer remindPatientPrecedingMinute, String comments, String updateTime,
			Integer customFlag) {
		this.todoId = todoId;
		this.todoTime = todoTime;
		this.todoTitle = todoTitle;
		this.patientId = patientId;
		this.patientAvatar = patientAvatar;
		this.patientName = patientName;
		this.patientSex = patientSex;
		this.patientBirthday = patientBirthday;
		this.remindDoctorPrecedingMinute = remindDoctorPrecedingMinute;
		this.remindPatientPrecedingMinute = remindPatientPrecedingMinute;
		this.comments = comments;
		this.updateTime = updateTime;
		this.customFlag = customFlag;
	}

	public Todo(ModifyTodoRequestModel todoRequest) {
		todoId = todoRequest.getTodoId();
		todoTime = todoRequest.getTodoTime();
		todoTitle = todoRequest.getTodoTitle();
		doctorId = todoRequest.getUuid();
		patientId = todoRequest.getPatientId();
		patientName = todoRequest.getPatientName();
		comments = todoRequest.getComments();
		remindDoctorPrecedingMinute = todoRequest.getRemindDoctorPrecedingMinute();
		remindPatientPrecedingMinute = todoRequest.getRemindPatientPrecedingMinute();
		customFlag = 1;
		updateTime = DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
	}

	public boolean hasPatientId() {
		// TextUtils.isEmpty covers null and the empty string; the trim check also rejects ids made
		// only of spaces, so "  " counts as no id.
		return !TextUtils.isEmpty(patientId) && !patientId.trim().equals("");
	}

	public boolean hasPatientName() {
		return !TextUtils.isEmpty(this.getPatientName()) && !this.getPatientName().trim().equals("");
	}

	public boolean needVisit() {
		return needVisitFlag != null && needVisitFlag == NEED_VISIT_FLAG_TRUE;
	}

	public boolean archiveHasCommitted() {
		// Statuses 2 and 3 count as committed, matching the COMMITTED and REVIEWED texts in
		// getArchiveStatusShortDisc; a null archiveStatus throws on unboxing.
		switch (archiveStatus) {
		case 2:
		case 3:
			return true;
		default:
			return false;
		}
	}

	public Date getRemindTime() {
		Calendar c = Calendar.getInstance();
		Date todoTimeDate;
		// Chooses the pattern by length: exactly 19 characters uses the seconds pattern, anything
		// longer is parsed with milliseconds, and shorter text gives null.
		if (todoTime.length() == "yyyy-MM-dd HH:mm:ss".length()) {
			todoTimeDate = DateUtil.parseDate(todoTime, "yyyy-MM-dd HH:mm:ss");
		} else if (todoTime.length() > "yyyy-MM-dd HH:mm:ss".length()) {
			todoTimeDate = DateUtil.parseDate(this.getTodoTime(), "yyyy-MM-dd HH:mm:ss.SSS");
		} else {
			return null;
		}
		c.setTime(todoTimeDate);

		c.add(Calendar.MINUTE, -this.getRemindDoctorPrecedingMinute());
		return c.getTime();
	}

	public Date getRemindPatientTime() {
		// Returns null when the patient offset is null or negative, so callers such as
		// getVisitStatusShortDisc must handle a missing time.
		if (noRemindPatientPrecedingMinute()) {
			return null;
		}

		// Parses only the seconds pattern, unlike getRemindTime; if parsing yields null, null is
		// returned without adjustment.
		Date postponedTime = DateUtil.parseDate(this.getTodoTime(), "yyyy-MM-dd HH:mm:ss");
		if (postponedTime != null) {
			postponedTime = DateUtil.minusMinutes(postponedTime, Calendar.MINUTE, this.getRemindPatientPrecedingMinute());
		}

		return postponedTime;
	}

	public Long getTodoId() {
		return todoId;
	}

	public void setTodoId(Long todoId) {
		this.todoId = todoId;
	}

	public String getTodoTime() {
		return todoTime;
	}

	public void setTodoTime(String todoTime) {
		this.todoTime = todoTime;
	}

	public String getTodoTitle() {
		return todoTitle;
	}

	public void setTodoTitle(String todoTitle) {
		this.todoTitle = todoTitle;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public String getDisplayNameByInteractionType(int interactionType) {
		// Interaction type 0 shows the patient's name; any other type shows the real name from the
		// application's personal model.
		return INTERACTION_TYPE_DOCTOR_2_PATIENT == interactionType ? getPatientName() : MFileApplication.getInstance().getPersonalModel().getRealName();
	}

	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public Integer getRemindDoctorPrecedingMinute() {
		return remindDoctorPrecedingMinute;
	}

	public void setRemindDoctorPrecedingMinute(Integer remindDoctorPrecedingMinute) {
		this.remindDoctorPrecedingMinute = remindDoctorPrecedingMinute;
	}

	public Integer getRemindPatientPrecedingMinute() {
		return remindPatientPrecedingMinute;
	}

	public void setRemindPatientPrecedingMinute(Integer remindPatientPrecedingMinute) {
		this.remindPatientPrecedingMinute = remindPatientPrecedingMinute;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public Integer getCustomFlag() {
		return customFlag;
	}

	public void setCustomFlag(Integer customFlag) {
		this.customFlag = customFlag;
	}

	public boolean isCustomTodo() {
		return this.customFlag == TODO_IS_CUSTOMED;
	}

	public Integer getNeedVisitFlag() {
		return needVisitFlag;
	}

	public void setNeedVisitFlag(Integer needVisitFlag) {
		this.needVisitFlag = needVisitFlag;
	}

	/**
	 * Boolean overload that stores the matching NEED_VISIT_FLAG constant, so needVisit afterwards
	 * returns the same boolean.
	 */
	public void setNeedVisitFlag(boolean needVisitFlag) {
		if (needVisitFlag) {
			this.needVisitFlag = NEED_VISIT_FLAG_TRUE;
		} else {
			this.needVisitFlag = NEED_VISIT_FLAG_FALSE;
		}
	}

	public String getPatientSex() {
		return patientSex;
	}

	public void setPatientSex(String patientSex) {
		this.patientSex = patientSex;
	}

	public String getPatientBirthday() {
		return patientBirthday;
	}

	public void setPatientBirthday(String patientBirthday) {
		this.patientBirthday = patientBirthday;
	}

	public String getPatientAvatar() {
		return patientAvatar;
	}

	public void setPatientAvatar(String patientAvatar) {
		this.patientAvatar = patientAvatar;
	}

	public Long getPlanId() {
		return planId;
	}

	public void setPlanId(Long planId) {
		this.planId = planId;
	}

	public boolean isOneTimeSchedule() {
		// Comparing the Long with int literals unboxes it, so this is a numeric check: a plan id
		// of 0 or -1 behaves like no plan.
		if (this.planId == null || this.planId == 0 || this.planId == -1) {
			return true;
		} else {
			return false;
		}
	}

	public boolean needRemind() {
		return remindDoctorPrecedingMinute != null && remindDoctorPrecedingMinute != -1
				&& getRemindTime() != null && (getRemindTime().getTime() > (new Date().getTime()));
	}

	public int getTodoType() {
		return todoType;
	}

	public void setTodoType(int todoType) {
		this.todoType = todoType;
	}

	public boolean isArchiveSchedule() {
		if (null == archiveTemplateId || 0 == archiveTemplateId || -1 == archiveTemplateId) {
			return false;
		} else {
			return true;
		}

	}

	public int getTodoStatus() {
		return todoStatus;
	}

	public void setTodoStatus(int todoStatus) {
		this.todoStatus = todoStatus;
	}

	public String getPatientFeedbackMessage() {
		return patientFeedbackMessage;
	}

	public void setPatientFeedbackMessage(String patientFeedbackMessage) {
		this.patientFeedbackMessage = patientFeedbackMessage;
	}

	public int getChildIndex() {
		return childIndex;
	}

	public void setChildIndex(int childIndex) {
		this.childIndex = childIndex;
	}

	public Integer getPatientStatus() {
		return patientStatus;
	}

	public void setPatientStatus(Integer patientStatus) {
		this.patientStatus = patientStatus;
	}

	public Integer getPatientRemindedFlag() {
		return patientRemindedFlag;
	}

	public void setPatientRemindedFlag(Integer patientRemindedFlag) {
		this.patientRemindedFlag = patientRemindedFlag;
	}

	public Integer getDoctorRemindedFlag() {
		return doctorRemindedFlag;
	}

	public void setDoctorRemindedFlag(Integer doctorRemindedFlag) {
		this.doctorRemindedFlag = doctorRemindedFlag;
	}

	public String getPlanTemplateName() {
		return planTemplateName;
	}

	public void setPlanTemplateName(String planTemplateName) {
		this.planTemplateName = planTemplateName;
	}

	public String getAutoComments() {
		return autoComments;
	}

	public void setAutoComments(String autoComments) {
		this.autoComments = autoComments;
	}

	public int getPlanTemplateType() {
		return planTemplateType;
	}

	public void setPlanTemplateType(int planTemplateType) {
		this.planTemplateType = planTemplateType;
	}

	public Integer getInteractionType() {
		return interactionType;
	}

	public void setInteractionType(Integer interactionType) {
		this.interactionType = interactionType;
	}

	public Long getArchiveTemplateId() {
		return archiveTemplateId;
	}

	public void setArchiveTemplateId(Long archiveTemplateId) {
		this.archiveTemplateId = archiveTemplateId;
	}

	public boolean hasArchiveTemplateId() {
		// Unboxes for a numeric compare with zero, so -1 counts as a template here.
		return archiveTemplateId != null && archiveTemplateId != DEFAULT_ARCHIVE_TEMPLATE_ID_VALUE_OF_REQUEST_PARAM;
	}

	public String getArchiveTemplateName() {
		return this.archiveTemplateName;
	}

	public void setArchiveTemplateName(String archiveTemplateName) {
		this.archiveTemplateName = archiveTemplateName;
	}

	public boolean hasArchiveTemplateName() {
		return !TextUtils.isEmpty(this.archiveTemplateName) && !this.archiveTemplateName.trim().equals("");
	}

	public int getPlanTemplateId() {
		return planTemplateId;
	}

	public void setPlanTemplateId(int planTemplateId) {
		this.planTemplateId = planTemplateId;
	}

	public Long getArchiveRecordId() {
		return archiveRecordId;
	}

	public void setArchiveRecordId(Long archiveRecordId) {
		this.archiveRecordId = archiveRecordId;
	}

	public boolean hasArchiveRecordId() {
		// Zero is treated like null, which makes noArchiveRecordId its exact inverse.
		return getArchiveRecordId() != null && getArchiveRecordId() != 0L;
	}

	public boolean noArchiveRecordId() {
		return getArchiveRecordId() == null || getArchiveRecordId() == 0L;
	}

	public boolean noPatientId() {
		// Inverse of hasPatientId for every input: null, empty or whitespace-only ids all count as
		// none.
		return getPatientId() == null || NONE.equals(getPatientId().trim());
	}

	public boolean noPatientName() {
		return getPatientName() == null || getPatientName().trim().equals("");
	}

	public Integer getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(Integer delFlag) {
		this.delFlag = delFlag;
	}

	public String getArchiveCommitTime() {
		return archiveCommitTime;
	}

	public void setArchiveCommitTime(String archiveCommitTime) {
		this.archiveCommitTime = archiveCommitTime;
	}

	public Integer getArchiveStatus() {
		return archiveStatus;
	}

	public void setArchiveStatus(Integer archiveStatus) {
		this.archiveStatus = archiveStatus;
	}

	public String getFormatFormNameFromTodo() {
		// Returns empty for null, empty or whitespace-only names; otherwise prefixes the name with
		// a fixed label.
		if (TextUtils.isEmpty(archiveTemplateName) || TextUtils.isEmpty(archiveTemplateName.trim())) {
			return "";
		}

		return "表单 : " + archiveTemplateName;
	}

	public Integer getVisitStatus() {
		return visitStatus;
	}

	public void setVisitStatus(Integer visitStatus) {
		this.visitStatus = visitStatus;
	}

	public String getVisitStatusShortDisc() {
		String shortDisc = "";
		switch (visitStatus) {
		case 1:
			shortDisc = VISIT_STATUS_SHORT_DISC_PATIENT_CONFIRMED;
			break;
		case 2:
			shortDisc = VISIT_STATUS_SHORT_DISC_PATIENT_CANCELLED;
			break;
		case 0:
			Date remindPatientTime = getRemindPatientTime();
			// Status 0 shows the not-responded text only once the patient reminder time has
			// passed; before then, or with no patient reminder, it shows nothing.
			shortDisc = (null != remindPatientTime && remindPatientTime.before(DateUtil.now())) ? (VISIT_STATUS_SHORT_DISC_INIT) : ("");
			break;
		default:
			shortDisc = "";
			break;
		}
		return shortDisc;
	}

	public String getArchiveStatusShortDisc() {
		String shortDisc = "";
		// Unboxes archiveStatus; any value outside 0 to 4 maps to NONE.
		switch (archiveStatus) {
		case 0:
			shortDisc = ARCHIVE_STATUS_SHORT_DISC_INIT;
			break;
		case 1:
			shortDisc = ARCHIVE_STATUS_SHORT_DISC_FILLING;
			break;
		case 2:
			shortDisc = ARCHIVE_STATUS_SHORT_DISC_COMMITTED;
			break;
		case 4:
			shortDisc = ARCHIVE_STATUS_SHORT_DISC_CANTFILL;
			break;
		case 3:
			shortDisc = ARCHIVE_STATUS_SHORT_DISC_REVIEWED;
			break;
		default:
			shortDisc = NONE;
			break;
		}

		return shortDisc;
	}

	public String genStatusShortDisc() {

		String visitDisc = NONE;
		String archiveDisc = NONE;
		String statusDisc = NONE;

		// Each part is included only when relevant: visit text when needVisit is true, form text
		// when hasArchiveTemplateId is true.
		if (this.needVisit()) {
			visitDisc = getVisitStatusShortDisc();
		}

		if (this.hasArchiveTemplateId()) {
			archiveDisc = getArchiveStatusShortDisc();
		}

		// Joins with a full-width comma when both parts are present; either part alone is returned
		// as is, and neither gives NONE.
		if (!TextUtils.isEmpty(visitDisc)) {
			if (!TextUtils.isEmpty(archiveDisc)) {
				statusDisc = visitDisc + "，" + archiveDisc;
			} else {
				statusDisc = visitDisc;
			}
		} else {
			if (!TextUtils.isEmpty(archiveDisc)) {
				statusDisc = archiveDisc;
			}
		}

		return statusDisc;
	}

	public String generateDiscription() {
		String result = NONE;
		String tempDiscription = NONE;
		String statusDiscription = NONE;

		// The form part fills the localized archive template with the template name.
		if (hasArchiveTemplateName()) {
			tempDiscription = MessageFormat.format(MFileApplication.getInstance().getString(R.string.item_value_todo_archive_discription),
					this.getArchiveTemplateName());
		}

		// genStatusShortDisc is computed twice here; the status part comes first and is joined to
		// the form part with a full-width semicolon. A visit text with no template name yields
		// only the filled status template.
		if (!TextUtils.isEmpty(this.genStatusShortDisc())) {
			statusDiscription = MessageFormat.format(MFileApplication.getInstance().getString(R.string.item_value_todo_status_discription),
					this.genStatusShortDisc());
			if (!TextUtils.isEmpty(tempDiscription)) {
				result = statusDiscription + "；" + tempDiscription;
			} else {
				result = statusDiscription;
			}
		} else {
			if (!TextUtils.isEmpty(tempDiscription)) {
				result = tempDiscription;
			}
		}

		return result;
	}

	public static String getDisplayValueByTodoType(int todoType) {
		if (todoType == TODO_TYPE_ARCHIVE_SCHEDULE) {
			return TODO_TYPE_ARCHIVE_VALUE;
		} else if (todoType == TODO_TYPE_RETURN_SCHEDULE) {
			return TODO_TYPE_RETURN_VALUE;
		} else {
			return TODO_TYPE_NORMAL_VALUE;
		}
	}

	public static String getDisplayStatusByTodoTypeAndStatus(int todoType, int todoStatus) {
		// Each known type maps AGREE and REFUSE to its own wording; INIT, other statuses and
		// unknown types all return the empty normal-type value.
		if (todoType == TODO_TYPE_RETURN_SCHEDULE) {
			if (todoStatus == TODO_STATUS_AGREE)
				return "确认复查";
			else if (todoStatus == TODO_STATUS_REFUSE)
				return "未复查";
			else
				return TODO_TYPE_NORMAL_VALUE;
		} else if (todoType == TODO_TYPE_ARCHIVE_SCHEDULE) {
			if (todoStatus == TODO_STATUS_AGREE)
				return "已提交";
			else if (todoStatus == TODO_STATUS_REFUSE)
				return "未填写";
			else
				return TODO_TYPE_NORMAL_VALUE;
		} else if (todoType == TODO_TYPE_NORMAL_SCHEDULE) {
			if (todoStatus == TODO_STATUS_AGREE)
				return "已确认";
			else if (todoStatus == TODO_STATUS_REFUSE)
				return "未确认";
			else
				return TODO_TYPE_NORMAL_VALUE;
		} else
			return TODO_TYPE_NORMAL_VALUE;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public boolean noRemindPatientPrecedingMinute() {
		// Covers NO_PRECEDING_MINUTE and any other negative value as well as null.
		return remindPatientPrecedingMinute == null || remindPatientPrecedingMinute < 0;
	}

	public static boolean isNeedReturnVisit(String visitType) {
		// Calling equals on the constants makes a null visitType return false.
		return RETURN_VISIT.equals(visitType) || FIRST_VISIT.equals(visitType) || OPERATION.equals(visitType);
	}

	@Override
	public boolean equals(Object o) {
		return o == this || (o instanceof Todo && this.todoId != null && this.todoId.equals(((Todo) o).getTodoId()));
	}

	@Override
	public int hashCode() {
		return todoId == null ? 0 : todoId.hashCode();
	}

	public int getPatientInVisibleFlag() {
		return patientInVisibleFlag;
	}

	public void setPatientInVisibleFlag(int patientInVisibleFlag) {
		this.patientInVisibleFlag = patientInVisibleFlag;
	}

}
