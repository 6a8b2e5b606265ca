package com.rendator.doctor.schedule;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.util.ActivityFinishUtil;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.followup.plan.api.FollowUpPlanApi;
import com.rendator.doctor.followup.plan.model.FollowUpPlanDeleteModel;
import com.rendator.doctor.patientmanagement.personalinfo.repository.PatientRepository;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.schedule.model.DeleteCustomTodoRequestModel;
import com.rendator.doctor.schedule.model.Todo;
import com.rendator.doctor.schedule.service.TodoService;
import com.rendator.widgets.ImageCache;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class BrowsePatientTodoActivity extends CustomActionBarActivity {
	private ImageView todoTypeIcon;
	private TextView todoTitleText;
	private TextView todoStatusText;
	private TextView todoTimeText;
	private LinearLayout planLayout;
	private ImageView planIcon;
	private TextView planNameText;
	private LinearLayout patientLayout;
	private ImageView patientAvatarView;
	private LinearLayout archiveTemplateLayout;
	private TextView archiveTemplateNameText;
	private LinearLayout commentsLayout;
	private TextView commentsText;
	private TextView leftActionText;
	private TextView rightActionText;
	private LinearLayout feedbackLayout;
	private TextView feedbackText;
	Todo todo;
	TodoService planManager;
	final int[] selectorIconResIds = { R.drawable.selecter_unselected_icon,
			R.drawable.selecter_selected_icon };
	static int UNSELECTED_INDEX = 0;
	static int SELECTED_INDEX = 1;
	int selectedState = UNSELECTED_INDEX;
	private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy年MM月dd日 HH:mm");
	private final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy年MM月dd日");
	private final SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	AlertDialog deleteConfirmDialog;
	AlertDialog warningDialog;
	private AlertDialog deleteOptionsDialog;
	private Patient patient;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			todo = (Todo) data.getSerializableExtra("todo");
			bindTodoData();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityFinishUtil.getInstance().clearActivities();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browse_patient_todo_detail);
		planManager = new TodoService(this);
		setupActionBar();

		readTodoFromIntent();
		loadPatientInfo();
		findViews();
		updateActionVisibility();
		bindTodoData();
		// Listeners come last because initClickListeners picks the left action's listener by
		// comparing the text that bindTodoData set.
		initClickListeners();
	}

	private void loadPatientInfo() {
		PatientRepository patientDao = new PatientRepository(this);
		patient = patientDao.getPatientById(todo.getPatientId());
	}

	private void initClickListeners() {
		tvAction.setOnClickListener(new BrowsePatientTodoEditListener(this));

		patientAvatarView.setOnClickListener(new BrowsePatientTodoPatientListener(this));

		archiveTemplateNameText.setOnClickListener(new BrowsePatientTodoFormListener(this));

		rightActionText.setOnClickListener(new BrowsePatientTodoActionListener(this));

		// The left action's listener is fixed here from its current label: the remind label gets
		// RemindClickListener and any other label gets the record listener. A later relabel does
		// not swap it.
		if (TextUtils.equals(this.leftActionText.getText().toString(),
				getString(R.string.remind_patient))) {
			this.leftActionText.setOnClickListener(new RemindClickListener(this));
		} else {
			this.leftActionText.setOnClickListener(new BrowsePatientTodoRecordListener(this));
		}
	}

	private void bindTodoData() {
		updateTypeIcon();

		todoTitleText.setText(todo.getTodoTitle());
		try {
			if (todo.isArchiveSchedule()) {
				String date = dateFormat.format(isoDateTimeFormat.parse(todo
						.getTodoTime()));
				todoTimeText.setText(date + " " + getString(R.string.whole_day));
			} else {
				todoTimeText.setText(dateTimeFormat.format(isoDateTimeFormat
						.parse(todo.getTodoTime())));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		updateStatus();
		updatePlanName();

		ImageCache.getInstance().displayThumb(todo.getPatientAvatar(), patientAvatarView);

		archiveTemplateNameText.setText(todo.getArchiveTemplateName());

		if (TextUtils.isEmpty(todo.getComments())) {
			commentsLayout.setVisibility(View.GONE);
		} else {
			commentsLayout.setVisibility(View.VISIBLE);
			commentsText.setText(todo.getComments());
		}

		if (TextUtils.isEmpty(todo.getPatientFeedbackMessage())) {
			feedbackLayout.setVisibility(View.GONE);
		} else {
			feedbackLayout.setVisibility(View.VISIBLE);
			feedbackText.setText(todo.getPatientFeedbackMessage());
		}

		// Status 0 shows the remind label only for a known patient whose isBiDirectRealPatient is
		// true. Status 1 shows the committed-form label only for type 2. Every other case hides
		// the left action.
		if (todo.getTodoStatus() == 0) {
			if (patient != null) {
				if (patient.isBiDirectRealPatient()) {
					this.leftActionText.setText(getString(R.string.remind_patient));
				} else {
					this.leftActionText.setVisibility(View.GONE);
				}
			} else {
				this.leftActionText.setVisibility(View.GONE);
			}

		} else if (todo.getTodoStatus() == 1) {
			if (todo.getTodoType() == 2) {
				this.leftActionText.setText(getString(R.string.browse_commited_form));
			} else {
				this.leftActionText.setVisibility(View.GONE);
			}
		} else {
			this.leftActionText.setVisibility(View.GONE);
		}

		this.rightActionText.setText(getString(R.string.delete_schedule));
	}

	private void updateTypeIcon() {
		// Types 2 and 1 each get their own icon; any other type falls back to the normal icon.
		if (todo.getTodoType() == 2) {
			this.todoTypeIcon.setImageResource(R.drawable.todo_archive_template);
		} else if (todo.getTodoType() == 1) {
			this.todoTypeIcon.setImageResource(R.drawable.todo_return);
		} else {
			this.todoTypeIcon.setImageResource(R.drawable.todo_normal);
		}
	}

	private void updatePlanName() {
		// Auto comments, when present, fill the plan row in place of the plan template name.
		if (!TextUtils.isEmpty(todo.getAutoComments())) {
			planNameText.setText(todo.getAutoComments());
		} else {
			planNameText.setText(todo.getPlanTemplateName());
		}
	}

	private void updateStatus() {
		// Status 1 is drawn in the agree color and any other status in the refuse color. The label
		// itself comes from the type and status pair.
		if (todo.getTodoStatus() == 1) {
			todoStatusText.setTextColor(getResources().getColor(
					R.color.schedule_agree_color));
		} else {
			todoStatusText.setTextColor(getResources().getColor(
					R.color.schedule_refuse_color));
		}
		todoStatusText.setText(Todo.getDisplayStatusByTodoTypeAndStatus(
				todo.getTodoType(), todo.getTodoStatus()));
	}

	private void updateActionVisibility() {
		if (todo.getTodoType() == 2) {
			archiveTemplateLayout.setVisibility(View.VISIBLE);
			tvAction.setVisibility(View.INVISIBLE);
		} else {
			archiveTemplateLayout.setVisibility(View.GONE);
		}

		if (todo.isOneTimeSchedule()) {

			planLayout.setVisibility(View.GONE);
		} else {
			planLayout.setVisibility(View.VISIBLE);
		}
	}

	private void findViews() {
		todoTypeIcon = (ImageView) findViewById(R.id.iv_todo_type_color);

		todoTitleText = (TextView) findViewById(R.id.tv_todo_title);

		todoStatusText = (TextView) findViewById(R.id.tv_todo_status);

		todoTimeText = (TextView) findViewById(R.id.tv_todo_time);

		planLayout = (LinearLayout) findViewById(R.id.ll_plan);

		planIcon = (ImageView) findViewById(R.id.iv_plan);

		planNameText = (TextView) findViewById(R.id.tv_plan);

		patientLayout = (LinearLayout) findViewById(R.id.ll_patient);

		patientAvatarView = (ImageView) findViewById(R.id.iv_patient_avatar);

		archiveTemplateLayout = (LinearLayout) findViewById(R.id.ll_archive_template);

		archiveTemplateNameText = (TextView) findViewById(R.id.tv_archive_template_name);

		commentsLayout = (LinearLayout) findViewById(R.id.ll_comments);

		commentsText = (TextView) findViewById(R.id.tv_comments);

		feedbackLayout = (LinearLayout) findViewById(R.id.ll_feed_back_message);

		feedbackText = (TextView) findViewById(R.id.tv_feed_back_message);

		leftActionText = (TextView) findViewById(R.id.item_left);

		rightActionText = (TextView) findViewById(R.id.item_right);
	}

	private void readTodoFromIntent() {
		todo = (Todo) getIntent().getSerializableExtra("todo");
	}

	private void setupActionBar() {
		defineOneRightTextActionBar(getString(R.string.title_of_patient_todo_detail), 1);
		// tvAction comes from the base class. It is labelled edit here and receives the edit
		// listener in initClickListeners.
		tvAction.setText(getString(R.string.edit));
	}

	final void confirmDeleteTodo() {
		// The dialog is kept in deleteConfirmDialog; what confirming does is up to
		// BrowsePatientTodoDismissListener, which gets this activity.
		deleteConfirmDialog = DialogUtils.showConfirmDialog(this,
				getString(R.string.schedule_delete_custom_todo_confirm),
				new BrowsePatientTodoDismissListener(this));
	}

	final void showDeleteOptions() {
		deleteOptionsDialog = DialogUtils.showMenuDialogWithListeners(
				BrowsePatientTodoActivity.this, getString(R.string.prompt),
				new String[] { getString(R.string.delete_this_todo),
						getString(R.string.delete_all_todo) }, new View.OnClickListener[] {
						new BrowsePatientTodoDeleteTodoListener(this),
						new BrowsePatientTodoDeletePlanListener(this) });
	}

	final void deleteCustomTodo() {
		DeleteCustomTodoRequestModel model = new DeleteCustomTodoRequestModel(
				MFileApplication.getInstance().getUuidToken().getUuid(), MFileApplication
						.getInstance().getUuidToken().getToken(), todo.getTodoId());
		planManager.deleteCustomTodo(model, new BrowsePatientTodoResultCallback(this));
	}

	final void deleteFollowUpPlan() {
		UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();
		FollowUpPlanDeleteModel deleteModel = new FollowUpPlanDeleteModel(
				uuidToken.getUuid(), uuidToken.getToken(), todo.getPlanId().intValue());
		FollowUpPlanApi planService = new FollowUpPlanApi(this);
		planService.deletePlan(deleteModel, new BrowsePatientTodoFinishCallback(this));
	}
}
