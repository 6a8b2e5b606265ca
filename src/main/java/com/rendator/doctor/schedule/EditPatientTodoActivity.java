package com.rendator.doctor.schedule;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.schedule.model.ModifyTodoRequestModel;
import com.rendator.doctor.schedule.model.Todo;
import com.rendator.doctor.schedule.service.TodoService;
import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.ScheduleFiveMinDialog;

/**
 * Changes one patient to-do ("todo" extra): its title, time and comments. A to-do made by a
 * follow-up plan links to the plan's cycle editor and asks before the change is sent.
 */
public class EditPatientTodoActivity extends CustomActionBarActivity {

	Todo todo;
	TodoService scheduleApi;
	ResponseCallback saveCallback;
	EditText inputView;
	TextView remindTimeView;
	TextView valueView;
	String remindTime;
	String selectedValue;
	AlertDialog actionDialog;
	AlertDialog confirmDialog;
	/**
	 * Reassigned on each comments click, so it always refers to the most recent picker.
	 */
	AlertDialog pickerDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_patient_todo);
		defineActionBar(getString(R.string.title_edit_patient_custom_todo), 1);
		todo = (Todo) getIntent().getSerializableExtra("todo");
		scheduleApi = new TodoService(this);
		saveCallback = new PatientTodoUploadCallback(this);
		remindTime = todo.getTodoTime();
		selectedValue = todo.getComments();

		inputView = (EditText) findViewById(R.id.et_todo_title);
		remindTimeView = (TextView) findViewById(R.id.tv_todo_time);
		valueView = (TextView) findViewById(R.id.tv_comments);
		inputView.setText(todo.getTodoTitle());
		// The stored time is parsed with the same yyyy-MM-dd HH:mm:ss pattern used elsewhere and
		// then shown through formatDisplay.
		remindTimeView.setText(DateUtil.formatDisplay(DateUtil.parseDate(remindTime, "yyyy-MM-dd HH:mm:ss"), true));
		valueView.setText(selectedValue);
		findViewById(R.id.scroll_view).setOnTouchListener(new HideKeyboardTouchListener(this));
		findViewById(R.id.ll_todo_time).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new ScheduleFiveMinDialog(EditPatientTodoActivity.this).showScheduleFiveMinDialog(
						DateUtil.parseDate(remindTime, "yyyy-MM-dd HH:mm:ss"), new RemindTimePickListener(EditPatientTodoActivity.this));
			}
		});
		findViewById(R.id.ll_comments).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The current selectedValue is passed in as the picker's starting text.
				pickerDialog = DialogUtils.showWheelInputDialog(EditPatientTodoActivity.this, getString(R.string.comments_info),
						selectedValue, new ItemPickerCallback(EditPatientTodoActivity.this));
			}
		});
		TextView cycleView = (TextView) findViewById(R.id.tv_edit_cycle);
		// getPlanId is nullable, so the null check must come first, or the > 0 test would unbox
		// null. For example, null or 0 hides the link and 5 shows it.
		if (todo.getPlanId() != null && todo.getPlanId() > 0) {
			SpannableString link = new SpannableString(getString(R.string.edit_patient_cycle_time_schedule));
			// The span covers the whole text from 0 to length. LinkMovementMethod is set so that
			// the span can receive taps.
			link.setSpan(new EditCycleTodoSpan(this), 0, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			cycleView.setText(link);
			cycleView.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			cycleView.setVisibility(View.GONE);
		}
		findViewById(R.id.btn_save).setOnClickListener(new ActionClickListener(this));
	}

	/**
	 * Asks whether to save the changes.
	 */
	void showActionDialog() {
		// The negative button only dismisses the dialog through the actionDialog field, which is
		// assigned once showTwoButtonDialog returns.
		actionDialog = DialogUtils.showTwoButtonDialog(this, getString(R.string.save_todo_changes_or_not),
				new SaveClickListener(this), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						actionDialog.dismiss();
					}
				});
	}

	/**
	 * Sends the change; one made by a follow-up plan is confirmed first.
	 */
	void submitTodo() {
		ModifyTodoRequestModel model = new ModifyTodoRequestModel(todo);
		// Only the title is trimmed. Time and comments are sent exactly as held.
		model.setTodoTitle(inputView.getText().toString().trim());
		model.setTodoTime(remindTime);
		model.setComments(selectedValue);
		model.setInteractionType(todo.getInteractionType());
		model.setRemindDoctorPrecedingMinute(todo.getRemindDoctorPrecedingMinute());
		model.setRemindPatientPrecedingMinute(todo.getRemindPatientPrecedingMinute());
		model.setArchiveTemplateId(todo.getArchiveTemplateId());
		model.setTodoType(todo.getTodoType());
		// If validation fails, nothing is sent and the screen stays as it is.
		if (!model.validate(this)) {
			return;
		}
		// The same positive-plan-id test as in onCreate. Plan-made to-dos wait for confirmation,
		// and the rest upload at once.
		if (todo.getPlanId() != null && todo.getPlanId() > 0) {
			confirmDialog = DialogUtils.showConfirmDialog(this, getString(R.string.schedule_auto_todo_modify_confirm),
					new UploadClickListener(this, model));
		} else {
			// onClick is called with a null View, so UploadClickListener must not use its
			// argument.
			new UploadClickListener(this, model).onClick(null);
		}
	}
}
