/*
 * Final share step. It shows the confirmed doctors as checkable rows, pre-checking those already
 * listed as co-owners of the template from the intent. On Finish it sends the checked doctors'
 * uuids as the template's co-owner list. The template must be read before initViews, which
 * compares each doctor against it. saveShare also replaces the template's co-owner list locally
 * and passes the template along with the request to FollowUpFormService.
 */
package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.archive.common.model.ArchiveTemplateCoowner;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.doctormanagement.model.DoctorInfoWithCheckFlagModel;
import com.rendator.doctor.followup.form.model.ShareFormEditRequestModel;
import com.rendator.doctor.followup.form.service.FollowUpFormService;

import java.util.ArrayList;
import java.util.List;

public class ShareFormToFriendsStep3Activity extends CustomActionBarActivity {

	/**
	 * Null when there are no confirmed doctors, and in that case saveShare does nothing.
	 */
	DoctorCheckAdapter doctorAdapter;
	private ListView listView;

	private DoctorManager doctorService;
	private FollowUpFormService templateService;

	private TextView emptyText;
	private ArchiveTemplate template;

	private void initViews() {
		emptyText = (TextView) findViewById(R.id.empty);
		listView = (ListView) findViewById(R.id.lv_followup_form);

		doctorService = new DoctorManager(this);
		templateService = new FollowUpFormService(this);
		emptyText.setText(getString(R.string.followup_form_shared_doctor_list_empty));
		List<Doctor> doctors = doctorService.getConfirmedDoctors();
		if (doctors != null && !doctors.isEmpty()) {
			emptyText.setVisibility(View.GONE);

			List<DoctorInfoWithCheckFlagModel> validDoctors = new ArrayList<DoctorInfoWithCheckFlagModel>(doctors.size());

			for (Doctor d : doctors) {
				DoctorInfoWithCheckFlagModel doctorInfo = new DoctorInfoWithCheckFlagModel();
				doctorInfo.setRealName(d.getDisplayName());
				doctorInfo.setNickName(d.getNickName());
				doctorInfo.setAvatar(d.getAvatar());
				doctorInfo.setUuid(d.getUuid());
				// A doctor is checked when its uuid equals any co-owner id: with co-owners [u2]
				// and doctors u1 and u2, only u2 is checked. A null co-owner list leaves every row
				// unchecked.
				if (template.getCoownerList() != null) {
					for (ArchiveTemplateCoowner coowner : template.getCoownerList()) {
						if (TextUtils.equals(d.getUuid(), coowner.getCoownerId())) {
							doctorInfo.setChecked(true);
						}
					}
				}

				validDoctors.add(doctorInfo);

			}
			
			doctorAdapter = new DoctorCheckAdapter(this, this, validDoctors);
			listView.setAdapter(doctorAdapter);
		} else {
			emptyText.setVisibility(View.VISIBLE);
		}
		// The item listener is set even when no adapter was created.
		listView.setOnItemClickListener(new DoctorCheckItemClickListener(this));

	}

	private void saveShare() {
		if (doctorAdapter == null) {
			return;
		} else {
			mfileUploadProgress.show();
			ArrayList<String> ids = new ArrayList<String>();
			ArrayList<ArchiveTemplateCoowner> dataList = new ArrayList<ArchiveTemplateCoowner>();
			// Only checked rows are counted; unchecking everyone sends an empty id list.
			for (DoctorInfoWithCheckFlagModel doctor : doctorAdapter.getDoctors()) {
				if (doctor.isChecked()) {
					ids.add(doctor.getUuid());
					ArchiveTemplateCoowner coowner = new ArchiveTemplateCoowner();
					coowner.setArchiveTemplateId(template.getArchiveTemplateId());
					coowner.setCoownerId(doctor.getUuid());
					dataList.add(coowner);
				}
			}
			ShareFormEditRequestModel model = new ShareFormEditRequestModel();
			model.setUuidToken(MFileApplication.getInstance().getUuidToken());
			model.setArchiveTemplateId(template.getArchiveTemplateId());
			model.setArchiveTemplateCoownerList(ids);
			// The local template gets the same co-owners as the request before any response
			// arrives.
			template.setCoownerList(dataList);

			this.templateService.editSharedTemplate(model, new ShareUploadCallback(this), template);

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.followup_form_listview_with_bottom_button);
		Intent intent = getIntent();
		// Must run before initViews, which reads the template's co-owners.
		template = (ArchiveTemplate) intent.getSerializableExtra("data");
		defineActionBar(getResources().getString(R.string.followup_form_share_step3_title), 1);
		initViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.submit_menu, menu);
		// The first menu item is relabelled with the finish string.
		menu.getItem(0).setTitle(getString(R.string.finish));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.submit:
			saveShare();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
