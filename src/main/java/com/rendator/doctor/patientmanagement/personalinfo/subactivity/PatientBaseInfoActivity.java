/*
 * Shows four basic fields of the Patient passed as the extra "patient_base_info" as label/value
 * rows. Unlike the history screens, every row appears even when its value is empty or null. The
 * labels are literal strings rather than resources.
 */
package com.rendator.doctor.patientmanagement.personalinfo.subactivity;

import android.os.Bundle;
import android.widget.ListView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.patientmanagement.personalinfo.adapter.PatientInfoAdapter;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.util.ArrayList;
import java.util.List;

/**
 * Browse patient's basic info activity.
 */
public class PatientBaseInfoActivity extends CustomActionBarActivity {

	private Patient patient;
	private ListView listView;
	private PatientInfoAdapter adapter;
	private List<String> values = new ArrayList<String>();
	private List<String> labels = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.common_listview_base);
		super.onCreate(savedInstanceState);
		defineActionBar(getResources().getString(R.string.title_patient_basic_info), 1);
		patient = (Patient) getIntent().getSerializableExtra("patient_base_info");
		listView = (ListView) findViewById(R.id.listview);
		// initData must fill the lists before setupList builds the adapter over them.
		initData();
		setupList();
	}

	private void setupList() {
		adapter = new PatientInfoAdapter(labels, values, getLayoutInflater());
		listView.setAdapter(adapter);
	}

	@Override
	public void initData() {
		labels.add("手机号");
		labels.add("生日");
		labels.add("性别");
		labels.add("居住城市");

		values.add(patient.getMobile());
		values.add(patient.getBirthday());
		values.add(patient.getSex());
		values.add(patient.getResidence());
	}
}
