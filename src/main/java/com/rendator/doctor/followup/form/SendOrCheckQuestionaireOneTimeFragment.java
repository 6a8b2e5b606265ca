package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.followup.form.service.FollowUpFormService;
import com.rendator.doctor.followup.plan.FollowUpTemplateListForSelectActivity;
import com.rendator.doctor.patientmanagement.relation.MultiSelectPatientForTodoActivity;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.schedule.model.AddCustomTodoModel;
import com.rendator.doctor.schedule.model.DeleteCustomTodoRequestModel;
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

public class SendOrCheckQuestionaireOneTimeFragment extends Fragment implements View.OnClickListener {

	private int todoType;
	private final List<String> patientIds = new ArrayList<String>();

	private Date todoDate;
	/**
	 * Due time in dateFormat's pattern, sent to the server exactly as stored; setDefaultTime gives
	 * it its first value.
	 */
	String todoTime;
	/**
	 * 0 means no questionnaire has been chosen; validateAndSubmit will not submit while it is
	 * still 0.
	 */
	private Long templateId = 0L;

	private TodoService todoRequester;

	private long todoId;
	private Patient patient;
	private boolean editMode = false;

	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private final Calendar calendar = Calendar.getInstance();

	private TextView todoTypeText;
	private LinearLayout patientLayout;
	private TextView patientText;
	private LinearLayout followUpFormLayout;
	private TextView followUpFormText;
	private LinearLayout todoTimeLayout;
	TextView todoTimeText;
	private LinearLayout deleteLayout;
	private AutoClearEditText contentEdit;

	private TextView feedbackText;
	private LinearLayout feedbackLayout;

	/**
	 * Used when the framework re-creates the fragment; onCreate reads the id and patient back from
	 * the arguments.
	 */
	public SendOrCheckQuestionaireOneTimeFragment() {
	}

	/**
	 * The id and patient go into the arguments rather than fields, so onCreate finds them again
	 * after re-creation through the no-argument constructor.
	 */
	public SendOrCheckQuestionaireOneTimeFragment(long todoId, Patient patient) {
		Bundle args = new Bundle();
		args.putLong("todoId", todoId);
		args.putSerializable("patient", patient);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.todoId = getArguments().getLong("todoId");
		this.patient = (Patient) getArguments().getSerializable("patient");
		if (todoId != -1 && todoId != 0) {
			editMode = true;
		}
	}

	private void setDefaultTime() {

		// A date from the intent that is not today defaults to 09:00:00 on that day; a missing
		// date, or today, uses the current moment instead.
		if (todoDate != null && !DateUtil.isToday(todoDate)) {
			calendar.setTime(todoDate);
			calendar.set(Calendar.HOUR_OF_DAY, 9);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			todoDate = calendar.getTime();
		} else {
			todoDate = new Date();
			calendar.setTime(todoDate);
		}

		todoTime = dateFormat.format(calendar.getTime());
		try {
			todoTimeText.setText(DateUtil.formatDateAuto(dateFormat.parse(todoTime)));
		} catch (ParseException e) {
			e.printStackTrace();
		}

	}

	private void readIntent() {
		this.todoType = getActivity().getIntent().getIntExtra("todoType", -1);
		this.todoDate = (Date) getActivity().getIntent().getSerializableExtra("date");
	}

	private void bindData() {
		todoTypeText.setText(Todo.getDisplayValueByTodoType(this.todoType));
		if (editMode) {
			Todo todo = todoRequester.getTodoById(todoId);
			fillFromTodo(todo);
		} else {
			feedbackLayout.setVisibility(View.GONE);
		}
		if (patient != null) {
			// The contains check stops the same id from being added twice if the view is created
			// again.
			if (!patientIds.contains(patient.getPatientId())) {
				patientIds.add(patient.getPatientId());
			}
			patientText.setText(patient.getDisplayName());
		}
	}

	final void deleteTodo() {
		DeleteCustomTodoRequestModel deleteTodoModel = new DeleteCustomTodoRequestModel(MFileApplication.getInstance()
				.getUuidToken());
		deleteTodoModel.setTodoId(todoId);

		((CustomActionBarActivity) getActivity()).mfileUploadProgress.show();
		todoRequester.deleteCustomTodo(deleteTodoModel, new OneTimeDeleteCallback(this));
	}

	private void initListeners() {
		if (editMode) {
			contentEdit.setFocusable(false);
			deleteLayout.setVisibility(View.VISIBLE);
			deleteLayout.setOnClickListener(new OneTimeActionClickListener(this));
		} else {
			deleteLayout.setVisibility(View.GONE);
			patientLayout.setOnClickListener(this);
			followUpFormLayout.setOnClickListener(this);
			todoTimeLayout.setOnClickListener(this);

		}
	}

	private void openTemplateList() {
		Intent intent = new Intent(getActivity(), FollowUpTemplateListForSelectActivity.class);
		// Started on the activity, so request code 3 returns to the activity's onActivityResult,
		// not to this fragment. onTemplateSelected reads a "model" extra from such a result.
		getActivity().startActivityForResult(intent, 3);
	}

	private void openPatientSelect() {
		Intent intent = new Intent(getActivity(), MultiSelectPatientForTodoActivity.class);
		// Passes the last returned selection, which is null before the first result arrives.
		intent.putExtra("patientList", (Serializable) patients);
		intent.putExtra("fromPage", "from_send_questionaire_page");
		// Request code 7 also returns to the host activity; onPatientsSelected reads the
		// "patientList" extra from it.
		getActivity().startActivityForResult(intent, 7);
	}

	private void findViews(View view) {
		todoTypeText = (TextView) view.findViewById(R.id.tv_todo_type);
		patientLayout = (LinearLayout) view.findViewById(R.id.ll_patient);
		patientText = (TextView) view.findViewById(R.id.tv_patient);

		followUpFormLayout = (LinearLayout) view.findViewById(R.id.ll_followup_form);
		followUpFormText = (TextView) view.findViewById(R.id.tv_followup_form);
		todoTimeLayout = (LinearLayout) view.findViewById(R.id.ll_todo_time);

		todoTimeText = (TextView) view.findViewById(R.id.tv_todo_time);

		contentEdit = (AutoClearEditText) view.findViewById(R.id.et_content);

		deleteLayout = (LinearLayout) view.findViewById(R.id.delete_bt);

		feedbackLayout = (LinearLayout) view.findViewById(R.id.ll_feedback_message);
		feedbackText = (TextView) view.findViewById(R.id.tv_feedback_message);
	}

	private void submitTodo(UuidToken uuidToken) {

		AddCustomTodoModel addTodoModel = buildTodoModel(uuidToken);
		// The ids are attached after the model is built, so one request carries every selected
		// patient.
		addTodoModel.setPatientIdList(patientIds);

		todoRequester.batchAddCustomTodos(addTodoModel, new OneTimeSaveCallback(this));

	}

	private void fillFromTodo(Todo todo) {
		ArchiveTemplate template = new FollowUpFormService(getActivity()).getTemplate(todo.getArchiveTemplateId());
		if (template != null) {
			followUpFormText.setText(template.getArchiveTemplateName());
		}

		patientText.setText(patient.getDisplayName());
		contentEdit.setText(todo.getComments());

		if (TextUtils.isEmpty(todo.getPatientFeedbackMessage())) {
			feedbackLayout.setVisibility(View.GONE);
		} else {
			feedbackText.setText(todo.getPatientFeedbackMessage());
		}

		if (!TextUtils.isEmpty(todo.getComments())) {
			// Places the cursor after the loaded comment text.
			contentEdit.setSelection(todo.getComments().length());
		}

	}

	private void showTimePicker(Date date) {
		Date defaultDate = date;
		// a time in the last five minutes is moved five minutes ahead
		if (new Date().getTime() - defaultDate.getTime() > 0 && new Date().getTime() - defaultDate.getTime() < 5 * 60 * 1000) {
			defaultDate = new Date(defaultDate.getTime() + 5 * 60 * 1000);
		}
		new ScheduleFiveMinDialog(getActivity()).showScheduleFiveMinDialog(defaultDate, new OneTimeTimePickerListener(this));

	}

	private AddCustomTodoModel buildTodoModel(UuidToken uuidToken) {
		AddCustomTodoModel addTodoModel = new AddCustomTodoModel();
		// The comment is trimmed and set only when something remains, so blank input sends no
		// comment.
		if (!TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
			addTodoModel.setComments(contentEdit.getText().toString().trim());
		}

		addTodoModel.setUuidToken(MFileApplication.getInstance().getUuidToken());
		addTodoModel.setArchiveTemplateId(this.templateId);
		addTodoModel.setTodoTime(todoTime);

		addTodoModel.setTodoTitle(this.getString(R.string.send_follow_up_add_one_time_title_default));
		// The patient reminder lead is fixed at one minute.
		addTodoModel.setRemindPatientPrecedingMinute(1);
		addTodoModel.setTodoType(this.todoType);

		return addTodoModel;
	}

	private List<Patient> patients;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.send_form_to_patient_one_time, null);

	}

	public void validateAndSubmit() {
		// Patients are checked before the template, so with neither chosen only the patient
		// message appears.
		if (patientIds == null || patientIds.isEmpty()) {
			Toast.makeText(getActivity(), getString(R.string.custom_todo_patient_not_null), Toast.LENGTH_SHORT).show();
		} else if (templateId == 0) {
			Toast.makeText(getActivity(), getActivity().getString(R.string.followup_questionaire_cannot_null), Toast.LENGTH_SHORT).show();
		} else {
			submitTodo(MFileApplication.getInstance().getUuidToken());
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Order matters: bindData needs the service, setDefaultTime needs the intent date, and
		// every later step needs the views.
		todoRequester = new TodoService(getActivity());
		readIntent();
		findViews(view);
		setDefaultTime();
		bindData();
		initListeners();
	}

	public void onTemplateSelected(Intent data) {
		ArchiveTemplate template = (ArchiveTemplate) data.getSerializableExtra("model");
		if (template != null) {
			templateId = template.getArchiveTemplateId();
			followUpFormText.setText(template.getArchiveTemplateName());
		}
	}

	public void onPatientsSelected(Intent data) {
		// Each result replaces the whole selection rather than adding to it.
		patientIds.clear();
		StringBuffer buffer = new StringBuffer();
		patients = (List<Patient>) data.getSerializableExtra("patientList");
		// Names are joined with a trailing comma that is then removed: patients A and B give
		// "A,B," and then "A,B". An empty list leaves the text blank.
		if (patients.size() > 0) {
			for (int i = 0; i < patients.size(); i++) {
				buffer.append(patients.get(i).getDisplayName()).append(",");
				patientIds.add(patients.get(i).getPatientId());
			}
			buffer.deleteCharAt(buffer.length() - 1);
		}
		patientText.setText(buffer.toString());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_patient:
			openPatientSelect();
			break;
		case R.id.ll_followup_form:
			openTemplateList();
			break;
		case R.id.ll_todo_time:
			showTimePicker(todoDate);
			break;
		default:
			break;

		}

	}
}
