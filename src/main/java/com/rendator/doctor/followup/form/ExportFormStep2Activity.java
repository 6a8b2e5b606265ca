/*
 * Lets the user choose a time range for exporting a form template's records, then confirm or enter
 * an email address and submit the export. onCreate reads the template id from the launching intent
 * and caches the application's personal model. It also binds one period listener to the option
 * rows and date fields. The submit menu item checks that a period was chosen, and for type 2 it
 * also checks the two dates. It then opens either a blank email input dialog or a confirm dialog
 * for the saved export email. showInputDialog, showEmailConfirmDialog, submitExport and
 * buildEmailUpdateRequest are package-visible and share the email, timeSegmentType and date
 * fields.
 */
package com.rendator.doctor.followup.form;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.account.accountinfo.model.UpdateEmailForExportRequestModel;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.followup.form.model.FollowUpFormExportExecuteRequestModel;
import com.rendator.doctor.followup.form.service.FollowUpFormService;
import com.rendator.widgets.util.DateUtil;

import java.text.MessageFormat;
import java.util.Date;

public class ExportFormStep2Activity extends CustomActionBarActivity {

	/**
	 * Read from the "template_id" extra, defaulting to -1 when the extra is absent, and sent
	 * unchanged as the archive template id.
	 */
	private long templateId;
	private LinearLayout addLayout;
	private LinearLayout toTodayLayout;
	private LinearLayout choosePeriodLayout;
	/**
	 * Copied from the two date TextViews on submit, then cleared by buildExportRequest unless the
	 * period type is 2.
	 */
	private String beginDate, finishDate;
	TextView startDate, endDate;
	LinearLayout dateLayout;
	CheckBox allCheck, toTodayCheck, startEndCheck;
	AlertDialog inputDialog, emailDialog;
	// 邮箱输入框
	EditText inputEditText;
	// 提交参数值:
	int timeSegmentType = -1;
	/**
	 * Address used by both request builders; on submit it is overwritten with the saved export
	 * email whenever the personal model has one.
	 */
	String email = "";
	PersonalModel personalModel;
	CheckBox extraCheck;

	/**
	 * When true, the next showInputDialog hides the prompt text and resets the flag, so the prompt
	 * is hidden for one showing only.
	 */
	boolean hideMessageFlag = false;

	/**
	 * warn must be non-null because its length positions the cursor. The dialog is kept in
	 * inputDialog so the cancel and ok listeners, built with this activity, can reach it.
	 */
	final void showInputDialog(String warn) {

		View dialogView = View.inflate(this,
				R.layout.common_dialog_msg_with_input, null);
		inputEditText = (EditText) dialogView.findViewById(R.id.et_input);
		TextView promptText = (TextView) dialogView.findViewById(R.id.tv_msg);
		TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
		TextView ok = (TextView) dialogView.findViewById(R.id.tv_ok);
		inputEditText.setText(warn);
		// 游标放到最后
		inputEditText.setSelection(warn.length());

		// 只显示一次信息提示
		if (hideMessageFlag) {
			promptText.setVisibility(View.GONE);
			hideMessageFlag = false;
		}

		// show() both displays and returns the dialog, so the field holds the visible instance
		// before the buttons' listeners are attached.
		inputDialog = new AlertDialog.Builder(this).setView(dialogView).show();
		cancel.setOnClickListener(new DismissDialogClickListener(this));
		ok.setOnClickListener(new SendEmailClickListener(this));
	}

	/**
	 * A single listener instance serves all five views, so any behaviour that differs per option
	 * has to be decided inside that listener.
	 */
	private void bindListeners() {

		// 设置监听器
		PeriodOptionClickListener clickListener = new PeriodOptionClickListener(this);
		addLayout.setOnClickListener(clickListener);
		toTodayLayout.setOnClickListener(clickListener);
		choosePeriodLayout.setOnClickListener(clickListener);
		startDate.setOnClickListener(clickListener);
		endDate.setOnClickListener(clickListener);
	}

	/**
	 * Must run before bindListeners, which dereferences the layouts and date views looked up here.
	 */
	private void findViews() {

		addLayout = (LinearLayout) this.findViewById(R.id.ll_export_add);
		toTodayLayout = (LinearLayout) this
				.findViewById(R.id.ll_export_to_today);
		choosePeriodLayout = (LinearLayout) this
				.findViewById(R.id.ll_choose_period);
		// 开始、结束时间
		startDate = (TextView) findViewById(R.id.start_date);
		endDate = (TextView) findViewById(R.id.end_date);
		// 包含checkbox
		allCheck = (CheckBox) findViewById(R.id.all_check);
		toTodayCheck = (CheckBox) findViewById(R.id.to_today_check);
		startEndCheck = (CheckBox) findViewById(R.id.start_end_check);
		dateLayout = (LinearLayout) findViewById(R.id.date_layout);
	}

	private void readTemplateId() {
		Intent intent = getIntent();
		templateId = intent.getLongExtra("template_id", -1);
	}

	private void loadPersonalModel() {
		// Read once at creation; the submit handler calls getEmailForExport on it without a null
		// check, so it must be non-null.
		personalModel = MFileApplication.getInstance().getPersonalModel();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.followup_form_export_step2);
		defineActionBar(
				getString(R.string.followup_form_export_step2_title),
				1);
		// The order matters: findViews fills the fields that bindListeners then attaches listeners
		// to.
		loadPersonalModel();
		readTemplateId();
		findViews();
		bindListeners();
	}

	final void submitExport() {
		// The send progress is shown before the request is built, and the result goes to
		// SendResultCallback.
		mfileSendProgress.show();

		FollowUpFormExportExecuteRequestModel requestModel = buildExportRequest();
		new FollowUpFormService(this).executeExport(requestModel,
				new SendResultCallback(this));
	}

	private FollowUpFormExportExecuteRequestModel buildExportRequest() {

		FollowUpFormExportExecuteRequestModel requestModel = new FollowUpFormExportExecuteRequestModel();
		requestModel.setUuidToken(MFileApplication.getInstance()
				.getUuidToken());
		requestModel.setArchiveTemplateId(templateId);
		// 设置时间段
		requestModel.setTimeSegmentType(timeSegmentType);

		// 依需求处理开始、结束时间:
		if (timeSegmentType != 2) {
			// Only type 2 sends dates. For any other type both fields are nulled, which discards
			// the TextView text copied on submit; for example, type 0 sends null begin and end
			// dates.
			beginDate = null;
			finishDate = null;
		}
		requestModel.setBeginDate(beginDate);
		requestModel.setEndDate(finishDate);
		requestModel.setEmail(email);

		return requestModel;
	}

	final UpdateEmailForExportRequestModel buildEmailUpdateRequest() {
		UpdateEmailForExportRequestModel model = new UpdateEmailForExportRequestModel();
		// Uses the current email field, so email must be set before this request is built.
		model.setEmailForExport(email);
		model.setUuidToken(MFileApplication.getInstance()
				.getUuidToken());
		return model;
	}

	final void showEmailConfirmDialog() {
		View dialogView = View.inflate(this,
				R.layout.common_dialog_msg_with_btn, null);
		TextView textView = (TextView) dialogView.findViewById(R.id.tv_msg);
		TextView changeEmail = (TextView) dialogView
				.findViewById(R.id.tv_change);
		TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
		TextView ok = (TextView) dialogView.findViewById(R.id.tv_ok);
		// MessageFormat fills the resource's placeholder with email, which was assigned just
		// before this dialog is shown.
		textView.setText(MessageFormat.format(
				getString(R.string.followup_form_confirm_export_email), email));
		emailDialog = new AlertDialog.Builder(this).setView(dialogView).show();
		changeEmail.setOnClickListener(new ChangeEmailClickListener(this));
		cancel.setOnClickListener(new CancelDialogClickListener(this));
		ok.setOnClickListener(new ExportConfirmClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.submit_menu, menu);
		// The shared submit menu is reused here with its first item retitled as "finish".
		menu.getItem(0).setTitle(getString(R.string.finish));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.submit: {

			// -1 means no period option has been picked yet; the user gets a toast and no dialog
			// opens.
			if (timeSegmentType == -1) {
				Toast.makeText(ExportFormStep2Activity.this,
						getString(R.string.followup_form_export_mothod_prompt),
						Toast.LENGTH_SHORT).show();
				return super.onOptionsItemSelected(item);
			} else {
				// The dates are read for every period type but are validated only for type 2.
				beginDate = startDate.getText().toString();
				finishDate = endDate.getText().toString();
				if (timeSegmentType == 2
						&& (TextUtils.isEmpty(beginDate) || TextUtils
								.isEmpty(finishDate))) {
					Toast.makeText(ExportFormStep2Activity.this,
							getString(R.string.followup_form_export_step2_prompt),
							Toast.LENGTH_SHORT).show();
					return super.onOptionsItemSelected(item);
				} else {
					// 判断开始、结束日期
					if(timeSegmentType == 2){
						Date date = new Date();
						// A begin date after the current moment is rejected. An end date before
						// the begin date is rejected next. Because before() is strict, equal begin
						// and end dates pass; for example, 2-5 to 2-5 is accepted, while 2-5 to
						// 2-4 fails the second check.
						if(date.before(DateUtil.parseDate(beginDate, "yyyy-MM-dd"))){
							Toast.makeText(ExportFormStep2Activity.this,
									getString(R.string.followup_form_export_date_start_false),
									Toast.LENGTH_SHORT).show();
							return super.onOptionsItemSelected(item);
						}else if(DateUtil.parseDate(finishDate, "yyyy-MM-dd")
								.before(DateUtil.parseDate(beginDate, "yyyy-MM-dd"))){
							Toast.makeText(ExportFormStep2Activity.this,
									getString(R.string.followup_form_export_date_start_end_false),
									Toast.LENGTH_SHORT).show();
							return super.onOptionsItemSelected(item);
						}
					}
					// 显示邮箱对话框
					if (TextUtils.isEmpty(personalModel.getEmailForExport())) {
						// No saved export email, so the user types one into an empty input dialog.
						showInputDialog("");
					} else {
						// A saved email is copied into the shared field first, because both the
						// confirm text and the request builders read it.
						email = personalModel.getEmailForExport();
						showEmailConfirmDialog();
					}
				}
				break;
			}
		}

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
