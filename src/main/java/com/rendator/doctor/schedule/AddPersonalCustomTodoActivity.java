package com.rendator.doctor.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.schedule.model.AddCustomTodoModel;
import com.rendator.doctor.schedule.model.RemindPrecedingMinuteModel;
import com.rendator.doctor.schedule.model.Todo;
import com.rendator.doctor.schedule.service.TodoService;
import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.ScheduleFiveMinDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AddPersonalCustomTodoActivity extends CustomActionBarActivity
		implements View.OnClickListener {

	private EditText titleEdit;
	private LinearLayout timeLayout;
	TextView timeText;
	private final Calendar calendar = Calendar.getInstance();

	private final SimpleDateFormat minuteDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");
	private final SimpleDateFormat secondDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	private LinearLayout remindLayout;
	private TextView remindText;
	/**
	 * Starts at 0, shown as "remind when it happens", rather than the -1 used by the patient form.
	 */
	private Integer remindMinute;
	private EditText commentsEdit;

	private void initTimeAndRemind() {
		this.resolveDate();

		try {
			timeText.setText(DateUtil.formatDateAuto(minuteDateFormat
					.parse(timeString)));
		} catch (ParseException e) {

			e.printStackTrace();
		}

		this.remindMinute = 0;
		this.remindText.setText(R.string.remind_me_when_happened);
	}

	private void resolveDate() {
		// A date on another day becomes 09:00:00 that day; a missing date or today becomes the
		// current moment. timeString always keeps the seconds form that is sent to the server.
		if (!DateUtil.isToday(date) && date != null) {
			calendar.setTime(date);
			calendar.set(Calendar.HOUR_OF_DAY, 9);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
		} else {
			date = new Date();
			calendar.setTime(date);
		}
		timeString = secondDateFormat.format(calendar.getTime());
	}

	/**
	 * The selected time as "yyyy-MM-dd HH:mm:ss"; it is parsed with the minute format for display
	 * and for the picker, which drops the seconds.
	 */
	String timeString;
	private Date date;

	private void readDateExtra() {
		date = (Date) getIntent().getSerializableExtra("date");
	}

	private void bindListeners() {
		this.timeLayout.setOnClickListener(this);
		this.remindLayout.setOnClickListener(this);
	}

	private void findViews() {
		this.titleEdit = (EditText) findViewById(R.id.et_todo_title);
		this.timeLayout = (LinearLayout) findViewById(R.id.ll_todo_time);
		this.timeText = (TextView) findViewById(R.id.tv_todo_time);
		this.remindLayout = (LinearLayout) findViewById(R.id.ll_remind_me);
		this.remindText = (TextView) findViewById(R.id.tv_remind_me);
		this.commentsEdit = (EditText) findViewById(R.id.et_comments);
	}

	private void startRemindPicker() {
		Intent intent = new Intent();
		intent.setClass(this, SelectNoticePriorTimeActivity.class);
		intent.putExtra("value", 0);
		// Request code 1 is the only code handled in onActivityResult.
		this.startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data == null) {
			return;
		}

		switch (requestCode) {
		case 1:
			// The picker returns a model holding both the minute value that is stored and the text
			// that is shown.
			RemindPrecedingMinuteModel noticePriorTimeModel = (RemindPrecedingMinuteModel) data
					.getSerializableExtra("model");

			this.remindText.setText(noticePriorTimeModel.getDisplay());
			this.remindMinute = noticePriorTimeModel.getValue();

			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_remind_me:
			this.startRemindPicker();
			break;
		case R.id.ll_todo_time:
			try {
				showTimePicker(minuteDateFormat.parse(timeString));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
		}
	}
	private void showTimePicker(Date date) {
		Date currentDate = new Date();
		// Unlike the patient form, this check has no lower bound. With now at 10:00, both 09:58
		// and 10:20 are moved five minutes later, while 09:50 is left as it is.
		if (currentDate.getTime() - date.getTime()<5*60*1000) {
			date = new Date(date.getTime() + 5*60*1000);
		}
		new ScheduleFiveMinDialog(this).showScheduleFiveMinDialog(date,new AddPersonalCustomTodoTimeListener(this));
	}

	/**
	 * readDateExtra must come before initTimeAndRemind, which resolves the date. findViews
	 * must also run first because the time and remind texts are filled there.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.add_personal_custom_todo);

		defineActionBar(getString(R.string.title_add_personal_custom_todo),
				1);

		this.readDateExtra();
		this.findViews();
		this.initTimeAndRemind();
		this.bindListeners();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.submit_menu, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.submit:

			TodoService apiClient = new TodoService(this);

			MFileApplication.getInstance().getUuidToken();

			AddCustomTodoModel todoModel = new AddCustomTodoModel();
			todoModel
					.setUuidToken(MFileApplication.getInstance().getUuidToken());
			todoModel.setTodoTitle(this.titleEdit.getText().toString().trim());
			todoModel.setTodoTime(this.timeString);
			todoModel.setInteractionType(Todo.INTERACTION_TYPE_PERSONAL);

			// Validation only covers the uuid token, title, time and interaction type set above.
			// Returning false skips super and shows no progress.
			if (!todoModel.volidate(this))
				return false;

			todoModel.setNeedVisitFlag(0);

			todoModel.setRemindDoctorPrecedingMinute(remindMinute);
			todoModel.setRemindPatientPrecedingMinute(null);

			todoModel.setComments(this.commentsEdit.getText().toString().trim());

			// Shown only after validation passes, just before the request is sent.
			this.mfileUploadProgress.show();

			apiClient
					.addCustomTodo(todoModel, new AddPersonalCustomTodoCallback(
							this));

			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
