/*
 * Creating the screen clears the application's medical-dynamic update flag and sets up the
 * repository. Each onResume then reloads the patients with unread archives, so the list is rebuilt
 * every time the screen returns to the front. The list adapter is created on the first non-empty
 * load and updated in place after that.
 */
package com.rendator.doctor.patientmanagement;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.controller.ArchiveRecordController;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.widgets.AlphabetSideBar;
import com.rendator.doctor.patientmanagement.personalinfo.repository.PatientRepository;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.util.List;

/**
 * Lists the patients returned by getPatientsWithUnreadArchives, or shows an empty-state message when there
 * are none.
 */
public class PatientCaseHistoryUpdateListActivity extends
		CustomActionBarActivity {

	private ListView listView;
	private TextView emptyView;
	private AlphabetSideBar sideBar;
	private PatientListAdapter adapter;
	private PatientRepository personalInfoService;
	ArchiveRecordController archiveService;

	/**
	 * The adapter is created lazily on the first non-empty list and reused via updatePatients
	 * afterwards. An empty result hides the list but keeps the existing adapter.
	 */
	private void refreshList(List<Patient> patients) {
		if (hasPatients(patients)) {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			if (adapter == null) {
				adapter = new PatientListAdapter(this, patients, sideBar);
				listView.setAdapter(adapter);
			} else {
				adapter.updatePatients(patients);
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	/**
	 * A null list and a list of size 0 both count as having no patients.
	 */
	private boolean hasPatients(List<Patient> patients) {
		return patients != null && patients.size() > 0;
	}

	/**
	 * The flag is cleared once per creation, before any list is shown.
	 */
	private void initServicesAndClearUpdateFlag() {
		personalInfoService = new PatientRepository(this);
		archiveService = new ArchiveRecordController(this);
		// clear the medical dynamic update flag
		MFileApplication.getInstance().updateMedicalDynamic(false);
	}

	private void initViews() {
		emptyView = (TextView) findViewById(R.id.empty);
		listView = (ListView) findViewById(R.id.list_view);
		sideBar = (AlphabetSideBar) findViewById(R.id.patient_fast_scroller);
		listView.setOnItemClickListener(new CaseHistoryItemClickListener(this));
		emptyView.setText(getString(R.string.case_history_update_list_empty));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		defineActionBar(getString(R.string.case_history_update_list), 1);
		setContentView(R.layout.patientmanagement_relation_concern_list);
		initViews();
		initServicesAndClearUpdateFlag();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads from the repository on every resume, so changes made in screens opened from this
		// list are picked up on return.
		refreshList(personalInfoService.getPatientsWithUnreadArchives());
	}
}
