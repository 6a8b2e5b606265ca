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
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.patientmanagement.constant.PatientStatusConstants;
import com.rendator.doctor.patientmanagement.relation.MultiSelectPatientForTodoActivity;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.schedule.model.AddCustomTodoModel;
import com.rendator.doctor.schedule.model.RemindPrecedingMinuteModel;
import com.rendator.doctor.schedule.model.Todo;
import com.rendator.doctor.schedule.service.TodoService;
import com.rendator.widgets.AutoClearEditText;
import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.ScheduleFiveMinDialog;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Fragment for adding a one-time patient schedule
 * 
 */
public class AddOneTimePatientScheduleFragment extends Fragment implements
		View.OnClickListener
{
	private long id;

	String todoTitle;
	String todoTime;

	private int todoType;

	private final long archiveTemplateId = 0;

	private final List<String> patientIds = new ArrayList<>();

	/**
	 * -1 means no reminder; buildModel also sends -1 when this is null.
	 */
	private Integer remindDoctorMinute = -1;

	private TextView todoTypeText;

	private LinearLayout titleLayout;
	TextView titleText;

	private LinearLayout timeLayout;
	TextView timeText;

	private LinearLayout patientLayout;
	private TextView patientText;

	private LinearLayout remindMeLayout;
	private TextView remindMeText;

	private LinearLayout remindPatientLayout;
	private TextView remindPatientText;

	private Integer remindPatientMinute = -1;

	private final int interactionType = Todo.INTERACTION_TYPE_DOCTOR_2_PATIENT;
	AutoClearEditText contentEdit;
	private boolean isEditing = false;
	private TodoService apiClient;
	private ScrollView scrollView;
	private Date date;
	/**
	 * Reused by initTime to compute the default time, so its value is whatever initTime last set.
	 */
	private final Calendar calendar = Calendar.getInstance();
	AlertDialog dialog;

	final SimpleDateFormat fullDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	final SimpleDateFormat minuteDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");

	private Patient patient;

	/**
	 * Used when the framework re-creates the fragment; onCreate reads the id and patient back from
	 * the arguments.
	 */
	public AddOneTimePatientScheduleFragment() {
	}

	/**
	 * Puts the values into the arguments rather than only into fields, so a fragment re-created
	 * through the empty constructor still gets them back in onCreate.
	 */
	public AddOneTimePatientScheduleFragment(long id, Patient patient) {
		Bundle args = new Bundle();
		args.putLong("id", id);
		args.putSerializable("patient", patient);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.id = getArguments().getLong("id");
		this.patient = (Patient) getArguments().getSerializable("patient");
		if (id != -1 && id != 0) {
			isEditing = true;
		}
	}

	private void loadIntentExtras() {
		todoType = getActivity().getIntent().getIntExtra("todoType", -1);
		date = (Date) getActivity().getIntent()
				.getSerializableExtra("date");
	}

	private void initTime() {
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
		todoTime=fullDateFormat.format(calendar.getTime());
		try {
			// Parsing the seconds string with the minute format keeps only the leading "yyyy-MM-dd
			// HH:mm" part, so the seconds are dropped before display.
			timeText.setText(DateUtil.formatDateAuto(minuteDateFormat
					.parse(todoTime)));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (patient != null) {
			// The contains check stops the preset patient from being added twice, since patientIds
			// is a field that outlives a re-run of onViewCreated.
			if (!patientIds.contains(patient.getPatientId())) {
				patientIds.add(patient.getPatientId());
			}
			patientText.setText(patient.getDisplayName());
		}
	}

	private void initDisplay() {
		todoTypeText.setText(Todo.getDisplayValueByTodoType(todoType));
		remindMeText.setText("无");
		remindPatientText.setText("无");
		// Type 1 has no editable title; buildModel puts in a fixed resource string for it instead.
		if (todoType == 1) {
			titleLayout.setVisibility(View.GONE);
		} else {
			titleLayout.setVisibility(View.VISIBLE);
		}
		// Pet patients and D2P real patients get no patient reminder row, so remindPatientMinute
		// stays at its current value for them.
		if (patient != null
				&& (patient.isPetPatient() || patient.isD2PRealPatient())) {
			remindPatientLayout.setVisibility(View.GONE);
		}

		if (isEditing) {
			// Needs apiClient to be created first, which is why onViewCreated builds it before
			// calling initDisplay.
			fillFromTodo(this.apiClient.getTodoById(id));
		}
	}

	private void bindListeners() {
		titleLayout.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
		if (!isEditing) {
			patientLayout.setOnClickListener(this);
		}
		remindMeLayout.setOnClickListener(this);
		remindPatientLayout.setOnClickListener(this);

		this.scrollView.setOnTouchListener(new OneTimeFragmentTouchListener(this));
	}

	private void showTitleDialog() {
		dialog = DialogUtils.showWheelInputDialog(getActivity(), getActivity()
				.getString(R.string.title), titleText.getText().toString()
				.trim(), new OneTimeTitleWheelListener(this));
	}

	private List<Patient> patientList;

	private void startRemindPatientPicker() {
		Intent intent = new Intent(getActivity(), SelectNoticePriorTimeActivity.class);
		intent.putExtra("value", 1);
		// Started from the activity rather than the fragment, so the result returns to the
		// activity's onActivityResult under code 4. Code 3 is used for the doctor reminder and
		// code 2 for patients.
		getActivity().startActivityForResult(intent, 4);
	}

	private void startRemindMePicker() {
		Intent intent = new Intent(getActivity(), SelectNoticePriorTimeActivity.class);
		intent.putExtra("value", 0);
		getActivity().startActivityForResult(intent, 3);
	}

	private void startPatientPicker() {
		Intent intent = new Intent(getActivity(), MultiSelectPatientForTodoActivity.class);
		// Passes the previous selection, null before the first pick, so the picker can show it
		// again.
		intent.putExtra("patientList", (Serializable) patientList);
		getActivity().startActivityForResult(intent, 2);
	}

	private void findViews(View view) {
		this.todoTypeText = (TextView) view.findViewById(R.id.tv_todo_type);

		this.titleLayout = (LinearLayout) view.findViewById(R.id.ll_title);
		this.titleText = (TextView) view.findViewById(R.id.tv_title);

		this.timeLayout = (LinearLayout) view.findViewById(R.id.ll_time);
		this.timeText = (TextView) view.findViewById(R.id.tv_time);

		this.patientLayout = (LinearLayout) view.findViewById(R.id.ll_patient);
		this.patientText = (TextView) view.findViewById(R.id.tv_patient);

		this.remindMeLayout = (LinearLayout) view
				.findViewById(R.id.ll_remind_me);
		this.remindMeText = (TextView) view.findViewById(R.id.tv_remind_me);

		this.remindPatientLayout = (LinearLayout) view
				.findViewById(R.id.ll_remind_patient);
		this.remindPatientText = (TextView) view
				.findViewById(R.id.tv_remind_patient);

		this.contentEdit = (AutoClearEditText) view
				.findViewById(R.id.et_content);
		this.scrollView = (ScrollView) view.findViewById(R.id.sv_all);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.add_one_time_patient_schedule,
				null);

		return view;
	}

	public void submit() {
		this.submitTodo(MFileApplication.getInstance().getUuidToken());
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The order matters: initTime needs the intent date and the found views, and initDisplay
		// needs apiClient and the views.
		loadIntentExtras();
		this.apiClient = new TodoService(getActivity());
		findViews(view);
		initTime();
		initDisplay();
		bindListeners();
	}

	/**
	 * Rebuilds the selection from scratch. Two patients named A and B give the text "A,B" and two
	 * ids. An empty list leaves blank text and no ids, and submitTodo then refuses to send.
	 */
	public void onPatientsSelected(Intent data) {
		patientIds.clear();
		StringBuffer patientStr = new StringBuffer();

		patientList = (List<Patient>) data.getSerializableExtra("patientList");

		if (patientList.size() > 0) {
			for (int i = 0; i < patientList.size(); i++) {
				patientStr.append(patientList.get(i).getDisplayName() + ",");
				this.patientIds.add(patientList.get(i).getPatientId());

				// If any one selected patient is a pet or D2P real patient, the patient reminder
				// row is hidden; nothing here shows it again.
				if (patientList.get(i).isPetPatient() || patientList.get(i).isD2PRealPatient()) {
					this.remindPatientLayout.setVisibility(View.GONE);
				}
			}
			// 去掉末尾多余的“,”
			patientStr.deleteCharAt(patientStr.length() - 1);
		}
		patientText.setText(patientStr.toString());
	}

	public void onRemindMeResult(Intent data) {
		RemindPrecedingMinuteModel noticePriorTimeModel = (RemindPrecedingMinuteModel) data
				.getSerializableExtra("model");

		this.remindDoctorMinute = noticePriorTimeModel.getValue();
		remindMeText.setText(noticePriorTimeModel.getDisplay());
	}

	public void onRemindPatientResult(Intent data) {
		RemindPrecedingMinuteModel noticePriorTimeModel = (RemindPrecedingMinuteModel) data
				.getSerializableExtra("model");

		this.remindPatientMinute = noticePriorTimeModel.getValue();
		this.remindPatientText.setText(noticePriorTimeModel.getDisplay());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_title:
			showTitleDialog();
			break;
		case R.id.ll_patient:
			this.startPatientPicker();
			break;
		case R.id.ll_remind_patient:
			this.startRemindPatientPicker();
			break;
		case R.id.ll_remind_me:
			this.startRemindMePicker();
			break;
		case R.id.ll_time:
			showTimePicker(this.date);
			break;
		}
	}

	private void fillFromTodo(Todo todo) {
		try {
			timeText.setText(DateUtil.formatDateAuto(minuteDateFormat
					.parse(todo.getTodoTime())));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		this.patientText.setText(this.patient.getDisplayName());
		this.patientIds.clear();
		patientIds.add(this.patient.getPatientId());

		this.remindDoctorMinute = todo.getRemindDoctorPrecedingMinute();
		this.remindMeText.setText(RemindPrecedingMinuteModel
				.convert2Display(remindDoctorMinute));

		this.remindPatientMinute = todo.getRemindPatientPrecedingMinute();
		this.remindPatientText.setText(RemindPrecedingMinuteModel
				.convert2Display(remindPatientMinute));
	}

	private void showTimePicker(Date date) {
		Date currentDate = new Date();
		// a time less than five minutes in the past is moved five minutes ahead
		if (currentDate.getTime() - date.getTime()>0&&currentDate.getTime() - date.getTime()<5*60*1000) {
			date = new Date(date.getTime() + 5*60*1000);
		}
		new ScheduleFiveMinDialog(getActivity()).showScheduleFiveMinDialog(date,new OneTimeTimeChangeListener(this));
	}

	private AddCustomTodoModel buildModel(UuidToken token) {
		AddCustomTodoModel todoModel = new AddCustomTodoModel();

		if (!TextUtils.isEmpty(this.contentEdit.getText().toString().trim())) {
			todoModel.setComments(this.contentEdit.getText().toString().trim());
		}

		if (!TextUtils.isEmpty(this.contentEdit.getText().toString().trim())) {
			todoModel.setComments(this.contentEdit.getText().toString().trim());
		}

		// A reminder that is null is sent as -1, the same value used for "no reminder".
		if (remindDoctorMinute == null) {
			todoModel.setRemindDoctorPrecedingMinute(-1);
		} else {
			todoModel.setRemindDoctorPrecedingMinute(remindDoctorMinute);
		}

		if (remindPatientMinute == null) {
			todoModel.setRemindPatientPrecedingMinute(-1);
		} else {
			todoModel.setRemindPatientPrecedingMinute(remindPatientMinute);
		}

		todoModel.setUuidToken(MFileApplication.getInstance().getUuidToken());

		if (todoType == 1) {
			todoModel.setTodoTitle(getString(R.string.return_schedule_value));
		} else {
			todoModel.setTodoTitle(this.todoTitle);
		}

		todoModel.setTodoTime(this.todoTime);
		todoModel.setNeedVisitFlag(0);
		todoModel.setArchiveTemplateId(this.archiveTemplateId);
		todoModel.setInteractionType(this.interactionType);
		todoModel.setTodoType(this.todoType);

		return todoModel;
	}

	private void submitTodo(UuidToken token) {
		// With no patient ids, only a toast appears and no request is made.
		if (this.patientIds == null || this.patientIds.isEmpty()) {
			Toast.makeText(getActivity(), getString(R.string.custom_todo_patient_not_null),
					Toast.LENGTH_SHORT).show();
		} else {
			AddCustomTodoModel todoModel = buildModel(token);
			todoModel.setPatientIdList(this.patientIds);

			// If validation fails, the method returns before the progress indicator is shown, so
			// nothing has to be hidden again.
			if (!todoModel.volidate(getActivity()))
				return;

			((CustomActionBarActivity) getActivity()).mfileUploadProgress.show();
			apiClient.batchAddCustomTodos(todoModel,
					new AddOneTimePatientScheduleCallback(this));
		}
	}
}
