/*
 * Fragment that collects a cyclic follow-up schedule (title, start date and time, cycle, patients,
 * reminders and comments) and sends it either as a batch of new plans or as a change to one
 * existing plan. onCreate reads planId and patient from the arguments and switches to edit mode
 * for any id other than 0 or -1. onCreateView builds the services, and onViewCreated then reads
 * the host Intent, finds the views, fills them and binds clicks. Each row opens a picker through
 * getActivity().startActivityForResult, and the public on…Result methods take the returned Intents
 * and update the shared fields that submit later reads.
 */
package com.rendator.doctor.schedule;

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
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.activity.SingleSelectDialogLocal;
import com.rendator.doctor.common.model.InputItem;
import com.rendator.doctor.common.model.IntevalOptionList;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.followup.plan.model.FollowUpPlanDisplayModel;
import com.rendator.doctor.followup.plantemplate.model.AddPlanTemplateRequestModel;
import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplate;
import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplateItem;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateItemGenerateRule;
import com.rendator.doctor.followup.plantemplate.remote.PlanTemplateApi;
import com.rendator.doctor.patientmanagement.constant.PatientStatusConstants;
import com.rendator.doctor.patientmanagement.relation.MultiSelectPatientForTodoActivity;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.schedule.model.AddFollowUpPlanBatchRequestModel;
import com.rendator.doctor.schedule.model.ModifyFollowUpPlanRequestModel;
import com.rendator.doctor.schedule.model.RemindPrecedingMinuteModel;
import com.rendator.doctor.schedule.model.Todo;
import com.rendator.doctor.schedule.service.TodoService;
import com.rendator.widgets.AutoClearEditText;
import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.ScheduleDialog;

import java.io.Serializable;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddCycleTimePatientScheduleFragment extends Fragment implements View.OnClickListener{

	private View sectionView;
	private LinearLayout titleLayout;
	TextView titleText;
	private LinearLayout startDateLayout;
	TextView startDateText;
	private LinearLayout cycleLayout;
	private TextView cycleText;
	private LinearLayout patientLayout;
	private TextView patientText;

	private LinearLayout remindMeLayout;
	private TextView remindMeText;
	private LinearLayout remindPatientLayout;
	private TextView remindPatientText;
	AutoClearEditText contentEdit;
	private ScrollView scrollView;
	private TextView todoTypeText;

	/**
	 * Start day as yyyy-MM-dd text; submitNew and submitModify fill it with the current time when
	 * empty, using a full date-time pattern there.
	 */
	String baseDate;
	private Date startDate;
	String todoTime;
	String planTitle;
	private List<Patient> patients;
	/**
	 * Cycle template id sent with the request; it stays 0 until a template is chosen or looked up,
	 * and submit treats -1 as no template with the current name.
	 */
	long templateId;
	private List<PlanPeriodTemplateItem> items;
	/**
	 * Index of the chosen interval option; 0 means a custom cycle, and onTotalResult caps the
	 * value at 4.
	 */
	private int intervalPos;
	private String intervalText;
	private String totalText;
	private final SimpleDateFormat fullFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private final SimpleDateFormat minuteFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

	private final Calendar calendar = Calendar.getInstance();
	private final List<String> patientIds = new ArrayList<String>();
	private long planId;
	/**
	 * Sent as the archive template id of every batch-add request.
	 */
	private final long defaultId=0;


	private Patient patient;

	private String templateName;
	/**
	 * Reminder lead times start at -1, matching the 无 text that fillViews shows, and the request
	 * builders also send -1 for null.
	 */
	private Integer remindDoctorMinute = -1;
	private Integer remindPatientMinute = -1;
	private int todoType;
	private final int interactionType = Todo.INTERACTION_TYPE_DOCTOR_2_PATIENT;
	private TodoService scheduleApi;
	private PlanTemplateApi templateApi;
    private IntevalOptionList intervalOptions;
    private PlanTemplateItemGenerateRule ruleGenerator;
	private boolean isEdit = false;
	/**
	 * Used when the framework re-creates the fragment; onCreate reads the id and patient back from
	 * the arguments.
	 */
	public AddCycleTimePatientScheduleFragment() {
	}

	/**
	 * Puts the plan id and patient into the argument bundle; passing 0 or -1 as planId makes the
	 * fragment create new plans.
	 */
	public AddCycleTimePatientScheduleFragment(long planId, Patient patient) {
		Bundle args = new Bundle();
		args.putLong("planId", planId);
		args.putSerializable("patient", patient);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.planId = getArguments().getLong("planId");
		this.patient = (Patient) getArguments().getSerializable("patient");
		// In edit mode the patient row stays unclickable, and fillViews loads the stored plan
		// instead of defaults.
		if (planId!=-1&&planId!=0) {
			isEdit = true;
		}
	}

	private void readIntent() {
		todoType = getActivity().getIntent().getIntExtra("todoType", -1);
		startDate = (Date) getActivity().getIntent().getSerializableExtra(
				"date");
	}

	private void bindListeners() {
		titleLayout.setOnClickListener(this);
		startDateLayout.setOnClickListener(this);
		cycleLayout.setOnClickListener(this);
		// Editing keeps the single patient from the arguments, because the modify request carries
		// one patient id.
		if(!isEdit){
			patientLayout.setOnClickListener(this);
		}
		remindMeLayout.setOnClickListener(this);
		remindPatientLayout.setOnClickListener(this);

		scrollView.setOnTouchListener(new CycleFragmentTouchListener(this));
	}


	private void fillViews() {
		todoTypeText.setText(Todo.getDisplayValueByTodoType(todoType));
		remindMeText.setText("无");
		remindPatientText.setText("无");
		// 待办类型为 1 时不需要填写标题
		if (todoType == 1) {
			// buildAddRequest supplies a fixed title for this type, so the empty-title check in
			// submitNew still passes.
			titleLayout.setVisibility(View.GONE);
			sectionView.setVisibility(View.GONE);
		} else {
			titleLayout.setVisibility(View.VISIBLE);
			sectionView.setVisibility(View.VISIBLE);
		}
		if (this.patient != null
				&& this.patient.getPatientStatus() == PatientStatusConstants.STATUS_UNREGISTERED) {
			// 患者为该状态时隐藏患者提醒
			remindPatientLayout.setVisibility(View.GONE);
		}

		if (isEdit) {
			FollowUpPlanDisplayModel planModel = scheduleApi
					.getFollowUpPlanDisplay(planId);
			// If the plan cannot be loaded, the host activity is closed rather than showing an
			// empty form.
			if (planModel == null) {
				getActivity().finish();
			} else {
				fillFromPlan(planModel);
			}
		} else {
			fillDefaultDate();
		}
	}

	private void fillDefaultDate() {
		if (startDate!=null&&!DateUtil.isToday(startDate)) {
			calendar.setTime(startDate);
		} else {
			startDate =new Date();
			calendar.setTime(startDate);
		}
		baseDate = dateFormat.format(calendar.getTime());
		todoTime = timeFormat.format(calendar.getTime());
		try {
			// baseDate is parsed back only to pass a Date to formatDateAuto; on a ParseException
			// the label keeps its old text and the error is only printed.
			this.startDateText.setText(DateUtil.formatDateAuto(dateFormat
					.parse(baseDate))
					+ " "
					+ todoTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (patient != null) {
			// The contains check keeps the argument patient from being added twice.
			if (!patientIds.contains(patient.getPatientId())) {

				patientIds.add(patient.getPatientId());

			}
			patientText.setText(patient.getDisplayName());
		}
	}

	AlertDialog titleDialog;

	private void showTitleDialog() {

		// The wheel dialog starts from the current title text, and the entered value is handled by
		// CycleTitleWheelListener, which is given this fragment.
		titleDialog = DialogUtils.showWheelInputDialog(getActivity(),
				getActivity().getString(R.string.title), titleText.getText()
						.toString().trim(), new CycleTitleWheelListener(
						AddCycleTimePatientScheduleFragment.this));

	}

	private void startRemindPatientSelect() {
		Intent intent = new Intent(getActivity(),
				SelectNoticePriorTimeActivity.class);
		// value 1 here and 0 in startRemindMeSelect, along with request codes 4 and 3, are the
		// only differences between the two reminder pickers.
		intent.putExtra("value",
				1);
		getActivity().startActivityForResult(intent,
				4);
	}

	private void startRemindMeSelect() {
		Intent intent = new Intent(getActivity(),
				SelectNoticePriorTimeActivity.class);
		intent.putExtra("value",
				0);
		getActivity().startActivityForResult(intent,
				3);
	}

	private void selectPatients() {
		Intent intent = new Intent(getActivity(),
				MultiSelectPatientForTodoActivity.class);
		// Sends the list from the last patient result (null before any result) with request code
		// 2.
		intent.putExtra("patientList", (Serializable) patients);
		getActivity().startActivityForResult(intent, 2);
	}

	private void selectInterval() {
		Intent intent = new Intent(getActivity(),
				SingleSelectDialogLocal.class);
		InputItem inputItem = new InputItem();
		inputItem.setTitle(getString(R.string.followup_period_interval));
		// The picker shows the interval labels; onIntervalResult reads the chosen index under
		// "value", and the request code is 10.
		inputItem.setList(intervalOptions.getIntervalTimeShowList());
		intent.putExtra("input_value_model", inputItem);
		getActivity().startActivityForResult(intent, 10);
	}

	private void findViews(View view) {
		todoTypeText = (TextView) view.findViewById(R.id.tv_todo_type);
		sectionView = view.findViewById(R.id.v_section_title);
		titleLayout = (LinearLayout) view.findViewById(R.id.ll_title);
		titleText = (TextView) view.findViewById(R.id.tv_title);
		startDateLayout = (LinearLayout) view.findViewById(R.id.ll_start_date);
		startDateText = (TextView) view.findViewById(R.id.tv_start_date);
		cycleLayout = (LinearLayout) view.findViewById(R.id.ll_cycle);
		cycleText = (TextView) view.findViewById(R.id.tv_cycle);
		patientLayout = (LinearLayout) view.findViewById(R.id.ll_patient);
		patientText = (TextView) view.findViewById(R.id.tv_patient);
		remindMeLayout = (LinearLayout) view.findViewById(R.id.ll_remind_me);
		remindMeText = (TextView) view.findViewById(R.id.tv_remind_me);
		remindPatientLayout = (LinearLayout) view
				.findViewById(R.id.ll_remind_patient);
		remindPatientText = (TextView) view
				.findViewById(R.id.tv_remind_patient);
		contentEdit = (AutoClearEditText) view.findViewById(R.id.et_content);
		scrollView = (ScrollView) view.findViewById(R.id.sv_all);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.add_cycle_time_patient_schedule,
				null);
		// Services are created here, before onViewCreated runs, because fillViews needs
		// scheduleApi to load a plan in edit mode.
		scheduleApi = new TodoService(getActivity());
		templateApi=new PlanTemplateApi(getActivity());
        intervalOptions = new IntevalOptionList(getActivity());
        ruleGenerator = new PlanTemplateItemGenerateRule();
		return view;
	}

	public void submit() {
		UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();
		// A non-empty cycle name is looked up to get its template id; with an empty name,
		// templateId keeps its earlier value, which is 0 when nothing set it, and submitNew then
		// rejects it.
		if (!TextUtils.isEmpty(templateName)) {
			templateId = scheduleApi.getPlanIdForTemplate(templateName);
		}
		// A lookup result of -1 means no template has that name, so one is created from the
		// current items and the flow stops here; CycleTimeCreateCallback receives the outcome.
		if(templateId==-1){
		AddPlanTemplateRequestModel addModel = new AddPlanTemplateRequestModel();
		addModel.setDescription(templateName);
		addModel.setTemplateName(templateName);
		addModel.setUuid(uuidToken.getUuid());
		addModel.setToken(uuidToken.getToken());
		addModel.setList(items);
		templateApi.addPlanTemplate(addModel, new CycleTimeCreateCallback(this));
		return;
		}
		if (!isEdit) {
			submitNew(uuidToken);
		} else {
			submitModify(uuidToken,templateId);
		}
	}

	void submitNew(UuidToken token) {
		// This fallback includes hours and seconds, unlike the yyyy-MM-dd value that
		// fillDefaultDate stores.
		if (TextUtils.isEmpty(baseDate)) {
			baseDate =fullFormat.format(new Date());
		}
		// Checks run in the order template, patients, title, start date, time; each failure shows
		// one toast and sends nothing.
		if(TextUtils.isEmpty(templateName) || templateId == -1 || templateId == 0){
			Toast.makeText(getActivity(), getString(R.string.cycle_cannot_null),
					Toast.LENGTH_SHORT).show();
			return;
		}
		AddFollowUpPlanBatchRequestModel addModel = buildAddRequest(token);
		if(patientIds == null || patientIds.isEmpty()){
			Toast.makeText(getActivity(),
					getString(R.string.custom_todo_patient_not_null),
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(planTitle)) {
			Toast.makeText(MFileApplication.getInstance(),
					R.string.custom_todo_title_not_null, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(baseDate)) {
			Toast.makeText(MFileApplication.getInstance(),
					R.string.start_date_cannot_null, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(todoTime)) {
			Toast.makeText(getActivity(), getString(R.string.remind_time_cannot_null),
					Toast.LENGTH_SHORT).show();
		} else {
			((CustomActionBarActivity) getActivity()).mfileUploadProgress.show();
			scheduleApi.batchAddFollowUpPlans(addModel,
					new CycleTimeSaveCallback(this));
		}
	}

	private void submitModify(UuidToken token,long planTemplateId) {
		// Unlike submitNew, the modify path sends without checking the title, patients or
		// template.
		if (TextUtils.isEmpty(baseDate)) {
			baseDate =DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
		}
		ModifyFollowUpPlanRequestModel modifyModel = buildModifyRequest(
				token,planTemplateId);
		scheduleApi.modifyFollowUpPlan(modifyModel,
				new CycleTimeSaveCallback(this));
	}

	private void fillFromPlan(FollowUpPlanDisplayModel planModel) {
		startDate=DateUtil.parseDate(planModel.getBaseDate(), "yyyy-MM-dd");
		baseDate=DateUtil.formatDate(startDate, "yyyy-MM-dd");
		planTitle = planModel.getPlanTitle();
		patientIds.add(patient.getPatientId());
		startDateText.setText(baseDate);
		templateName = planModel.getPlanTemplateName();
		templateId = planModel.getPlanTemplateId();
		cycleText.setText(templateName);
		patientText.setText(patient.getDisplayName());
		remindDoctorMinute = planModel.getRemindDoctorPrecedingMinute();
		remindMeText.setText(RemindPrecedingMinuteModel
				.convert2Display(remindDoctorMinute));
		remindPatientMinute = planModel.getRemindPatientPrecedingMinute();
		remindPatientText.setText(RemindPrecedingMinuteModel
				.convert2Display(remindPatientMinute));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		readIntent();
		findViews(view);
		fillViews();
		bindListeners();
	}

	private void showDatePicker(Date date) {
		ScheduleDialog scheduleDialog = new ScheduleDialog(getActivity());
		// The picked date and time go to CycleTimeChangeListener, which is given this fragment.
		scheduleDialog.showDialog(date,
				new CycleTimeChangeListener(this));
	}

	private AddFollowUpPlanBatchRequestModel buildAddRequest(UuidToken token) {
		AddFollowUpPlanBatchRequestModel addModel = new AddFollowUpPlanBatchRequestModel();
		if (!TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
			addModel.setComments(contentEdit.getText().toString().trim());
		}
		// A null reminder is sent as -1, the same value the fields start with.
		if (remindDoctorMinute == null) {
			addModel.setRemindDoctorPrecedingMinute(-1);
		} else {
			addModel.setRemindDoctorPrecedingMinute(remindDoctorMinute);
		}
		if (remindPatientMinute == null) {
			addModel.setRemindPatientPrecedingMinute(-1);
		} else {
			addModel.setRemindPatientPrecedingMinute(remindPatientMinute);
		}
		addModel.setUuidToken(MFileApplication.getInstance().getUuidToken());
		if(todoType == 1){
			planTitle = getString(R.string.return_schedule_value);
		}
		addModel.setPlanTitle(planTitle);
		addModel.setBaseDate(baseDate);
		addModel.setPlanTemplateId(templateId);
		addModel.setPlanTodoTime(todoTime);
		addModel.setPatientList(patientIds);
		addModel.setArchiveTemplateId(defaultId);
		addModel.setTodoType(todoType);
		return addModel;
	}

	private ModifyFollowUpPlanRequestModel buildModifyRequest(UuidToken token,long planTemplateId) {
		ModifyFollowUpPlanRequestModel modifyModel = new ModifyFollowUpPlanRequestModel();
		if (!TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
			modifyModel.setComments(contentEdit.getText().toString().trim());
		}
		modifyModel.setUuidToken(MFileApplication.getInstance().getUuidToken());
		modifyModel.setPlanTitle(planTitle);
		modifyModel.setBaseDate(baseDate);
		// Only the single patient from the arguments is sent, and planId names the plan to change.
		modifyModel.setPatientId(patient.getPatientId());
		modifyModel.setRemindDoctorPrecedingMinute(remindDoctorMinute == null ? -1 : remindDoctorMinute);
		modifyModel.setRemindPatientPrecedingMinute(remindPatientMinute == null ? -1 : remindPatientMinute);
		modifyModel.setPlanTemplateId(planTemplateId);
		modifyModel.setPlanId(planId);
		return modifyModel;
	}

	/**
	 * 此方法用于选择时间间隔的总时间，选中最后一项时改为选择已有周期
	 */
	private void selectTotal(int position) {
		Intent intent1 = new Intent(getActivity(),
				SingleSelectDialogLocal.class);
		InputItem inputItem1 = new InputItem();
		inputItem1.setTitle(getString(R.string.followup_period_choose_total_title));
		
		// The last interval option opens the existing-cycle picker with request code 6 instead of
		// a total-time list.
		if(position==intervalOptions.getIntervalTimeShowList().size()-1){
			Intent intent2=new Intent(getActivity(),
					SelectExitCycleForScheduleOrFormActivity.class);
			getActivity().startActivityForResult(intent2, 6);
			return;
		}
		// Interval positions above 4 share the total-time list of position 4; for example,
		// position 6 reads list 4.
		if(position>4){
			position=4;
		}
		inputItem1.setList(intervalOptions.getTotalTimeShowArrayByIntervalPos(position));
		intent1.putExtra("input_value_model", inputItem1);
		// Request code 0; onTotalResult reads the returned index.
		getActivity().startActivityForResult(intent1, 0);
	}

    public void onPatientsResult(Intent data){
        // Previous ids are cleared, so the new result fully replaces the selection.
        patientIds.clear();
        StringBuffer nameSb = new StringBuffer();
        patients = (List<Patient>) data.getSerializableExtra("patientList");
        // Names are joined with commas and the trailing comma is removed, so two patients show as
        // A,B; an empty list leaves a blank label and no ids.
        if (patients.size() > 0) {
            for (int i = 0; i < patients.size(); i++) {
                nameSb.append(patients.get(i).getDisplayName()).append(",");
                patientIds.add(patients.get(i).getPatientId());
                // The patient reminder row is hidden if any chosen patient is unregistered, and
                // nothing here shows it again.
                if(patients.get(i).getPatientStatus() == PatientStatusConstants.STATUS_UNREGISTERED){
                    // 任一患者为该状态时隐藏患者提醒
                    remindPatientLayout.setVisibility(View.GONE);
                }
            }
            nameSb.deleteCharAt(nameSb.length() - 1);
        }
        patientText.setText(nameSb.toString());
    }

    public void onRemindMeResult(Intent data){
        RemindPrecedingMinuteModel doctorModel = (RemindPrecedingMinuteModel) data
                .getSerializableExtra("model");
        // Stores the numeric lead time for the request and shows the model's display text.
        remindDoctorMinute = doctorModel.getValue();
        remindMeText.setText(doctorModel.getDisplay());
    }

    public void onRemindPatientResult(Intent data){
        RemindPrecedingMinuteModel patientModel = (RemindPrecedingMinuteModel) data
                .getSerializableExtra("model");
        remindPatientMinute = patientModel.getValue();
        remindPatientText.setText(patientModel.getDisplay());
    }

    public void onIntervalResult(Intent data){
        intervalPos = data.getIntExtra("value", -1);
        // -1, the default when the extra is missing, is ignored; index 0 opens the custom cycle
        // screen with request code 1, and any other index sets the rule's interval, keeps its
        // label and opens the total-time picker.
        if(intervalPos!=-1){
        	if(intervalPos==0){
        		Intent intent = new Intent(getActivity(),AddCustomCycleToScheduleOrFormActivity.class);
        		getActivity().startActivityForResult(intent, 1);
        	}else{
            ruleGenerator.setIntervalTime(intervalOptions.getIntervalList()
                    .get(intervalPos).getIntervalTime());
            ruleGenerator.setIntervalTimeUnit(intervalOptions.getIntervalList()
                    .get(intervalPos).getIntervalUnit());
            intervalText = intervalOptions.getIntervalTimeShowList().get(
					intervalPos);
            selectTotal(intervalPos);
        	}
        }
    }

    public void onCustomCycleResult(Intent data){
        items = (List<PlanPeriodTemplateItem>)data.getSerializableExtra("data");
        StringBuffer nameSB = new StringBuffer();
        // An empty list still replaces items but keeps the earlier label and name.
        if(items.size()>0){
        	for(int i = 0;i<items.size();i++){
        		// Each item shows its time to base truncated to an int plus its unit, so items of
        		// 1.0 and 3.5 天 give 1天,3天; this text also becomes the template name for submit's
        		// lookup.
        		nameSB.append((int)items.get(i).getTimeToBase().doubleValue()+items.get(i).getUnitToBase()).append(",");
        	}
        	nameSB.deleteCharAt(nameSB.length()-1);
			cycleText.setText(nameSB.toString());
			templateName=nameSB.toString();
        }
    }

    public void onTemplateResult(Intent data){
        // submit looks the template up again by this name, so its result replaces the id stored
        // here.
        templateName = ((PlanPeriodTemplate)data.getSerializableExtra("plan_template")).getTemplateName();
		cycleText.setText(templateName);
		templateId =((PlanPeriodTemplate) data.getSerializableExtra("plan_template")).getTemplateId();
    }


    public void onTotalResult(Intent data){
        int totalPos = data.getIntExtra("value", -1);
        // Caps the index the same way selectTotal did, so the totals list read here matches the
        // one shown; the capped value stays in the field.
        if(intervalPos>4){
        	intervalPos=4;
        }
        ruleGenerator.setTotalTime(intervalOptions.getTotalListByPosition(intervalPos).get(totalPos).getTotalTime());
        ruleGenerator.setTotalUnit(intervalOptions.getTotalListByPosition(intervalPos).get(totalPos).getTotalUnit());
        totalText = intervalOptions.
                getTotalTimeShowArrayByIntervalPos(intervalPos).get(totalPos);
        // The display name joins the interval and total labels through display_of_cycle, and the
        // rule then generates the period items that are sent if a new template is created.
        templateName=MessageFormat.format(getString(R.string.display_of_cycle),intervalText,totalText);
        cycleText.setText(templateName);
        items=ruleGenerator.createItemListDataByRule();
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_title:
			showTitleDialog();
			break;
		case R.id.ll_time:
			// The picker opens at lastTime parsed as yyyy-MM-dd HH:mm, or at the current time when
			// lastTime is empty; a parse failure only prints the error, and no picker opens.
			try {
				showDatePicker(TextUtils.isEmpty(lastTime)?new Date():minuteFormat.parse(lastTime));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_start_date:
			try {
				showDatePicker(TextUtils.isEmpty(lastTime)?new Date():minuteFormat.parse(lastTime));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_cycle:
			selectInterval();
			break;
		case R.id.ll_patient:
			selectPatients();
			break;
		case R.id.ll_remind_patient:
			startRemindPatientSelect();
			break;
		case R.id.ll_remind_me:
			startRemindMeSelect();
			break;
		default:
			break;
		}
	}

	/**
	 * Empty means the date picker starts from the current time.
	 */
	String lastTime = "";

}
