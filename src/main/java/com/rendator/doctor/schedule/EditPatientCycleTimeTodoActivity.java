/*
 * Edits an existing follow-up plan for one patient. The plan is loaded by the id in the "paln_id"
 * extra and shown in rows, then changed through picker activities whose results return to
 * onActivityResult by request code: 10 interval, 0 total span, 1 custom cycle, 2 patients, 3 and 4
 * reminder minutes, 5 existing cycle template. Fields such as startDate, remindTime, cycleDisplay,
 * templateItems and the reminder minutes hold the edited state between picks. Saving from the menu
 * resolves a template id from cycleDisplay. Without one, it adds a new template built from
 * templateItems; otherwise it validates and sends a modify request.
 */
package com.rendator.doctor.schedule;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import com.rendator.doctor.patientmanagement.relation.MultiSelectPatientForTodoActivity;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.schedule.model.ModifyFollowUpPlanRequestModel;
import com.rendator.doctor.schedule.model.RemindPrecedingMinuteModel;
import com.rendator.doctor.schedule.service.TodoService;
import com.rendator.widgets.AutoClearEditText;
import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.ScheduleDialog;

import java.io.Serializable;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EditPatientCycleTimeTodoActivity extends CustomActionBarActivity
		implements View.OnClickListener {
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
	AutoClearEditText commentsInput;
	private Patient patient;

	/**
	 * Filled once, in loadAndShowPlan, with the loaded patient's id. The save check only tests
	 * that it is not empty.
	 */
	private final List<String> patientIds = new ArrayList<String>();

	private Integer doctorRemindMinutes;
	private Integer patientRemindMinutes;
	String planTitle;
	String startDate;
	String remindTime;

	/**
	 * Collects the interval picked in request 10 and the total span picked in request 0, then
	 * generates templateItems from them.
	 */
	private PlanTemplateItemGenerateRule generateRule;

	/**
	 * Cycle items for a new template: either generated by generateRule, or the list returned by
	 * the custom cycle screen.
	 */
	private List<PlanPeriodTemplateItem> templateItems;
	private final long defaultId = 0L;
	/**
	 * Template id of the plan's cycle. On save it is replaced by the id found for cycleDisplay; 0
	 * or -1 means a new template must be added first.
	 */
	long planTemplateId;
	private IntevalOptionList intervalOptions;
	/**
	 * Interval index picked in request 10. Request 0 reads it, clamped to 4, to find the total
	 * list that was shown.
	 */
	private int intervalPosition;
	private String intervalText;
	private String totalTimeDisplay;
	/**
	 * Cycle label. It also serves as the template name used to look up or create the template on
	 * save.
	 */
	private String cycleDisplay;
	private List<Patient> patientList;
	final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	private Long planId;
	private ScrollView scrollView;
	AlertDialog titleDialog;
	String startDateTime;
	private View titleSectionHeader;
	private int todoType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_cycle_time_patient_schedule);
		defineActionBar(getString(R.string.edit_patient_cycle_time_schedule), 1);

		generateRule = new PlanTemplateItemGenerateRule();
		intervalOptions = new IntevalOptionList(this);
		readIntentExtras();
		findViews();
		loadAndShowPlan();
		bindClickListeners();
	}

	private void bindClickListeners() {
		titleLayout.setOnClickListener(this);
		
		startDateLayout.setOnClickListener(this);

		cycleLayout.setOnClickListener(this);

		patientLayout.setOnClickListener(this);

		remindMeLayout.setOnClickListener(this);

		remindPatientLayout.setOnClickListener(this);

		scrollView.setOnTouchListener(new HideKeyboardOnTouchListener(this));
	}

	private void loadAndShowPlan() {
		// Loads the display model for planId and copies its values into fields and rows. patient
		// must not be null here.
		TodoService service = new TodoService(this);
		FollowUpPlanDisplayModel planDisplayModel = service
				.getFollowUpPlanDisplay(planId.longValue());
		planTitle = planDisplayModel.getPlanTitle();
		
		if(todoType == 1){
			titleLayout.setVisibility(View.GONE);
			titleSectionHeader.setVisibility(View.GONE);
		}else{
			titleLayout.setVisibility(View.VISIBLE);
			titleSectionHeader.setVisibility(View.VISIBLE);
			titleText.setText(planTitle);
		}
		
		patientIds.add(patient.getPatientId());
		
		planTemplateId = planDisplayModel.getPlanTemplateId();
		doctorRemindMinutes = planDisplayModel.getRemindDoctorPrecedingMinute();
		patientRemindMinutes = planDisplayModel.getRemindPatientPrecedingMinute();

		String baseDate = planDisplayModel.getBaseDate();
		try {
			// An empty base date falls back to today in yyyy-MM-dd, so startDate always follows
			// that pattern when it is parsed for display.
			if (!TextUtils.isEmpty(baseDate)) {
				startDate = baseDate;
			} else {
				startDate = dateFormat.format(new Date());
			}
			if(!TextUtils.isEmpty(planDisplayModel.getPlanTodoTime())){
				// keep only the HH:mm part of the todo time
				remindTime = planDisplayModel.getPlanTodoTime().substring(11, 16);
			}

			startDateText.setText(DateUtil
					.formatDateAuto(dateFormat.parse(startDate)));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// The row shows the template name looked up by id, and that name is the lookup key again
		// on save.
		cycleDisplay = service.getPlanNameById(planDisplayModel
				.getPlanTemplateId());
		cycleText.setText(cycleDisplay);

		patientText.setText(patient.getDisplayName());

		remindMeText.setText(RemindPrecedingMinuteModel
				.convert2Display(planDisplayModel
						.getRemindDoctorPrecedingMinute()));
		remindPatientText.setText(RemindPrecedingMinuteModel
				.convert2Display(planDisplayModel
						.getRemindPatientPrecedingMinute()));

		commentsInput.setText(planDisplayModel.getComments());
	}

	private void readIntentExtras() {
		todoType = getIntent().getIntExtra("todoType", -1);
		patient = (Patient) getIntent().getSerializableExtra("patient");
		planId = getIntent().getLongExtra("paln_id", defaultId);
	}

	private void findViews() {
		titleSectionHeader = findViewById(R.id.v_title_section_header);
		
		titleLayout = (LinearLayout) findViewById(R.id.ll_title);
		titleText = (TextView) findViewById(R.id.tv_title);

		startDateLayout = (LinearLayout) findViewById(R.id.ll_start_date);
		startDateText = (TextView) findViewById(R.id.tv_start_date);

		cycleLayout = (LinearLayout) findViewById(R.id.ll_cycle);
		cycleText = (TextView) findViewById(R.id.tv_cycle);

		patientLayout = (LinearLayout) findViewById(R.id.ll_patient);
		patientText = (TextView) findViewById(R.id.tv_patient);
		
		remindMeLayout = (LinearLayout) findViewById(R.id.ll_remind_me);
		remindMeText = (TextView) findViewById(R.id.tv_remind_me);
		remindPatientLayout = (LinearLayout) findViewById(R.id.ll_remind_patient);
		remindPatientText = (TextView) findViewById(R.id.tv_remind_patient);

		commentsInput = (AutoClearEditText) findViewById(R.id.et_content);
		scrollView = (ScrollView) findViewById(R.id.sv_all);
	}

	private void pickInterval() {
		Intent intervalIntent = new Intent(this,
				SingleSelectDialogLocal.class);
		InputItem inputItem = new InputItem();
		inputItem.setTitle(getString(R.string.followup_period_interval));
		inputItem.setList(this.intervalOptions.getIntervalTimeShowList());
		intervalIntent.putExtra("input_value_model", inputItem);
		// The chosen index comes back as request 10.
		startActivityForResult(intervalIntent, 10);
	}

	private void showTitleDialog(){
		titleDialog = DialogUtils.showWheelInputDialog(this, getString(R.string.title),
				titleText.getText().toString().trim(), new PickerCallback(this));
	}
	
	private void pickPatients() {
		Intent filtIntent = new Intent(this, MultiSelectPatientForTodoActivity.class);
		// patientList is null until request 2 has returned at least once.
		filtIntent.putExtra("patientList", (Serializable) patientList);
		startActivityForResult(filtIntent, 2);
	}

	private void pickDoctorRemindTime() {
		Intent intent = new Intent(this, SelectNoticePriorTimeActivity.class);
		// The value extra tells the two reminder picks apart: 0 here with request 3, and 1 with
		// request 4 below.
		intent.putExtra("value", 0);
		startActivityForResult(intent,3);
	}
	
	private void pickPatientRemindTime() {
		Intent intent = new Intent(this, SelectNoticePriorTimeActivity.class);
		intent.putExtra("value", 1);
		startActivityForResult(intent,4);
	}

	private void showTotalPeriodPicker(int intervalPos) {
		Intent totalIntent = new Intent(this,
				SingleSelectDialogLocal.class);
		InputItem inputItem = new InputItem();
		// Which total spans are offered depends on the interval index. The pick comes back as
		// request 0.
		inputItem.setTitle(getString(R.string.followup_period_choose_total_title));
		// the last interval option picks an existing cycle template
		if (intervalPos == this.intervalOptions.getIntervalTimeShowList()
				.size() - 1) {
			Intent intervalNottIntent = new Intent(this,
					SelectExitCycleForScheduleOrFormActivity.class);
			this.startActivityForResult(intervalNottIntent, 5);
		} else {
			// Positions above 4, other than the last, share the total list of position 4. For
			// example, position 5 offers the same totals as position 4.
			if(intervalPos > 4){intervalPos = 4;}
			inputItem.setList(this.intervalOptions
					.getTotalTimeShowArrayByIntervalPos(intervalPos));
			totalIntent.putExtra("input_value_model", inputItem);

			this.startActivityForResult(totalIntent, 0);
		}

	}

	private void showDatePicker(Date defaultValue) {
		new ScheduleDialog(this).showDialog(defaultValue, new DateTimePickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the presence of data is checked, so any result code that carries data is applied. A
		// null data is ignored.
		if (data != null) {
			switch (requestCode) {
			case 10:
				intervalPosition = data.getIntExtra("value", -1);

				// -1 means no index came back. Index 0 opens the custom cycle screen (request 1).
				// Any other index sets the rule's interval time and unit from the same entry and
				// moves on to the total span pick.
				if (intervalPosition != -1) {
					if (intervalPosition == 0) {
						Intent intent = new Intent(this,
								AddCustomCycleToScheduleOrFormActivity.class);
						startActivityForResult(intent, 1);
					} else {
						generateRule.setIntervalTime(this.intervalOptions
								.getIntervalList().get(intervalPosition)
								.getIntervalTime());
						generateRule
								.setIntervalTimeUnit(intervalOptions
										.getIntervalList()
										.get(intervalPosition).getIntervalUnit());
						intervalText = intervalOptions.getIntervalTimeShowList()
								.get(intervalPosition);
						showTotalPeriodPicker(intervalPosition);
					}
				}
			
				break;

			case 0:
				// selectedPosition indexes the list that showTotalPeriodPicker showed.
				// intervalPosition therefore gets the same clamp to 4 here, and the total time,
				// unit and label all come from that entry.
				int selectedPosition = data.getIntExtra("value", -1);
				if(intervalPosition>4){intervalPosition = 4;}
				generateRule.setTotalTime(this.intervalOptions
						.getTotalListByPosition(intervalPosition)
						.get(selectedPosition).getTotalTime());
				generateRule.setTotalUnit(this.intervalOptions
						.getTotalListByPosition(intervalPosition)
						.get(selectedPosition).getTotalUnit());
				totalTimeDisplay = this.intervalOptions
						.getTotalTimeShowArrayByIntervalPos(intervalPosition)
						.get(selectedPosition);
				// The interval label and total label are merged into the cycle text through the
				// display_of_cycle pattern.
				cycleDisplay = MessageFormat.format(
						getString(R.string.display_of_cycle), intervalText,
						totalTimeDisplay);
				cycleText.setText(cycleDisplay);
				// With both interval and total set, the rule can generate the item list that a new
				// template would be built from.
				templateItems = generateRule.createItemListDataByRule();
				break;

			case 1:
				templateItems = (List<PlanPeriodTemplateItem>) data
						.getSerializableExtra("data");
				// Each custom item contributes the integer part of its timeToBase joined with its
				// unitToBase and a comma, and the last comma is dropped. An empty list leaves the
				// cycle row and cycleDisplay unchanged.
				StringBuffer sb = new StringBuffer();
				if (templateItems.size() > 0) {
					for (int i = 0; i < templateItems.size(); i++) {
						sb.append((int) (templateItems.get(i).getTimeToBase() + 0)
								+ templateItems.get(i).getUnitToBase()).append(
								",");
					}
					sb.deleteCharAt(sb.length() - 1);
					cycleText.setText(sb.toString());
					cycleDisplay = sb.toString();
				}
				break;
			case 2:
				StringBuffer stringBuffer = new StringBuffer();

				// Only the first returned patient is used: its name replaces the row text, and its
				// id goes into the modify request.
				patientList = (List<Patient>) data
						.getSerializableExtra("patientList");
				patient = patientList.get(0);
				patientText.setText(patient.getDisplayName());

				break;
			case 3:
				// Requests 3 and 4 each keep the picked minute value for the save request and show
				// its display text.
				RemindPrecedingMinuteModel rm = (RemindPrecedingMinuteModel) data.getSerializableExtra("model");
				doctorRemindMinutes = rm.getValue();
				remindMeText.setText(rm.getDisplay());
				break;
			case 4:
				RemindPrecedingMinuteModel pm = (RemindPrecedingMinuteModel) data.getSerializableExtra("model");
				patientRemindMinutes = pm.getValue();
				remindPatientText.setText(pm.getDisplay());
				break;
			case 5:
				// The label and cycleDisplay take the template name; the template id is resolved
				// from that name on save.
				PlanPeriodTemplate planPeriodTemplate = (PlanPeriodTemplate) data.getSerializableExtra("plan_template");
				cycleDisplay = planPeriodTemplate.getTemplateName();
				cycleText.setText(cycleDisplay);
				break;

			}

		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.ll_title:
			showTitleDialog();
			break;
		case R.id.ll_start_date:
			// The picker starts from startDateTime parsed as yyyy-MM-dd HH:mm, or from now when it
			// is empty. A parse failure opens no picker.
			try {
				Date defaultDate = TextUtils.isEmpty(startDateTime) ? new Date()
						: this.dateTimeFormat.parse(startDateTime);
				this.showDatePicker(defaultDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			break;
		// ll_time opens the same picker with the same default.
		case R.id.ll_time:
			try {
				
				Date defaultDate = TextUtils.isEmpty(startDateTime) ? new Date()
						: this.dateTimeFormat.parse(startDateTime);
				showDatePicker(defaultDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_cycle:
			pickInterval();
			break;

		case R.id.ll_patient:
			pickPatients();
			break;

		case R.id.ll_remind_me:

			pickDoctorRemindTime();
			break;

		case R.id.ll_remind_patient:

			pickPatientRemindTime();
			break;
		}
	}

	private ModifyFollowUpPlanRequestModel buildModifyPlanRequest(UuidToken uuidToken) {
		// Gathers the edited state into a modify request, taking the session token from the
		// application. Both reminder minutes start at 1, and onOptionsItemSelected replaces them
		// after validation.
		ModifyFollowUpPlanRequestModel requestModel = new ModifyFollowUpPlanRequestModel();
		requestModel.setUuidToken(MFileApplication.getInstance().getUuidToken());
		// Type 1 plans are saved under the fixed return-schedule title.
		if(this.todoType == 1){
			requestModel.setPlanTitle(getString(R.string.return_schedule_value));
		}else{
			requestModel.setPlanTitle(planTitle);
		}
		requestModel.setPlanId(planId);
		
		requestModel.setPatientId(patient.getPatientId());
		requestModel.setBaseDate(startDate);		
		requestModel.setPlanTodoTime(remindTime);
		requestModel.setPlanTemplateId(planTemplateId);
		// The archive template id is always sent as 0.
		requestModel.setArchiveTemplateId(0L);
		requestModel.setRemindDoctorPrecedingMinute(1);
		requestModel.setRemindPatientPrecedingMinute(1);
		
		requestModel.setComments(commentsInput.getText().toString().trim());
		
		requestModel.setTodoType(todoType);
		
		return requestModel;
	}

	private AddPlanTemplateRequestModel buildAddTemplateRequest(UuidToken uuidToken) {
		// Name and description are both cycleDisplay, the same key onOptionsItemSelected uses to
		// look up a template id by name.
		AddPlanTemplateRequestModel requestModel = new AddPlanTemplateRequestModel();
		requestModel.setDescription(cycleDisplay);
		requestModel.setTemplateName(cycleDisplay);
		requestModel.setUuid(uuidToken.getUuid());
		requestModel.setToken(uuidToken.getToken());
		requestModel.setList(this.templateItems);
		return requestModel;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getMenuInflater().inflate(R.menu.finish_only_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Runs for any selected item. The template id is first resolved from cycleDisplay; an
		// empty label keeps the loaded id.
		TodoService planManager = new TodoService(this);

		PlanTemplateApi templateService = new PlanTemplateApi(this);
		UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();

		if (!TextUtils.isEmpty(cycleDisplay)) {
			this.planTemplateId = planManager
					.getPlanIdForTemplate(cycleDisplay);
		}
		// without a template id the cycle is saved as a new template first
		if (planTemplateId == -1 || planTemplateId == 0) {
			// On this path no field checks run and no modify request is sent here; what follows
			// the add is left to StoreTemplateIdCallback.
			AddPlanTemplateRequestModel requestModel = this
					.buildAddTemplateRequest(uuidToken);
			templateService.addPlanTemplate(requestModel, new StoreTemplateIdCallback(this));
		} else {
			ModifyFollowUpPlanRequestModel requestModel = this
					.buildModifyPlanRequest(uuidToken);
			// Checks run in a fixed order: title, start date, remind time, cycle, patients. The
			// first failure shows its toast and returns false without sending. planTitle is
			// checked even for type 1, where the title row is hidden.
			if(TextUtils.isEmpty(planTitle)){
				Toast.makeText(this, getString(R.string.custom_todo_title_not_null), Toast.LENGTH_SHORT).show();
				return false;
			}
			if (TextUtils.isEmpty(startDate)) {
				Toast.makeText(this, getString(R.string.start_date_cannot_null), Toast.LENGTH_SHORT)
						.show();
				return false;
			}
			if (TextUtils.isEmpty(remindTime)) {
				Toast.makeText(this, getString(R.string.remind_time_cannot_null), Toast.LENGTH_SHORT)
						.show();
				return false;
			}

			if (TextUtils.isEmpty(cycleDisplay)) {
				Toast.makeText(this, getString(R.string.cycle_cannot_null), Toast.LENGTH_SHORT)
						.show();
				return false;

			}
			if (patientIds.size() == 0) {
				Toast.makeText(this, getString(R.string.custom_todo_patient_not_null), Toast.LENGTH_SHORT)
						.show();
				return false;
			}

			// A null reminder is sent as -1. Otherwise the picked or loaded value replaces the 1
			// set by buildModifyPlanRequest.
			if (this.doctorRemindMinutes == null)
				requestModel.setRemindDoctorPrecedingMinute(-1);
			else
				requestModel.setRemindDoctorPrecedingMinute(doctorRemindMinutes);
			if (this.patientRemindMinutes == null)
				requestModel.setRemindPatientPrecedingMinute(-1);
			else
				requestModel
						.setRemindPatientPrecedingMinute(patientRemindMinutes);

			// The modify result goes to FinishCallback, which receives this activity.
			planManager.modifyFollowUpPlan(requestModel, new FinishCallback(this));
		}
		return super.onOptionsItemSelected(item);
	}
}
