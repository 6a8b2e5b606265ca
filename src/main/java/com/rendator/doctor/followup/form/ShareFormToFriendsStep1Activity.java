/*
 * Entry screen for sharing follow-up forms with other doctors; it lists the forms already shared
 * and decides where the share action leads. loadData reads confirmed doctors synchronously and
 * requests the templates for the current uuid, handing the result to TemplateListLoadCallback.
 * onShareClick uses the doctors and sharedTemplates fields to open the template picker or show a
 * prompt dialog. Returning from request codes 1012 to 1014 repeats loadData.
 */
package com.rendator.doctor.followup.form;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.ActivityFinishUtil;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.doctormanagement.subact.AddDoctorStep1Activity;
import com.rendator.doctor.followup.form.service.FollowUpFormService;

import java.util.List;

public class ShareFormToFriendsStep1Activity extends CustomActionBarActivity {

	ListView listView;

	private FollowUpFormService templateService;

	/**
	 * Read by onShareClick; null or empty leads to the no-form dialog.
	 */
	List<ArchiveTemplate> sharedTemplates;
	private List<Doctor> doctors;
	private TextView emptyText;
	private DoctorManager doctorService;
	AlertDialog noDoctorDialog;
	AlertDialog noFormDialog;
	AlertDialog trialDialog;
	LinearLayout emptyLayout;

	private void initViewsAndLoadData() {
		defineActionBar(getResources().getString(R.string.followup_form_share_step1_title), 1);
		listView = (ListView) findViewById(R.id.listview);

		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		emptyText = (TextView) findViewById(R.id.empty);
		emptyText.setText(getString(R.string.followup_form_export_step1_empty_prompt));

		TextView emptyTextStartExport = (TextView) findViewById(R.id.empty_button);
		emptyTextStartExport.setText(getString(R.string.followup_form_start_share));
		// The empty-state button and the footer text both get a ShareStep1ConfirmClickListener, so
		// the empty screen and the list offer the same action.
		emptyTextStartExport.setOnClickListener(new ShareStep1ConfirmClickListener(this));

		listView.setOnItemClickListener(new ShareStep1TemplateItemClickListener(this));

		listView.setFooterDividersEnabled(false);
		View headerView = LayoutInflater.from(this).inflate(R.layout.common_section_header, null);
		TextView headText = (TextView) headerView.findViewById(R.id.header);
		headText.setText(getString(R.string.followup_form_shared_list));
		headerView.setOnClickListener(null);
		View footerView = LayoutInflater.from(this).inflate(R.layout.common_section_footer, null);
		footerView.setOnClickListener(null);
		TextView footerText = (TextView) footerView.findViewById(R.id.footer);
		footerText.setText(getString(R.string.followup_form_share_more_form));
		footerText.setOnClickListener(new ShareStep1ConfirmClickListener(this));
		listView.addHeaderView(headerView);
		listView.addFooterView(footerView);
		// Both services must exist before loadData, which is called last.
		templateService = new FollowUpFormService(this);
		doctorService = new DoctorManager(this);

		loadData();
	}

	final void onShareClick() {
		// 如果有待分享模板，且有可分享的医生 -》下一步；如果没有可分享的医生或没有待分享模板 -》弹出提示

		if (sharedTemplates != null && !sharedTemplates.isEmpty()) {

			// With templates and confirmed doctors, the picker opens with code 1012. With
			// templates but no doctors, the add-doctor dialog appears. With no templates, the
			// no-form dialog appears whatever the doctors.
			if (doctors != null && !doctors.isEmpty()) {
				startActivityForResult(new Intent(this, ArchiveTemplateListOfShareActivity.class), 1012);
			} else {
				noDoctorDialog = DialogUtils.showTitledMessageDialog(this, getString(R.string.prompt),
						getString(R.string.followup_form_share_doctor_empty_prompt_content),
						getString(R.string.followup_form_share_doctor_empty_prompt_button),
						new AddDoctorClickListener(this));

			}

		} else {
			noFormDialog = DialogUtils.showTitledMessageDialog(this, getString(R.string.prompt),
					getString(R.string.followup_form_share_form_empty_prompt_content),
					getString(R.string.followup_form_share_form_empty_prompt_button), new OpenTemplateListClickListener(this));
		}

	}

	final void onAddDoctorClick() {
		// Status 0 shows the trial dialog instead; any other status goes on to adding a doctor.
		if (MFileApplication.getInstance().getPersonalModel().getStatus() != 0) {
			gotoAddDoctor();
		} else {
			showTrialDialog();
		}
	}

	private void gotoAddDoctor() {
		// The activity list kept by ActivityFinishUtil is cleared before the add-doctor screen
		// starts.
		ActivityFinishUtil.getInstance().clearActivities();
		this.startActivity(new Intent(this, AddDoctorStep1Activity.class));

	}

	private void showTrialDialog() {
		trialDialog = DialogUtils
				.showOneMessageDialog(this, getString(R.string.prompt), getString(R.string.tips_of_trail_doctor),
						getResources().getString(R.string.write_now), new OpenPersonalInfoClickListener(this));
	}

	private void loadData() {
		// The loading progress is shown here; TemplateListLoadCallback receives this activity.
		mfileLoadingProgress.show();
		// Doctors are read synchronously, before the template request is sent.
		doctors = doctorService.getConfirmedDoctors();

		templateService.listTemplatesByUuid(MFileApplication.getInstance().getUuidToken().getUuid(),
				new TemplateListLoadCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads for any result code, a cancel included, so templates and doctors are refreshed
		// after each of these screens.
		switch (requestCode) {

		case 1012:
		case 1013:
		case 1014:
			loadData();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before initViewsAndLoadData looks up its views.
		setContentView(R.layout.followup_form_edit_listview_main);
		initViewsAndLoadData();
	}

}
