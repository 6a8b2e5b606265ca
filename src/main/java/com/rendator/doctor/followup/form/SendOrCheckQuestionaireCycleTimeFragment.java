package com.rendator.doctor.followup.form;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.activity.SingleSelectDialogLocal;
import com.rendator.doctor.common.model.InputItem;
import com.rendator.doctor.common.model.IntevalOptionList;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.followup.form.service.FollowUpFormService;
import com.rendator.doctor.followup.plan.FollowUpTemplateListForSelectActivity;
import com.rendator.doctor.followup.plan.model.FollowUpPlanDeleteModel;
import com.rendator.doctor.followup.plan.model.FollowUpPlanDisplayModel;
import com.rendator.doctor.followup.plantemplate.model.AddPlanTemplateRequestModel;
import com.rendator.doctor.followup.plantemplate.model.FollowUpPeriodRegularIntervalModel;
import com.rendator.doctor.followup.plantemplate.model.FollowUpPeriodRegularTotalModel;
import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplate;
import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplateItem;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateItemGenerateRule;
import com.rendator.doctor.patientmanagement.relation.MultiSelectPatientForTodoActivity;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.schedule.AddCustomCycleToScheduleOrFormActivity;
import com.rendator.doctor.schedule.SelectExitCycleForScheduleOrFormActivity;
import com.rendator.doctor.schedule.model.AddFollowUpPlanBatchRequestModel;
import com.rendator.doctor.schedule.model.ModifyFollowUpPlanRequestModel;
import com.rendator.doctor.schedule.model.Todo;
import com.rendator.doctor.schedule.service.TodoService;
import com.rendator.widgets.AutoClearEditText;
import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.YearMonthDayDialog;

import java.io.Serializable;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 发送问卷给患者，选择时间
 */
public class SendOrCheckQuestionaireCycleTimeFragment extends Fragment implements View.OnClickListener {

	private LinearLayout timeLayout, cycleLayout, patientLayout, formLayout;
	TextView timeText;
	private TextView cycleText, patientText, formText;
	
	private TextView todoTypeText;
	
	/**
	 * Start date from the intent's "date" extra; refreshBaseDate replaces it with the current time
	 * when it is null or today.
	 */
	private Date date;
	/**
	 * Start date as a yyyy-MM-dd string, sent with every add or modify request; save() stops while
	 * it is empty.
	 */
	String baseDate;
	AlertDialog dialog;
	
	/**
	 * Index picked in the interval dialog, where 0 means a custom cycle; it is capped at 4 before
	 * any list of totals is looked up.
	 */
	private int intervalPos;
	
	private String intervalText;
	private String totalText;
	
	/**
	 * Text of the chosen cycle, used both as the name of a new cycle template and as the key for
	 * finding an existing one.
	 */
	private String cycleDisplay;
	
	
	private IntevalOptionList intervalOptionList;
	/**
	 * Holds the picked interval and total; createItemListDataByRule turns them into itemList.
	 */
	private PlanTemplateItemGenerateRule generateRule;
	
	/**
	 * Cycle items sent only when save() has to create a new plan template.
	 */
	private List<PlanPeriodTemplateItem> itemList;
	private List<Patient> patientList;
	/**
	 * Final, so results clear and refill it instead of replacing it; save() requires at least one
	 * id.
	 */
	private final List<String> patientIds = new ArrayList<String>();
	/**
	 * Zero means no questionnaire form has been chosen, which save() rejects.
	 */
	private Long archiveTemplateId = 0L;
	
	/**
	 * Set by every cycle result and by an existing plan; save() rejects an empty title.
	 */
	private String planTitle;
	
	private TodoService todoManager;
	private com.rendator.doctor.followup.plantemplate.remote.PlanTemplateApi planTemplateManager;
	private com.rendator.doctor.followup.plan.api.FollowUpPlanApi planManager;
	/**
	 * 计划id
	 */
	private long planId;
	private LinearLayout deleteButton;
	
	AutoClearEditText commentEdit;
	private ScrollView scrollView;
	
	private long todoId;
	private Patient patient;
	/**
	 * 是否为编辑状态
	 */
	boolean editMode = false;
	private Calendar calendar = Calendar.getInstance();
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private int todoType;
	/**
	 * Stays at its last value when cycleDisplay is empty; -1 from the lookup makes save() create a
	 * template first.
	 */
	private long planTemplateId;
	
	/**
	 * Used when the framework re-creates the fragment; onCreate reads the ids and patient back
	 * from the arguments.
	 */
	public SendOrCheckQuestionaireCycleTimeFragment() {
	}

	/**
	 * The arguments bundle keeps these values when the framework rebuilds the fragment through the
	 * no-argument constructor.
	 */
	public SendOrCheckQuestionaireCycleTimeFragment(long todoId, long planId, Patient patient){
		Bundle args = new Bundle();
		args.putLong("todoId", todoId);
		args.putLong("planId", planId);
		args.putSerializable("patient", patient);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.todoId = getArguments().getLong("todoId");
		this.planId = getArguments().getLong("planId");
		this.patient = (Patient) getArguments().getSerializable("patient");
		// A planId of -1 or 0 opens the screen for a new plan; any other id opens that plan for
		// editing.
		if(planId != -1 && planId != 0)
			editMode = true;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with no parent, so the view is not attached here and the fragment framework
		// adds it.
		View root = inflater.inflate(R.layout.send_form_to_patient_cycle_time,
				null);
		
		intervalOptionList = new IntevalOptionList(getActivity());
		generateRule =new PlanTemplateItemGenerateRule();
		
		return root;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		readIntentArgs();
		findViews(view);
		todoManager = new TodoService(getActivity());
		planTemplateManager = new com.rendator.doctor.followup.plantemplate.remote.PlanTemplateApi(getActivity());
		planManager = new com.rendator.doctor.followup.plan.api.FollowUpPlanApi(getActivity());
		refreshBaseDate();
		initContent();
		setupListeners();
	}
	
	private void refreshBaseDate() {
		// A date of today is replaced by the current time; a past or future date is kept, and in
		// both cases only its yyyy-MM-dd part reaches baseDate.
		if(date == null || DateUtil.isToday(date)){
			date = new Date();
			calendar.setTime(date);
		} else {
			calendar.setTime(date);
		}
		baseDate = dateFormat.format(calendar.getTime());
		timeText.setText(baseDate);
	}

	private void readIntentArgs() {
		todoType = getActivity().getIntent().getIntExtra("todoType", -1);
		date = (Date) getActivity().getIntent().getSerializableExtra("date");
	}

	private void initContent() {
		todoTypeText.setText(Todo.getDisplayValueByTodoType(todoType));
		// In edit mode the activity closes when the plan cannot be found locally.
		if(editMode){
			FollowUpPlanDisplayModel plan = todoManager.getFollowUpPlanDisplay(planId);
			if(plan == null){
				getActivity().finish();
			} else {
				fillPlanDetail(plan); // 查看详情
			}
		} else {
			fillPatientInfo(); // 新建
		}
	}
	
	private void fillPatientInfo() {
		timeText.setText(baseDate);
		if(patient != null){
			// The patient passed in is added only once, even if this runs again.
			if (!patientIds.contains(patient.getPatientId())) {
				patientIds.add(patient.getPatientId());
			}
			patientText.setText(patient.getDisplayName());
		}
	}
	
	private void setupListeners() {
		// In edit mode only delete is clickable; the pickers get no listener and the comment
		// cannot take focus, so the fields are shown read-only.
		if(editMode){
			commentEdit.setFocusable(false);
			deleteButton.setVisibility(View.VISIBLE);
			deleteButton.setOnClickListener(new DeleteCycleTimeClickListener(this));
		} else {
			deleteButton.setVisibility(View.GONE);
			timeLayout.setOnClickListener(this);
			cycleLayout.setOnClickListener(this);
			patientLayout.setOnClickListener(this);
			formLayout.setOnClickListener(this);
		}
	}
	
	private void openTemplateList() {
		Intent intent = new Intent(getActivity(), FollowUpTemplateListForSelectActivity.class);
		// Results started through the activity return to the activity's onActivityResult, not to
		// this fragment.
		getActivity().startActivityForResult(intent, 3);
	}
	
	private void openPatientSelection() {
		Intent i = new Intent(getActivity(), MultiSelectPatientForTodoActivity.class);
		// Passes the current selection so the picker can show it; it is null until patients have
		// been picked once.
		i.putExtra("patientList", (Serializable) patientList);
		i.putExtra("fromPage", "from_send_questionaire_page");
		getActivity().startActivityForResult(i, 7);
	}
	
	private void openCycleSelection() {
		Intent i = new Intent(getActivity(), SingleSelectDialogLocal.class);
		InputItem inputItem = new InputItem();
		inputItem.setTitle(getString(R.string.followup_period_interval));
		inputItem.setList(intervalOptionList.getIntervalTimeShowList());
		i.putExtra("input_value_model", inputItem);
		getActivity().startActivityForResult(i, 0);
	}
	
	private AddFollowUpPlanBatchRequestModel buildAddBatchRequest(UuidToken uuidToken) {

		AddFollowUpPlanBatchRequestModel batchRequestModel = new AddFollowUpPlanBatchRequestModel();
		// A blank comment is left unset rather than sent as an empty string.
		if (!TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
			batchRequestModel.setComments(commentEdit.getText().toString()
					.trim());
		}
		batchRequestModel.setUuidToken(MFileApplication.getInstance().getUuidToken());
		// New plans take a fixed title from resources, not the cycle text; the patient list and
		// template id are set by the caller.
		batchRequestModel.setPlanTitle(getString(R.string.followup_question));
		batchRequestModel.setBaseDate(baseDate);
		batchRequestModel.setRemindPatientPrecedingMinute(1);
		batchRequestModel.setArchiveTemplateId(archiveTemplateId);
		batchRequestModel.setTodoType(todoType);
		return batchRequestModel;
	}
	
	private void findViews(View root) {
		todoTypeText = (TextView)root.findViewById(R.id.tv_todo_type);
		timeLayout = (LinearLayout) root.findViewById(R.id.ll_time);
		timeText = (TextView) root.findViewById(R.id.tv_time);
		cycleLayout = (LinearLayout) root.findViewById(R.id.ll_cycle);
		cycleText = (TextView) root.findViewById(R.id.tv_cycle);
		patientLayout = (LinearLayout) root.findViewById(R.id.ll_patient);
		patientText = (TextView) root.findViewById(R.id.tv_patient);
		formLayout = (LinearLayout) root.findViewById(R.id.ll_followup_form);
		formText = (TextView) root.findViewById(R.id.tv_followup_form);
		commentEdit = (AutoClearEditText)root.findViewById(R.id.et_content);
		scrollView = (ScrollView)root.findViewById(R.id.sv_all);
		deleteButton = (LinearLayout) root.findViewById(R.id.delete_bt);
	}
	
	/**
	 * 修改计划
	 */
	void modifyPlan(UuidToken uuidToken, long planTemplateId) {
		if(TextUtils.isEmpty(baseDate)){
			// Falls back to the current date and time, with the pattern yyyy-MM-dd HH:mm:ss.
			baseDate = DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
		}
		ModifyFollowUpPlanRequestModel request = buildModifyRequest(uuidToken, planTemplateId);
		todoManager.modifyFollowUpPlan(request, new CycleTimeSubmitCallback(this));
	}
	
	private void fillPlanDetail(FollowUpPlanDisplayModel model) {
		Todo todo = new TodoService(getActivity()).getTodoById(todoId);
		ArchiveTemplate template = new FollowUpFormService(getActivity()).getTemplate(todo.getArchiveTemplateId());
		if(template != null){
			formText.setText(template.getArchiveTemplateName());
		}
		planTitle = model.getPlanTitle();
		patientIds.add(patient.getPatientId());
		archiveTemplateId = model.getArchiveTemplateId();
		// The plan's own start date, which a modify sends back.
		baseDate = DateUtil.formatDate(DateUtil.parseDate(model.getBaseDate(), "yyyy-MM-dd"), "yyyy-MM-dd");
		timeText.setText(baseDate);
		cycleText.setText(model.getPlanTemplateName());
		patientText.setText(patient.getDisplayName());
		commentEdit.setText(model.getComments());
		if(!TextUtils.isEmpty(model.getComments())){
			// Puts the cursor after the last character of the loaded comment.
			commentEdit.setSelection(model.getComments().length());
		}
	}
	
	
	private void showDatePicker(Date date) {
		// The picked date comes back through CycleTimeWheelListener, which holds this fragment.
		new YearMonthDayDialog(getActivity())
			.showYearMonthDayDialog(date, new CycleTimeWheelListener(this));
	}
	
	/**
	 * 构建修改计划的请求
	 */
	private ModifyFollowUpPlanRequestModel buildModifyRequest(UuidToken uuidToken, long planTemplateId) {
		ModifyFollowUpPlanRequestModel batchRequestModel = new ModifyFollowUpPlanRequestModel();
		if (!TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
			batchRequestModel.setComments(commentEdit.getText().toString()
					.trim());
		}
		batchRequestModel.setUuidToken(MFileApplication.getInstance().getUuidToken());
		// Uses the plan's own title and the single patient from the arguments, unlike the batch
		// add, which sends the patientIds list.
		batchRequestModel.setPlanTitle(planTitle);
		batchRequestModel.setBaseDate(baseDate);
		batchRequestModel.setPatientId(patient.getPatientId());
		batchRequestModel.setRemindPatientPrecedingMinute(1);
		batchRequestModel.setArchiveTemplateId(archiveTemplateId);
		batchRequestModel.setPlanTemplateId(planTemplateId);
		batchRequestModel.setPlanId(planId);
		return batchRequestModel;
	}

	//添加计划
	final void addPlanForPatients(UuidToken uuidToken, long planTemplateId) {
		if(TextUtils.isEmpty(baseDate)){
			Toast.makeText(getActivity(),getActivity().getString(R.string.base_date_cannot_null),
					Toast.LENGTH_SHORT).show();
		} else {
			AddFollowUpPlanBatchRequestModel batchRequestModel = buildAddBatchRequest(uuidToken);
			batchRequestModel.setPatientList(patientIds);
			batchRequestModel.setPlanTemplateId(planTemplateId);
			
			((CustomActionBarActivity)getActivity()).mfileUploadProgress.show();
			todoManager.batchAddFollowUpPlans(batchRequestModel, new CycleTimeSubmitCallback(this));
		}
	}

	public void save(){
		// Checks run in this order: patients, form, cycle, start date; the first failure shows its
		// toast and nothing is sent.
		if (patientIds == null || patientIds.isEmpty()) { // 请选择患者
			Toast.makeText(getActivity(), getString(R.string.custom_todo_patient_not_null), Toast.LENGTH_SHORT).show();
		}else if(archiveTemplateId == 0L){ // 设置内容不可为空
			Toast.makeText(getActivity(),getActivity().getString(R.string.followup_questionaire_cannot_null),
					Toast.LENGTH_SHORT).show();
		}else if (TextUtils.isEmpty(planTitle)) { // 设置周期不可为空
			Toast.makeText(MFileApplication.getInstance(), R.string.cycle_cannot_null, Toast.LENGTH_SHORT).show();
		}else if (TextUtils.isEmpty(baseDate)) { //　随访起始日期不可为空
			Toast.makeText(MFileApplication.getInstance(), R.string.custom_todo_time_not_null, Toast.LENGTH_SHORT).show();
		} else {
			UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();
			if(!TextUtils.isEmpty(cycleDisplay)){
				// Finds a saved cycle template whose key equals cycleDisplay; -1 means none
				// matches.
				planTemplateId = todoManager.getPlanIdForTemplate(cycleDisplay);
			}
			//添加随访周期模板
			if(planTemplateId == -1){
				AddPlanTemplateRequestModel request = new AddPlanTemplateRequestModel();
				request.setDescription(cycleDisplay);
				request.setTemplateName(cycleDisplay);
				request.setUuid(uuidToken.getUuid());
				request.setToken(uuidToken.getToken());
				request.setList(itemList);
				planTemplateManager.addPlanTemplate(request, new CycleTimeAddTemplateCallback(this));
			} else {
				if(editMode) // 编辑模式下，修改计划
					modifyPlan(uuidToken, planTemplateId);
				else // 正常模式下，添加计划
					addPlanForPatients(uuidToken, planTemplateId);
			}
		}
	}
	
	protected void deletePlan() {
		((CustomActionBarActivity)getActivity()).mfileUploadProgress.show();
		FollowUpPlanDeleteModel request = new FollowUpPlanDeleteModel(
				MFileApplication.getInstance().getUuidToken());
		request.setPlanId(planId);
		planManager.deletePlan(request, new CycleTimeDeleteCallback(this));
	}
	
	//选择总时间段
	public void openTotalSelection(int index){
		Intent i = new Intent(getActivity(), SingleSelectDialogLocal.class);
		InputItem inputItem = new InputItem();
		inputItem.setTitle(getString(R.string.followup_period_choose_total_title));
		// 如果用户选择的是最后一项，则跳转到已有周期选择页面
		if(index == intervalOptionList.getIntervalTimeShowList().size() - 1){
			Intent iTmp = new Intent(getActivity(),SelectExitCycleForScheduleOrFormActivity.class);
			getActivity().startActivityForResult(iTmp, 8);
		} else {
			// Positions above 4 share the totals of position 4; for example, index 6 shows the
			// same list as index 4.
			if(index > 4)
				index = 4;
			inputItem.setList(intervalOptionList.getTotalTimeShowArrayByIntervalPos(index));
			i.putExtra("input_value_model", inputItem);
			getActivity().startActivityForResult(i, 2);
		}
	}
	
	public void onIntervalResult(Intent data){
		// A missing "value" extra gives -1 and leaves the cycle untouched.
		intervalPos = data.getIntExtra("value", -1);
		if(intervalPos != -1){
			// 如果用户选择的是自定义模式，则跳转到自定义页面
			if(intervalPos == 0){
				Intent i = new Intent(getActivity(), AddCustomCycleToScheduleOrFormActivity.class);
				getActivity().startActivityForResult(i, 6);
			} else {
				generateRule.setIntervalTime(intervalOptionList.getIntervalList().get(intervalPos).getIntervalTime());
				generateRule.setIntervalTimeUnit(intervalOptionList.getIntervalList().get(intervalPos).getIntervalUnit());
				intervalText = intervalOptionList.getIntervalTimeShowList().get(intervalPos);
				openTotalSelection(intervalPos);
			}
		}
	}
	
	public void onTotalResult(Intent data){
		int position = data.getIntExtra("value", -1);
		// Uses the same cap as openTotalSelection, so position indexes the same list the user saw.
		if(intervalPos > 4)
			intervalPos = 4;
		generateRule.setTotalTime(intervalOptionList.getTotalListByPosition(intervalPos).get(position).getTotalTime());
		generateRule.setTotalUnit(intervalOptionList.getTotalListByPosition(intervalPos).get(position).getTotalUnit());
		totalText = intervalOptionList.getTotalTimeShowArrayByIntervalPos(intervalPos).get(position);
		
		// Fills the resource's placeholders with the interval text, then the total text.
		cycleDisplay = MessageFormat.format(getString(R.string.display_of_cycle), intervalText, totalText);
		
		cycleText.setText(cycleDisplay);
		// planTitle equals cycleDisplay, so save() passes the title check and looks up the
		// template by the same text.
		planTitle = cycleDisplay;
		itemList = generateRule.createItemListDataByRule();
	}
	
	public void onPlanTemplateResult(Intent data){
		// An existing template supplies only its name; itemList keeps its old content, since no
		// template is created when the name matches.
		PlanPeriodTemplate model = (PlanPeriodTemplate)data.getSerializableExtra("plan_template");
		planTitle = model.getTemplateName();
		cycleDisplay = model.getTemplateName();
		cycleText.setText(planTitle);
	}
	
	public void onArchiveTemplateResult(Intent data){
		ArchiveTemplate template = (ArchiveTemplate)data.getSerializableExtra("model");
		if(template != null){
			archiveTemplateId = template.getArchiveTemplateId();
			formText.setText(template.getArchiveTemplateName());
		}
	}
	
	public void onCycleResult(Intent data){
		// Builds a comma-separated list of each item's time and unit; items of 7 and 14 with unit
		// "d" give "7d,14d".
		itemList = (List<PlanPeriodTemplateItem>) data.getSerializableExtra("data");
		StringBuffer tempStr = new StringBuffer();
		if(itemList.size() > 0){
			for(int j=0; j< itemList.size(); j++){
				// The cast drops any fraction, so a time of 1.5 is shown as 1.
				tempStr.append(String.valueOf((int)itemList.get(j).getTimeToBase().doubleValue()) + itemList.get(j).getUnitToBase()).append(",");
			}
			// Removes the trailing comma; an empty list leaves the cycle fields unchanged.
			tempStr.deleteCharAt(tempStr.length()-1);
			cycleText.setText(tempStr.toString());
			planTitle = tempStr.toString();
			cycleDisplay = planTitle;
		}
	}
	
	public void onPatientsResult(Intent data){
		// Replaces the earlier selection, including the patient passed in through the arguments.
		patientIds.clear();
		StringBuffer tempPatientStr = new StringBuffer();
		patientList = (List<Patient>) data.getSerializableExtra("patientList");
		if(patientList.size()>0){
			for(int j=0;j<patientList.size();j++){
				tempPatientStr.append(patientList.get(j).getDisplayName()).append(",");
				patientIds.add(patientList.get(j).getPatientId());
			}
			tempPatientStr.deleteCharAt(tempPatientStr.length()-1);
		}
		// An empty selection clears the displayed names.
		patientText.setText(tempPatientStr.toString());
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_time:
			showDatePicker(DateUtil.parseDate(baseDate, "yyyy-MM-dd"));
			break;
		case R.id.ll_cycle:
			openCycleSelection();
			break;
		case R.id.ll_patient:
			openPatientSelection();
			break;
		case R.id.ll_followup_form:
			openTemplateList();
			break;
		}
		// Attaches the keyboard-hiding touch listener again after every click.
		scrollView.setOnTouchListener(new HideKeyboardTouchListener(this));
	}
	
}
