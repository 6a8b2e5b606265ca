/*
 * Shows a patient's disease history as label/value rows. The Patient arrives as the serializable
 * intent extra "patient". initData then appends a row for each of five history fields (allergy,
 * family heredity, chronic, surgery, infection) that has text. setupList hands both lists to a
 * PatientInfoAdapter bound to the layout's ListView.
 */
package com.rendator.doctor.patientmanagement.personalinfo.subactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.patientmanagement.personalinfo.adapter.PatientInfoAdapter;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.util.ArrayList;
import java.util.List;

/**
 * Browse patient's disease history.
 */
public class BrowsePatientDiseaHistoryActivity extends CustomActionBarActivity {

	private Patient patient;
	private ListView listView;
	private PatientInfoAdapter adapter;
	/**
	 * values and labels are parallel lists: the entry at index i of labels names the entry at
	 * index i of values.
	 */
	private List<String> values = new ArrayList<String>();
	private List<String> labels = new ArrayList<String>();

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.common_listview_base);
		super.onCreate(savedInstanceState);
		defineActionBar(getResources().getString(R.string.title_patient_disease_history), 1);
		readPatientFromIntent();
		// readPatientFromIntent loads patient and must run before initData, which reads it.
		// initData must fill both lists before setupList hands them to the adapter.
		findViews();
		initData();
		setupList();
	}

	private void readPatientFromIntent() {
		patient = (Patient) getIntent().getSerializableExtra("patient");
	}

	private void findViews() {
		listView = (ListView)findViewById(R.id.listview);
	}

	private void setupList() {
		adapter = new PatientInfoAdapter(labels,values,getLayoutInflater());
		listView.setAdapter(adapter);
	}
	
    @Override
	public void initData() {//设置患者展示的信息
		// Each field adds to both lists together or not at all, so the lists stay equal in length;
		// TextUtils.isEmpty treats null like "", so missing fields are skipped. If only chronic
		// and surgery history are set, the screen shows two rows in that order.
		if(!TextUtils.isEmpty(patient.getAllergyHistory())){
			labels.add(getString(R.string.allergy_history));
			values.add(patient.getAllergyHistory());
		}
		
		if(!TextUtils.isEmpty(patient.getFamilyHeredityHistory())){
			labels.add(getString(R.string.family_heredity_history));
			values.add(patient.getFamilyHeredityHistory());
		}
		
		if(!TextUtils.isEmpty(patient.getChronicHistory())){
			labels.add(getString(R.string.chronic_history));
			values.add(patient.getChronicHistory());
		}
		
		if(!TextUtils.isEmpty(patient.getSurgeryHistory())){
			labels.add(getString(R.string.surgery_history));
			values.add(patient.getSurgeryHistory());
		}
		
		if(!TextUtils.isEmpty(patient.getInfectionHistory())){
			labels.add(getString(R.string.infection_history));
			values.add(patient.getInfectionHistory());
		}
	}

}
