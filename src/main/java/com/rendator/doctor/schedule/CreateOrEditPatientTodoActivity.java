package com.rendator.doctor.schedule;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.activity.SingleSelectDialogLocal;
import com.rendator.doctor.common.model.InputItem;
import com.rendator.doctor.common.model.IntevalOptionList;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.util.DensityUtils;
import com.rendator.doctor.followup.plan.FollowUpTemplateListForSelectActivity;
import com.rendator.doctor.followup.plan.model.FollowUpPlanDisplayModel;
import com.rendator.doctor.followup.plantemplate.model.AddPlanTemplateRequestModel;
import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplate;
import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplateItem;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateItemGenerateRule;
import com.rendator.doctor.patientmanagement.relation.MultiSelectPatientForTodoActivity;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.schedule.service.TodoService;
import com.rendator.doctor.schedule.model.AddCustomTodoModel;
import com.rendator.doctor.schedule.model.AddFollowUpPlanBatchRequestModel;
import com.rendator.doctor.schedule.model.ModifyFollowUpPlanRequestModel;
import com.rendator.doctor.schedule.model.ModifyTodoRequestModel;
import com.rendator.doctor.schedule.model.RemindPrecedingMinuteModel;
import com.rendator.doctor.schedule.model.Todo;
import com.rendator.widgets.ImageCache;
import com.rendator.widgets.SwitchButton;
import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.ScheduleDialog;
import com.rendator.widgets.wheelview.ScheduleFiveMinDialog;
import com.rendator.widgets.wheelview.YearMonthDayDialog;

import java.io.Serializable;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 新建或修改随访计划界面
 * 
 */
public class CreateOrEditPatientTodoActivity extends CustomActionBarActivity
		implements View.OnClickListener {

	/**
	 * onActivityResult dispatches on the request codes held in this field and in the fields below
	 * it. The codes run 0 to 7 and are all distinct, so a new code must not reuse any of them.
	 */
	private static final int ADD_CUSTOM_CYCLE = 5;
	private static final int SHOW_CYCLE_TOTAL_DIALOG = 3;
	/**
	 * Holds the patient ids sent by the batch submit methods. It is seeded by addCurrentPatient
	 * and cleared and refilled by applyPatientSelection and resetFormForTypeChange.
	 */
	final List<String> patientIds = new ArrayList<String>();
	long archiveTemplateId = 0l;
	long planTemplateId;

	String templateName;
	private Integer remindDoctorMinute = -1;
	private Integer remindPatientMinute = 1440;
	int todoType;
	private String intervalText;
	private String totalTimeText;

	private Patient patient;

	private Todo todo;
	private final int interactionType = Todo.INTERACTION_TYPE_DOCTOR_2_PATIENT;
	private Date date;

	private EditText commentView;

	private TextView todoTimeNameView;
	TextView todoTimeView;

	TextView baseDateView;
	private TextView cycleTimeView;
	private TextView remindMeValueView;
	private TextView remindPatientValueView;

	private TextView archiveTemplateNameView;
	private PlanTemplateItemGenerateRule generateRule;

	private ImageView archiveTemplateArrow;

	private final Calendar calendar = Calendar.getInstance();
	private final SimpleDateFormat dateTimeSecondFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");
	final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

	/**
	 * Filled either by applyCycleResult from the generated rule or by the ADD_CUSTOM_CYCLE result,
	 * and read by buildAddPlanTemplateRequest.
	 */
	private List<PlanPeriodTemplateItem> periodItems;
	/**
	 * When true, as when editing, the type icon gets no click listener, so the type cannot be
	 * switched.
	 */
	private boolean singleDirectionMode = false;
	boolean editMode = false;
	private IntevalOptionList intervalOptions;
	com.rendator.doctor.followup.plantemplate.remote.PlanTemplateApi planTemplateDao;
	TodoService scheduleApi;
	private com.rendator.doctor.patientmanagement.relation.action.PatientRelationManager patientRelationDao;
	/**
	 * Index picked in the interval dialog. applyCycleResult caps it at 4, so index 4 and every
	 * index above it read the same total-time list.
	 */
	private int cycleIndex;
	private final int EDIT_TEMPLATE_REQUEST = 4;
	private final int SCHEDULE_NOTIFICATION_TYPE_REQUEST = 6;
	private final int SCHEDULE_NOTIFICATION_PATIENT_TYPE_REQUEST = 7;
	/**
	 * Passed back to the patient picker so it opens with the current selection.
	 */
	private List<Patient> selectedPatients = new ArrayList<Patient>();
	String baseDate;
	String timeText;
	String todoDateTime;
	String emptyValue = "";
	AlertDialog confirmDialog;
	private final int SELECT_ARCHIVE_TEMPLATE_REQUEST = 1;
	private final int SELECT_PATIENT_REQUEST = 0;
	private LinearLayout remindMeLayout;
	private LinearLayout remindPatientLayout;
	LinearLayout cycleTimeLayout;
	LinearLayout baseDateLayout;
	LinearLayout todoTimeLayout;
	private LinearLayout repeatLayout;
	EditText titleView;
	private ImageView typeIcon;
	private LinearLayout archiveTemplateLayout;
	private LinearLayout typeListLayout;
	private LinearLayout archiveScheduleLayout;
	private CheckBox archiveCheckBox;
	private LinearLayout returnScheduleLayout;
	private CheckBox returnCheckBox;
	private LinearLayout normalScheduleLayout;
	private CheckBox normalCheckBox;
	private LinearLayout patientLayout;
	private LinearLayout avatarContainer;
	private ImageView patientArrow;
	SwitchButton repeatSwitch;
	private final int SELECT_CIRCLE_REQUEST = 2;

	/**
	 * 提交新建随访计划
	 */
	 final void submitAddFollowUpPlan() {
		// The uuid token and the form values are read at submit time, so the request carries
		// whatever the views hold at this moment.
		mfileUploadProgress.show();
		final UuidToken uuidToken = MFileApplication.getInstance()
				.getUuidToken();
		AddFollowUpPlanBatchRequestModel batchRequest = new AddFollowUpPlanBatchRequestModel();
		// Only type 2 carries an archive template id. The other types leave it unset on the batch
		// request.
		if (todoType == 2) {
			batchRequest.setArchiveTemplateId(archiveTemplateId);
		}
		// Blank or whitespace-only comments are left off the request, and non-blank comments are
		// sent trimmed.
		if (!TextUtils.isEmpty(commentView.getText().toString().trim())) {
			batchRequest.setComments(commentView.getText().toString().trim());
		}
		// Type 2 ignores the picked time and always sends 09:00:00. Other types send timeText as
		// "HH:mm".
		if (todoType == 2) {
			batchRequest.setPlanTodoTime("09:00:00");
		} else {
			batchRequest.setPlanTodoTime(timeText);
		}
		batchRequest.setRemindDoctorPrecedingMinute(remindDoctorMinute);
		// Sends -1 instead of the stored minute when the patient-reminder row is hidden.
		batchRequest.setRemindPatientPrecedingMinute(patientMinuteToSend());
		batchRequest.setUuidToken(uuidToken);
		batchRequest.setPlanTitle(titleView.getText().toString());
		batchRequest.setBaseDate(baseDate);
		batchRequest.setTodoType(todoType);
		// The list of patient ids is passed by reference, so it must already be complete when this
		// call is made.
		batchRequest.setPatientList(patientIds);
		batchRequest.setPlanTemplateId(planTemplateId);
		mfileUploadProgress.show();
		// AddFollowUpPlansCallback receives the result of the upload.
		scheduleApi.batchAddFollowUpPlans(batchRequest, new AddFollowUpPlansCallback(
				this));
	}

	/**
	 * 提交修改已有随访计划
	 */
	final void submitModifyFollowUpPlan() {
		mfileUploadProgress.show();
		ModifyFollowUpPlanRequestModel requestModel = new ModifyFollowUpPlanRequestModel();
		requestModel.setUuidToken(MFileApplication.getInstance()
				.getUuidToken());
		requestModel.setPlanTodoTime(timeText);
		requestModel.setPlanTitle(titleView.getText().toString());
		requestModel.setPlanId(todo.getPlanId());
		requestModel.setPatientId(patient.getPatientId());
		requestModel.setBaseDate(baseDate);
		requestModel.setPlanTemplateId(planTemplateId);
		requestModel.setArchiveTemplateId(archiveTemplateId);
		requestModel.setRemindDoctorPrecedingMinute(remindDoctorMinute);
		// The stored patient minute goes out as is, with no visibility check, unlike the add paths
		// that use patientMinuteToSend.
		requestModel.setRemindPatientPrecedingMinute(remindPatientMinute);
		// Comments are always set here, even when empty after trimming.
		requestModel.setComments(commentView.getText().toString().trim());
		requestModel.setTodoType(todoType);
		// FinishAllCallback receives the result of the modify call.
		scheduleApi.modifyFollowUpPlan(requestModel,
				new FinishAllCallback(this));
	}

	/**
	 * 新建自定义随访计划
	 */
	 final void submitAddCustomTodo() {
	
		mfileUploadProgress.show();
		AddCustomTodoModel model = new AddCustomTodoModel();
		if (todoType == 2) {
			model.setArchiveTemplateId(archiveTemplateId);
		}
		if (!TextUtils.isEmpty(commentView.getText().toString().trim())) {
			model.setComments(commentView.getText().toString().trim());
		}
		if (todoType == 2) {
			try {
				model.setTodoTime(dateFormat.format(dateFormat
						.parse(todoDateTime)) + " 09:00:00");
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			model.setTodoTime(todoDateTime);
		}
		model.setRemindDoctorPrecedingMinute(remindDoctorMinute);
		model.setRemindPatientPrecedingMinute(patientMinuteToSend());
		model.setUuidToken(MFileApplication.getInstance().getUuidToken());
		model.setArchiveTemplateId(archiveTemplateId);
		model.setTodoTitle(titleView.getText().toString());
		model.setTodoType(todoType);
		model.setPatientIdList(patientIds);
		model.setInteractionType(interactionType);
		scheduleApi.batchAddCustomTodos(model, new SaveTodoCallback(this));
	}

	/**
	 * 提交修改已有的普通计划和其他类型的计划
	 */
	final void submitModifyTodo() {
		ModifyTodoRequestModel requestModel = new ModifyTodoRequestModel();
		requestModel.setUuidToken(MFileApplication.getInstance()
				.getUuidToken());
		requestModel.setTodoId(todo.getTodoId());
		requestModel.setTodoTitle(titleView.getText().toString());
		requestModel.setTodoTime(todoDateTime);
		requestModel.setPatientId(patient.getPatientId());
		requestModel.setPatientName(patient.getDisplayName());
		requestModel.setNeedVisitFlag(todo.getNeedVisitFlag());
		requestModel.setComments(commentView.getText().toString());
		requestModel.setCustomFlag(todo.getCustomFlag());
		requestModel.setTodoType(todoType);
		requestModel.setRemindDoctorPrecedingMinute(remindDoctorMinute);
		requestModel.setRemindPatientPrecedingMinute(remindPatientMinute);
		if (todo.getCustomFlag().intValue() == 0
				&& todo.getPlanTemplateType() == 0) {
			confirmDialog = com.rendator.doctor.common.util.DialogUtils
					.showConfirmDialog(
							this,
							getString(R.string.schedule_auto_todo_modify_confirm),
							new SaveTodoClickListener(this, requestModel));
		} else {
			mfileUploadProgress.show();
			scheduleApi.modifyTodo(requestModel, new FinishOnSuccessCallback(
					this));
		}
	}

	/**
	 * 创建保存计划模板的实体类
	 */
	final AddPlanTemplateRequestModel buildAddPlanTemplateRequest() {
		UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();
		AddPlanTemplateRequestModel requestModel = new AddPlanTemplateRequestModel();
		// templateName fills both the description and the name. It comes from the interval and
		// total text, the custom cycle list or the chosen template.
		requestModel.setDescription(templateName);
		requestModel.setTemplateName(templateName);
		requestModel.setUuid(uuidToken.getUuid());
		requestModel.setToken(uuidToken.getToken());
		// periodItems is null until a cycle has been picked or a custom cycle has been returned.
		requestModel.setList(periodItems);
		return requestModel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_patient_schedule);
		scheduleApi = new TodoService(this);
		planTemplateDao = new com.rendator.doctor.followup.plantemplate.remote.PlanTemplateApi(this);
		patientRelationDao = new com.rendator.doctor.patientmanagement.relation.action.PatientRelationManager(
				this);
		intervalOptions = new IntevalOptionList(this);
		generateRule = new PlanTemplateItemGenerateRule();
		readIntentExtras();
		setupActionBar();
		initDateFields();
		findViews();
		initModeVisibility();
		refreshViews();
		bindListenersAndLockFields();
	}

	/**
	 * 禁止修改各字段
	 */
	private void lockEditableFields() {
		// Used in edit mode for archive schedules. The title, template, dates, cycle and comment
		// are greyed out and disabled, and the finish action is hidden, so the reminder rows are
		// the only fields left clickable.
		titleView.setEnabled(false);
		titleView.setTextColor(getResources().getColor(
				R.color.modify_schedule_cannot_modify_text_color));
		archiveTemplateLayout.setEnabled(false);
		archiveTemplateNameView.setTextColor(getResources().getColor(
				R.color.modify_schedule_cannot_modify_text_color));
		archiveTemplateArrow.setVisibility(View.GONE);
		baseDateLayout.setEnabled(false);
		baseDateView.setTextColor(getResources().getColor(
				R.color.modify_schedule_cannot_modify_text_color));
		todoTimeLayout.setEnabled(false);
		todoTimeView.setTextColor(getResources().getColor(
				R.color.modify_schedule_cannot_modify_text_color));
		cycleTimeLayout.setEnabled(false);
		cycleTimeView.setTextColor(getResources().getColor(
				R.color.modify_schedule_cannot_modify_text_color));
		commentView.setEnabled(false);
		commentView.setTextColor(getResources().getColor(
				R.color.modify_schedule_cannot_modify_text_color));
		// INVISIBLE rather than GONE keeps the action bar layout. No submit listener is attached
		// on this path anyway, because setupTodoClickListeners is skipped.
		tvAction.setVisibility(View.INVISIBLE);
	}

	/**
	 * 初始化界面各点击监听，编辑模式下锁定不可修改的项
	 */
	private void bindListenersAndLockFields() {
		// Called last in onCreate, so the views it reads already hold their filled values.
		setupTypeIconClick();
		if (editMode) {
			patientLayout.setEnabled(false);
			patientArrow.setVisibility(View.GONE);
		} else {
			patientLayout.setOnClickListener(this);
		}
		archiveScheduleLayout.setOnClickListener(this);
		// The checkboxes do not take clicks. Each row's click goes to onClick, which sets all
		// three check states.
		archiveCheckBox.setClickable(false);
		returnScheduleLayout.setOnClickListener(this);
		returnCheckBox.setClickable(false);
		normalScheduleLayout.setOnClickListener(this);
		normalCheckBox.setClickable(false);
		if (editMode) {
			if (todo.isArchiveSchedule()) {
				lockEditableFields();
			} else {
				setupTodoClickListeners();
			}
		} else {
			setupTodoClickListeners();
		}
		remindMeLayout.setOnClickListener(this);
		remindPatientLayout.setOnClickListener(this);
		setupRepeatSwitch();
	}

	/**
	 * 填充计划模板名称
	 */
	private void fillTemplateName() {
		if (editMode) {
			templateName = todo.getPlanTemplateName();
			cycleTimeView.setText(templateName);
		}
	}

	/**
	 * 填充备注，可为空
	 */
	private void fillComments() {
		if (editMode) {
			commentView.setText(todo.getComments());
		}
	}

	/**
	 * 填充模板
	 */
	private void fillArchiveTemplate() {
		// Only archive schedules in edit mode copy their template. Otherwise archiveTemplateId
		// keeps its default of 0 or a later pick.
		if (editMode && todo.isArchiveSchedule()) {
			archiveTemplateId = todo.getArchiveTemplateId();
			archiveTemplateNameView.setText(todo.getArchiveTemplateName());
		}
	}

	/**
	 * 填充医生和患者的提醒时间
	 */
	private void fillRemindTimes() {
		if (editMode) {
			remindMeValueView
					.setText(RemindPrecedingMinuteModel
							.convert2Display(todo
									.getRemindDoctorPrecedingMinute().intValue()));
			remindPatientValueView
					.setText(RemindPrecedingMinuteModel
							.convert2Display(todo
									.getRemindPatientPrecedingMinute().intValue()));
			remindDoctorMinute = todo.getRemindDoctorPrecedingMinute();
			remindPatientMinute = todo.getRemindPatientPrecedingMinute();
		} else {
			remindMeValueView.setText(RemindPrecedingMinuteModel
					.convert2Display(remindDoctorMinute.intValue()));
			remindPatientValueView.setText(RemindPrecedingMinuteModel
					.convert2Display(remindPatientMinute.intValue()));
		}
	}

	/**
	 * 填充时间
	 */
	private void fillTodoTimeText() {
		try {
			// Type 2 shows only the date. Other types pass the full date-time, parsed without
			// seconds, to DateUtil.formatDateAuto.
			if (todoType == 2) {
				todoTimeView.setText(dateFormat.format(dateFormat
						.parse(todoDateTime)));
			} else {
				todoTimeView.setText(DateUtil.formatDateAuto(dateTimeFormat
						.parse(todoDateTime)));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 界面显示时间
	 */
	private void fillBaseDateText() {
		try {
			// Type 2 re-formats baseDate as a plain date. Other types show the auto-formatted date
			// followed by " " and timeText.
			if (todoType == 2) {
				baseDateView.setText(dateFormat.format(dateFormat
						.parse(baseDate)));
			} else {
				baseDateView
						.setText(DateUtil
								.formatDateAuto(dateFormat.parse(baseDate))
								+ " " + timeText);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 填充当前选择的患者头像
	 */
	private void addCurrentPatient() {
		if (patient != null) {
			addAvatarView(patient.getDisplayAvatar());
			patientIds.add(patient.getPatientId());
		}
	}

	/**
	 * 填充标题
	 */
	private void fillTitle() {
		if (editMode) {
			titleView.setText(todo.getTodoTitle());
		} else {
			titleView.setText(Todo.getDisplayValueByTodoType(todoType));
		}
		// Puts the cursor at the end of the pre-filled title.
		titleView.setSelection(titleView.length());
	}

	/**
	 * 根据编辑和类型初始化
	 */
	private void initModeVisibility() {
		titleView.setSelection(titleView.length());
		updatePatientRemindVisibility();
		if (todoType == 2) {
			archiveTemplateLayout.setVisibility(View.VISIBLE);
			todoTimeNameView.setText(getString(R.string.date));
			if (editMode) {
				if (!todo.isOneTimeSchedule()
						&& planTemplateDao.getPlanTemplateType(todo
								.getPlanId().longValue()) == 1) {
					todoTimeLayout.setVisibility(View.GONE);
					baseDateLayout.setVisibility(View.VISIBLE);
					cycleTimeLayout.setVisibility(View.VISIBLE);
					repeatSwitch.setChecked(true);
				}
			} else {
				baseDateView.setText(dateFormat.format(date));
				todoTimeView.setText(dateFormat.format(date));
			}

		} else {
			if (editMode) {
				if (!todo.isOneTimeSchedule()
						&& planTemplateDao.getPlanTemplateType(todo
								.getPlanId().longValue()) == 1) {
					todoTimeLayout.setVisibility(View.GONE);
					baseDateLayout.setVisibility(View.VISIBLE);
					cycleTimeLayout.setVisibility(View.VISIBLE);
					repeatSwitch.setChecked(true);
				}
			} else {
				try {
					baseDateView
							.setText(DateUtil.formatDateAuto(dateFormat
									.parse(baseDate))
									+ " " + timeText);
					todoTimeView
							.setText(DateUtil.formatDateAuto(dateTimeFormat
									.parse(todoDateTime)));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				todoTimeNameView.setText(getString(R.string.time));
				archiveTemplateLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * isShown is false when the row or any ancestor is not visible, so a hidden patient-reminder
	 * row sends -1. The field itself keeps the chosen value for any later submit from this screen.
	 */
	private Integer patientMinuteToSend() {
		return remindPatientLayout.isShown() ? remindPatientMinute : Integer.valueOf(-1);
	}

	/**
	 * 显示/隐藏提醒患者选项
	 */
	private void updatePatientRemindVisibility() {
		// With no patient the row keeps the visibility set in the layout. With a patient it is
		// shown only for a bidirectional real patient.
		if (patient != null) {
			if (!patient.isBiDirectRealPatient()) {
				remindPatientLayout.setVisibility(View.GONE);
			} else {
				remindPatientLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 读取界面传参数，初始化各数据默认值
	 */
	private void readIntentExtras() {
		todoType = getIntent().getIntExtra("todoType", 0);
		date = (Date) getIntent().getSerializableExtra("date");
		patient = (Patient) getIntent().getSerializableExtra("patient");
		singleDirectionMode = getIntent().getBooleanExtra(
				"isSingleDirectionType", false);
		todo = (Todo) getIntent().getSerializableExtra("model");
		if (todo != null) {
			editMode = true;
			todoType = todo.getTodoType();
			patient = patientRelationDao.getPatient(todo.getPatientId());
		}
	}

	/**
	 * 获取界面组件
	 */
	private void findViews() {
		typeIcon = (ImageView) findViewById(R.id.iv_todo_type);
		titleView = (EditText) findViewById(R.id.et_todo_title);
		typeListLayout = (LinearLayout) findViewById(R.id.ll_todo_type_list);
		archiveScheduleLayout = (LinearLayout) findViewById(R.id.ll_archive_schedule);
		archiveCheckBox = (CheckBox) findViewById(R.id.cb_archive_schedule);
		returnScheduleLayout = (LinearLayout) findViewById(R.id.ll_return_schedule);
		returnCheckBox = (CheckBox) findViewById(R.id.cb_return_schedule);
		normalScheduleLayout = (LinearLayout) findViewById(R.id.ll_normal_schedule);
		normalCheckBox = (CheckBox) findViewById(R.id.cb_normal_schedule);
		patientLayout = (LinearLayout) findViewById(R.id.ll_patient);
		avatarContainer = (LinearLayout) findViewById(R.id.ll_avatar_container);
		patientArrow = (ImageView) findViewById(R.id.iv_patient_avatar_arrow);
		archiveTemplateLayout = (LinearLayout) findViewById(R.id.ll_archive_template);
		archiveTemplateNameView = (TextView) findViewById(R.id.tv_archive_template_name);
		archiveTemplateArrow = (ImageView) findViewById(R.id.iv_archive_template_arrow);
		baseDateLayout = (LinearLayout) findViewById(R.id.ll_base_date);
		baseDateView = (TextView) findViewById(R.id.tv_base_date);
		todoTimeLayout = (LinearLayout) findViewById(R.id.ll_todo_time);
		todoTimeNameView = (TextView) findViewById(R.id.tv_todo_time_name);
		todoTimeView = (TextView) findViewById(R.id.tv_todo_time);
		cycleTimeLayout = (LinearLayout) findViewById(R.id.ll_cycle_time);
		cycleTimeView = (TextView) findViewById(R.id.tv_cycle_time);
		repeatLayout = (LinearLayout) findViewById(R.id.ll_repeat);
		repeatSwitch = (SwitchButton) findViewById(R.id.sb_repeat);
		remindMeLayout = (LinearLayout) findViewById(R.id.ll_remind_me);
		remindMeValueView = (TextView) findViewById(R.id.tv_remind_me_value);
		remindPatientLayout = (LinearLayout) findViewById(R.id.ll_remind_patient);
		remindPatientValueView = (TextView) findViewById(R.id.tv_remind_patient_value);
		commentView = (EditText) findViewById(R.id.et_comment);
	}

	/**
	 * 设置ActionBar
	 */
	private void setupActionBar() {
		// Both titles use a right-hand text action, whose text is then set to finish.
		if (editMode) {
			defineOneRightTextActionBar(
					getString(R.string.title_edit_patient_custom_todo), 1);
		} else {
			defineOneRightTextActionBar(getString(R.string.add_patient_todo), 1);
		}
		tvAction.setText(getString(R.string.finish));
	}

	/**
	 * 修改类型后更新界面显示
	 */
	private void resetFormForTypeChange() {
		// Switching type drops the patients already picked, because the picker is opened with
		// different extras for each type.
		titleView.setSelection(titleView.length());
		patientIds.clear();
		selectedPatients.clear();
		avatarContainer.removeAllViews();

		if (todoType == 2) {
			todoTimeNameView.setText(getString(R.string.date));
			archiveTemplateLayout.setVisibility(View.VISIBLE);
			try {
				// Type 2 shows baseDate as the raw "yyyy-MM-dd" string, while the other branch
				// formats it through DateUtil.
				baseDateView.setText(baseDate);
				todoTimeView.setText(dateFormat.format(dateFormat
						.parse(todoDateTime)));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {

			try {
				baseDateView
						.setText(DateUtil
								.formatDateAuto(dateFormat.parse(baseDate))
								+ " " + timeText);
				todoTimeView.setText(DateUtil
						.formatDateAuto(dateTimeFormat.parse(todoDateTime)));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			todoTimeNameView.setText(getString(R.string.time));
			archiveTemplateLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化类型列表勾选
	 */
	private void checkTypeRadio() {
		// Any type other than 1 or 2 checks the normal box.
		if (todoType == 2) {
			archiveCheckBox.setChecked(true);
		} else if (todoType == 1) {
			returnCheckBox.setChecked(true);
		} else {
			normalCheckBox.setChecked(true);
		}
	}

	/**
	 * 开始设置时间
	 */
	private void showTodoTimePicker() {

		try {
			// Type 2 opens a year-month-day picker. Other types open the five-minute date-time
			// picker, whose start time may be moved forward.
			if (todoType == 2) {
				showTodoDatePicker(dateFormat.parse(todoDateTime));
			} else {
				showDateTimePicker(dateTimeFormat.parse(todoDateTime));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 开始设置随访时间
	 */
	private void showBaseDatePicker() {
		if (todoType == 2) {
			try {
				showBaseDateOnlyPicker(dateFormat.parse(baseDate));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			try {
				// The base date and time are joined into one "yyyy-MM-dd HH:mm" string so the
				// date-time dialog opens at the current base date and time.
				showDatePicker(dateTimeFormat.parse(baseDate + " " + timeText));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 开始设置事件间隔，如果选择自定义，跳转到自定义界面
	 */
	private void showIntervalDialog() {
		Intent intervalIntent = new Intent(this, SingleSelectDialogLocal.class);
		InputItem intervalItem = new InputItem();
		intervalItem.setTitle(getString(R.string.followup_period_interval));
		intervalItem.setList(intervalOptions.getIntervalTimeShowList());
		intervalIntent.putExtra("input_value_model", intervalItem);
		// The picked index returns in the "value" extra and is handled under
		// SELECT_CIRCLE_REQUEST.
		startActivityForResult(intervalIntent, SELECT_CIRCLE_REQUEST);
	}

	/**
	 * 开始选择模板
	 */
	private void openFollowUpTemplateList() {
		Intent intent = new Intent(this,
				FollowUpTemplateListForSelectActivity.class);
		startActivityForResult(intent, SELECT_ARCHIVE_TEMPLATE_REQUEST);
	}

	/**
	 * 开始选择患者
	 */
	private void openPatientSelection() {
		Intent intent2 = new Intent(this, MultiSelectPatientForTodoActivity.class);
		// The current selection is always passed. The "fromPage" marker is added only for types 2
		// and 1.
		if (todoType == 2) {
			intent2.putExtra("patientList",
					(Serializable) selectedPatients);
			intent2.putExtra("fromPage", "from_add_patient_archive_schedule");
		} else if (todoType == 1) {
			intent2.putExtra("patientList",
					(Serializable) selectedPatients);
			intent2.putExtra("fromPage", "from_add_patient_return_schedule");
		} else {
			intent2.putExtra("patientList",
					(Serializable) selectedPatients);
		}
		startActivityForResult(intent2, SELECT_PATIENT_REQUEST);
	}

	/**
	 * 选择周期总时长：最后一项跳转到退出周期界面，其他项弹出总时长选择框
	 * 
	 * @param position
	 */
	private void showCycleTotalDialog(int position) {
		Intent totalIntent = new Intent(this, SingleSelectDialogLocal.class);
		InputItem totalItem = new InputItem();
		totalItem.setTitle(getString(R.string.followup_period_choose_total_title));
		// The last entry of the interval list opens the exit-cycle screen, which returns under
		// EDIT_TEMPLATE_REQUEST. Any other entry opens the total-time dialog, with its position
		// capped at 4. For example, in a list of eight entries, position 7 opens the exit-cycle
		// screen and position 6 reads total list 4.
		if (position == intervalOptions.getIntervalTimeShowList().size() - 1) {
			startActivityForResult(new Intent(this,
					SelectExitCycleForScheduleOrFormActivity.class),
					EDIT_TEMPLATE_REQUEST);
		} else {
			int totalPosition = position > 4 ? 4 : position;
			totalItem.setList(intervalOptions
					.getTotalTimeShowArrayByIntervalPos(totalPosition));
			totalIntent.putExtra("input_value_model", totalItem);
			startActivityForResult(totalIntent, SHOW_CYCLE_TOTAL_DIALOG);
		}
	}

	/**
	 * 根据选择的总时长生成周期规则并显示
	 * 
	 * @param data
	 */
	private void applyCycleResult(final Intent data) {
		// value is the index picked in the total-time dialog, and cycleIndex selects the total
		// list, the same list showCycleTotalDialog used for the choices.
		int value = data.getIntExtra("value", -1);
		// The cap is written back to the field and matches the capped position used when the
		// dialog was built.
		if (cycleIndex > 4) {
			cycleIndex = 4;
		}
		generateRule.setTotalTime(intervalOptions
				.getTotalListByPosition(cycleIndex).get(value).getTotalTime());
		generateRule.setTotalUnit(intervalOptions
				.getTotalListByPosition(cycleIndex).get(value).getTotalUnit());
		totalTimeText = intervalOptions.getTotalTimeShowArrayByIntervalPos(
				cycleIndex).get(value);
		// The shown cycle text and templateName combine the interval text from
		// SELECT_CIRCLE_REQUEST with the chosen total text.
		templateName = MessageFormat.format(
				getString(R.string.display_of_cycle), intervalText,
				totalTimeText);
		cycleTimeView.setText(templateName);
		// Rebuilds periodItems from the interval set under SELECT_CIRCLE_REQUEST and the total set
		// above.
		periodItems = generateRule.createItemListDataByRule();
	}

	/**
	 * 显示选择时间弹出框，时间在当前之前五分钟内时顺延五分钟
	 * 
	 * @param date2
	 */
	private void showDateTimePicker(final Date date2) {
		Date customDate = date2;
		// A start time less than five minutes in the past is moved five minutes later. For
		// example, now 10:03 and date2 10:00 differ by 180000 ms, so the dialog opens at 10:05. A
		// time 300000 ms or more in the past, or not in the past at all, is left unchanged.
		if (new Date().getTime() - date2.getTime() > 0&&(new Date().getTime() - date2.getTime()<300000)) {
			customDate = new Date((date2.getTime() + 300000));
		}
		ScheduleFiveMinDialog scheduleFiveMinDialog = new ScheduleFiveMinDialog(
				this);
		scheduleFiveMinDialog.showScheduleFiveMinDialog(customDate,
				new DateTimePickedListener(this));
	}

	/**
	 * 选择患者后，有双向患者时显示提醒患者选项，否则隐藏
	 * 
	 * @param data
	 */
	private void updateRemindPatientVisibility(final List<Patient> data) {
		boolean hideRemindPatient = true;
		// Stops at the first bidirectional real patient. An empty list hides the row, but
		// applyPatientSelection only calls this method when at least one patient was returned.
		for (int index = 0; index < data.size(); index++) {
			if (data.get(index).isBiDirectRealPatient()) {
				hideRemindPatient = false;
				break;
			}
		}
		if (hideRemindPatient) {
			remindPatientLayout.setVisibility(View.GONE);
		} else {
			remindPatientLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 选择随访患者后更新所有患者列表
	 * 
	 * @param data
	 */
	private void applyPatientSelection(final Intent data) {
		// The old ids and avatars are cleared before the new list is read. If the picker returns
		// an empty list, both stay empty and the reminder row keeps its current visibility.
		patientIds.clear();
		avatarContainer.removeAllViews();
		selectedPatients = (List<Patient>) data
				.getSerializableExtra("patientList");
		if (selectedPatients.size() > 0) {
			for (int i = 0; i < selectedPatients.size(); i++) {
				patientIds.add(selectedPatients.get(i).getPatientId());
				addAvatarView(selectedPatients.get(i).getDisplayAvatar());
			}
			updateRemindPatientVisibility(selectedPatients);
		}
	}

	/**
	 * 添加患者头像
	 * 
	 * @param uri
	 */
	private void addAvatarView(final String uri) {
		ImageView imageView = new ImageView(this);
		// Each avatar is 32 dp square. setMargins takes pixels, so the side margins are 8 px and
		// do not scale with screen density.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				DensityUtils.dip2px(this, 32.0F),
				DensityUtils.dip2px(this, 32.0F));
		layoutParams.setMargins(8, 0, 8, 0);
		imageView.setLayoutParams(layoutParams);
		ImageCache.getInstance().displayThumb(uri, imageView);
		avatarContainer.addView(imageView);
	}

	/**
	 * 显示时间选择
	 */
	private void showDatePicker(Date date) {
		new ScheduleDialog(this).showDialog(date, new DatePickedListener(this));
	}

	/**
	 * 随访时间选择定制
	 * 
	 * @param date2
	 */
	private void showBaseDateOnlyPicker(Date date2) {
		new YearMonthDayDialog(this).showYearMonthDayDialog(date2,
				new ScheduleDatePickListener(this));

	}

	/**
	 * 仅选择日期的待办时间选择
	 * 
	 * @param date
	 */
	private void showTodoDatePicker(final Date date) {
		new YearMonthDayDialog(this).showYearMonthDayDialog(date,
				new TimePickListener(this));
	}

	/**
	 * 初始化各种点击事件的监听器
	 */
	private void setupTodoClickListeners() {

		// This is the only place the submit listener is attached, so locked archive edits have no
		// way to submit.
		archiveTemplateLayout.setOnClickListener(this);
		baseDateLayout.setOnClickListener(this);
		todoTimeLayout.setOnClickListener(this);
		cycleTimeLayout.setOnClickListener(this);
		tvAction.setOnClickListener(new SubmitClickListener(this));
	}

	/**
	 * 根据模式，初始化数据默认值
	 */
	private void initDateFields() {
		if (editMode) {
			FollowUpPlanDisplayModel followUpPlanDisplayModel = scheduleApi
					.getFollowUpPlanDisplay(todo.getPlanId().longValue());
			if (followUpPlanDisplayModel != null) {
				baseDate = followUpPlanDisplayModel.getBaseDate();
			} else {
				baseDate = dateFormat.format(new Date());
			}
			timeText = DateUtil.extractTime(todo.getTodoTime());
			todoDateTime = todo.getTodoTime();
			try {
				date = dateTimeFormat.parse(todo.getTodoTime());
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			if (date == null || DateUtil.isToday(date)) {
				date = new Date();
				calendar.setTime(date);
			} else {
				calendar.setTime(date);
				calendar.set(Calendar.HOUR_OF_DAY, 9);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				date = calendar.getTime();
			}
			baseDate = dateFormat.format(calendar.getTime());
			timeText = timeFormat.format(calendar.getTime());
			todoDateTime = dateTimeSecondFormat.format(calendar.getTime());
		}
	}

	/**
	 * 重置各布局显示
	 */
	private void refreshViews() {
		setTypeIcon();
		fillTitle();
		addCurrentPatient();
		fillArchiveTemplate();
		fillBaseDateText();
		fillTemplateName();
		fillTodoTimeText();
		fillRemindTimes();
		fillComments();
	}

	/**
	 * 根据类型设置图标
	 */
	private void setTypeIcon() {

		if (todoType == 2) {
			typeIcon.setImageResource(R.drawable.todo_archive_template);
		} else if (todoType == 1) {
			typeIcon.setImageResource(R.drawable.todo_return);
		} else {
			typeIcon.setImageResource(R.drawable.todo_normal);
		}
	}

	/**
	 * 类型图标点击监听，单向模式或编辑模式下不可切换类型
	 */
	private void setupTypeIconClick() {
		if (singleDirectionMode || editMode) {
			// The listener is cleared explicitly, so the icon ignores taps in single-direction
			// mode and in edit mode.
			typeIcon.setOnClickListener(null);
		} else {
			typeIcon.setOnClickListener(this);
		}
	}

	/**
	 * 设置是否每天重复点击监听
	 */
	private void setupRepeatSwitch() {
		if (editMode) {
			// In edit mode the switch is disabled. initModeVisibility may already have turned it
			// on.
			repeatSwitch.setEnabled(false);
		} else {
			repeatSwitch
					.setOnCheckedChangeListener(new RepeatSwitchListener(this));
		}
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// Any result without data returns here, so cancelled pickers leave the form unchanged.
		// resultCode is not read.
		if (data == null) {
			return;
		}
		switch (requestCode) {
		case SELECT_PATIENT_REQUEST:
			applyPatientSelection(data);
			break;
		case SELECT_ARCHIVE_TEMPLATE_REQUEST:
			ArchiveTemplate model = (ArchiveTemplate) data
					.getSerializableExtra("model");
			if (model != null) {
				archiveTemplateId = model.getArchiveTemplateId();
				archiveTemplateNameView.setText(model
						.getArchiveTemplateName());
			}
			break;
		case SELECT_CIRCLE_REQUEST:
			cycleIndex = data.getIntExtra("value", -1);
			// An index of -1 means no value was returned. Index 0 opens the custom cycle screen,
			// and every other index copies the interval time and unit at that index and then asks
			// for the total.
			if (cycleIndex != -1) {
				if (cycleIndex == 0) {
					Intent intent = new Intent(this,
							AddCustomCycleToScheduleOrFormActivity.class);
					startActivityForResult(intent, ADD_CUSTOM_CYCLE);
				} else {
					generateRule
							.setIntervalTime(intervalOptions
									.getIntervalList().get(cycleIndex)
									.getIntervalTime());
					generateRule
							.setIntervalTimeUnit(intervalOptions
									.getIntervalList().get(cycleIndex).getIntervalUnit());
					intervalText = intervalOptions
							.getIntervalTimeShowList().get(cycleIndex);
					showCycleTotalDialog(cycleIndex);
				}
			}
			break;
		case SHOW_CYCLE_TOTAL_DIALOG:
			applyCycleResult(data);
			break;
		case EDIT_TEMPLATE_REQUEST:
			// The returned template sets the shown name and planTemplateId, which the add and
			// modify requests send.
			templateName = ((PlanPeriodTemplate) data
					.getSerializableExtra("plan_template")).getTemplateName();
			cycleTimeView.setText(templateName);
			planTemplateId = ((PlanPeriodTemplate) data
					.getSerializableExtra("plan_template")).getTemplateId();
			break;
		case ADD_CUSTOM_CYCLE:
			periodItems = (List<PlanPeriodTemplateItem>) data
					.getSerializableExtra("data");
			StringBuffer sb = new StringBuffer();
			// Joins each item's integer time and unit with commas and drops the last comma. For
			// example, items with timeToBase 7.0 and 30.9 produce "7<unit>,30<unit>", because the
			// cast truncates. An empty list leaves the text unchanged.
			if (periodItems.size() > 0) {
				for (int i = 0; i < periodItems.size(); i++) {
					sb.append(
							new StringBuilder(String.valueOf((int) periodItems
									.get(i).getTimeToBase().doubleValue()))
									.append(periodItems.get(i).getUnitToBase())
									.toString()).append(",");
				}
				sb.deleteCharAt(sb.length() - 1);
				cycleTimeView.setText(sb.toString());
				templateName = sb.toString();
			}
			break;
		case SCHEDULE_NOTIFICATION_TYPE_REQUEST:
			RemindPrecedingMinuteModel doctorModel = (RemindPrecedingMinuteModel) data
					.getSerializableExtra("model");
			// The doctor picker returns the minute value to store and the text to show, in a
			// "model" extra.
			remindDoctorMinute = doctorModel.getValue();
			remindMeValueView.setText(doctorModel.getDisplay());
			break;
		case SCHEDULE_NOTIFICATION_PATIENT_TYPE_REQUEST:
			RemindPrecedingMinuteModel patientModel = (RemindPrecedingMinuteModel) data
					.getSerializableExtra("model");
			remindPatientMinute = patientModel.getValue();
			remindPatientValueView.setText(patientModel.getDisplay());
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_patient:
			openPatientSelection();
			break;
		case R.id.ll_remind_patient:
			Intent notificationPatientIntent = new Intent(this,
					SelectNoticePriorTimeActivity.class);
			// The "value" extra tells SelectNoticePriorTimeActivity which side is picking: 1 for
			// the patient here and 0 for the doctor below.
			notificationPatientIntent.putExtra("value", 1);
			startActivityForResult(notificationPatientIntent,
					SCHEDULE_NOTIFICATION_PATIENT_TYPE_REQUEST);
			break;
		case R.id.ll_remind_me:
			Intent notificationTypeIntent = new Intent(this,
					SelectNoticePriorTimeActivity.class);
			notificationTypeIntent.putExtra("value", 0);
			startActivityForResult(notificationTypeIntent,
					SCHEDULE_NOTIFICATION_TYPE_REQUEST);
			break;
		case R.id.ll_todo_time:
			showTodoTimePicker();
			break;
		case R.id.ll_archive_template:
			openFollowUpTemplateList();
			break;
		case R.id.iv_todo_type:
			// The tap toggles the type list. Opening it also re-checks the box for the current
			// type.
			if (typeListLayout.getVisibility() == View.VISIBLE) {
				typeListLayout.setVisibility(View.GONE);
			} else {
				typeListLayout.setVisibility(View.VISIBLE);
				checkTypeRadio();
			}
			break;
		case R.id.ll_archive_schedule:
			typeListLayout.setVisibility(View.GONE);
			todoType = 2;
			archiveCheckBox.setChecked(true);
			returnCheckBox.setChecked(false);
			normalCheckBox.setChecked(false);
			titleView.setText("填写随访表");
			resetFormForTypeChange();
			typeIcon.setImageResource(R.drawable.todo_archive_template);
			break;
		case R.id.ll_return_schedule:
			typeListLayout.setVisibility(View.GONE);
			todoType = 1;
			returnCheckBox.setChecked(true);
			archiveCheckBox.setChecked(false);
			normalCheckBox.setChecked(false);
			titleView.setText("复查");
			typeIcon.setImageResource(R.drawable.todo_return);
			resetFormForTypeChange();
			break;
		case R.id.ll_normal_schedule:
			typeListLayout.setVisibility(View.GONE);
			todoType = 0;
			normalCheckBox.setChecked(true);
			archiveCheckBox.setChecked(false);
			returnCheckBox.setChecked(false);
			titleView.setText("");
			typeIcon.setImageResource(R.drawable.todo_normal);
			resetFormForTypeChange();
			break;
		case R.id.ll_base_date:
			showBaseDatePicker();
			break;
		case R.id.ll_cycle_time:
			showIntervalDialog();
			break;
		default:
			break;
		}
	}
}
