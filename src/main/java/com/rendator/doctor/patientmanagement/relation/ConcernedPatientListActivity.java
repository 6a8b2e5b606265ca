/*
 * Lists the patients returned by PatientRelationManager.getConcernedPatients. onCreate builds the
 * views and then fetches the list in one synchronous call. The list is shown through
 * PatientListAdapter, linked to an alphabet side bar, or an empty-state text is shown when there
 * are no patients.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.widgets.AlphabetSideBar;
import com.rendator.doctor.patientmanagement.PatientListAdapter;
import com.rendator.doctor.patientmanagement.relation.action.PatientRelationManager;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.util.List;

public class ConcernedPatientListActivity extends CustomActionBarActivity {
	private PatientRelationManager patientRelationApi;
	private PatientListAdapter adapter;
	private TextView emptyView;
	private ListView patientListView;
	private AlphabetSideBar sideBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patientmanagement_relation_concern_list);
		defineActionBar(getString(R.string.patient_concern_title), 1);
		initViews();
		loadPatients();
	}

	private void initViews() {
		emptyView = (TextView)findViewById(R.id.empty);
		patientListView = (ListView) findViewById(R.id.list_view);
		sideBar = (AlphabetSideBar) findViewById(R.id.patient_fast_scroller);
		// Item clicks are handled by a PatientItemClickListener built with this activity.
		patientListView.setOnItemClickListener(new PatientItemClickListener(this));
	}

	private void loadPatients() {
		patientRelationApi = new PatientRelationManager(this);
		List<Patient> list = patientRelationApi.getConcernedPatients();
		showPatients(list);
	}

	/**
	 * Toggles between the list and the empty view. The adapter is created once, together with the
	 * side bar, and later calls reuse it through updatePatients.
	 */
	private void showPatients(List<Patient> patientList) {
		if (hasPatients(patientList)) {
			emptyView.setVisibility(View.GONE);
			patientListView.setVisibility(View.VISIBLE);
			if (adapter == null) {
				adapter = new PatientListAdapter(this, patientList, sideBar);
				patientListView.setAdapter(adapter);
			} else {
				adapter.updatePatients(patientList);
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
			patientListView.setVisibility(View.GONE);
		}
	}

	/**
	 * A null list and an empty list both count as having no patients, so either one shows the
	 * empty view.
	 */
	private boolean hasPatients(List<Patient> patientList) {
		return patientList != null && patientList.size() > 0;
	}

	
}
