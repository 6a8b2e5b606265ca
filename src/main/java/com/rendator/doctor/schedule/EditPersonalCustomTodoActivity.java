package com.rendator.doctor.schedule;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.schedule.model.ModifyTodoRequestModel;
import com.rendator.doctor.schedule.model.RemindPrecedingMinuteModel;
import com.rendator.doctor.schedule.model.Todo;
import com.rendator.doctor.schedule.service.TodoService;
import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.ScheduleFiveMinDialog;

import java.util.Date;

/**
 * Changes or deletes one of my personal to-dos ("model" extra). Saving and deleting close the
 * screen with RESULT_OK.
 */
public class EditPersonalCustomTodoActivity extends CustomActionBarActivity implements View.OnClickListener {

	Todo todo;
	TextView todoTimeView;
	AlertDialog deleteDialog;
	private EditText titleEdit;
	private EditText commentsEdit;
	private TextView remindText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_personal_custom_todo);
		defineActionBar(getString(R.string.title_edit_personal_custom_todo), 1);
		todo = (Todo) getIntent().getSerializableExtra("model");
		titleEdit = (EditText) findViewById(R.id.et_todo_title);
		todoTimeView = (TextView) findViewById(R.id.tv_todo_time);
		remindText = (TextView) findViewById(R.id.tv_remind_me);
		commentsEdit = (EditText) findViewById(R.id.et_comments);
		titleEdit.setText(todo.getTodoTitle());
		todoTimeView.setText(DateUtil.formatDisplay(DateUtil.parseDate(todo.getTodoTime(), "yyyy-MM-dd HH:mm:ss"), true));
		commentsEdit.setText(todo.getComments());
		// A null reminder shows OCCUR_TIME_NONE. Any other value goes through convert2Display to
		// get its label.
		remindText.setText(todo.getRemindDoctorPrecedingMinute() == null ? RemindPrecedingMinuteModel.OCCUR_TIME_NONE
				: RemindPrecedingMinuteModel.convert2Display(todo.getRemindDoctorPrecedingMinute()));
		findViewById(R.id.ll_todo_time).setOnClickListener(this);
		findViewById(R.id.ll_remind_me).setOnClickListener(this);
		findViewById(R.id.btn_delete).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_todo_time:
			Date time = DateUtil.parseDate(todo.getTodoTime(), "yyyy-MM-dd HH:mm:ss");
			new ScheduleFiveMinDialog(this).showScheduleFiveMinDialog(time, new TodoTimePickedListener(this));
			break;
		case R.id.ll_remind_me:
			Intent intent = new Intent(this, SelectNoticePriorTimeActivity.class);
			// Request code 1 is the code onActivityResult matches. The value extra is always 0
			// here, not the current reminder.
			intent.putExtra("value", 0);
			startActivityForResult(intent, 1);
			break;
		case R.id.btn_delete:
			deleteDialog = DialogUtils.showConfirmDialog(this, getString(R.string.schedule_delete_custom_todo_confirm), new DeleteCustomTodoClickListener(this));
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 with data is handled, and resultCode is not checked. A return with
		// no data changes nothing.
		if (requestCode == 1 && data != null) {
			RemindPrecedingMinuteModel model = (RemindPrecedingMinuteModel) data.getSerializableExtra("model");
			todo.setRemindDoctorPrecedingMinute(model.getValue());
			remindText.setText(model.getDisplay());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.submit_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the submit item sends a request. Every item still falls through to super.
		if (item.getItemId() == R.id.submit) {
			ModifyTodoRequestModel request = new ModifyTodoRequestModel(todo);
			request.setTodoTitle(titleEdit.getText().toString().trim());
			request.setComments(commentsEdit.getText().toString().trim());
			request.setInteractionType(Todo.INTERACTION_TYPE_PERSONAL);
			request.setRemindDoctorPrecedingMinute(todo.getRemindDoctorPrecedingMinute());
			request.setNeedVisitFlag(0);
			// The progress dialog appears only after validation passes, so a rejected request
			// never shows it.
			if (request.validate(this)) {
				mfileUploadProgress.show();
				new TodoService(this).modifyTodo(request, new SaveCustomTodoCallback(this));
			}
		}
		return super.onOptionsItemSelected(item);
	}
}
