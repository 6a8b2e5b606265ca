/*
 * Shows a patient's health habits and body data as label/value rows. It reads the Patient from the
 * intent extra "patient" and adds a row for each of ten fields that holds text, in a fixed order
 * from blood type to hair quality. It then binds the two lists to a PatientInfoAdapter on the
 * layout's ListView.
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

public class BrowsePatientHealthInfoActivity extends CustomActionBarActivity {

	private Patient patient;
	private ListView listView;
	/**
	 * Parallel to labels: index i of labels names index i of values. Both are final, so the
	 * adapter keeps the same list objects that initData fills.
	 */
	private final List<String> values = new ArrayList<String>();
	private final List<String> labels = new ArrayList<String>();
	private PatientInfoAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.common_listview_base);
		super.onCreate(savedInstanceState);
		defineActionBar(getResources().getString(R.string.title_patient_healthy_info), 1);
		// loadPatient must come before initData, which reads patient without a null check.
		// findViews binds listView, which setupList needs, so it must also run first.
		loadPatient();
		findViews();
		initData();
		setupList();
	}

	private void findViews() {
		listView = (ListView) findViewById(R.id.listview);
	}

	private void loadPatient() {
		patient = (Patient) getIntent().getSerializableExtra("patient");
	}

	private void setupList() {
		adapter = new PatientInfoAdapter(labels, values, getLayoutInflater());
		listView.setAdapter(adapter);
	}

	@Override
	public void initData() {//设置页面展示信息
		// Every field follows the same pattern: a label and its value are appended together only
		// when the value is non-null and non-empty. Values are shown exactly as stored, with
		// nothing added. A patient with only height and weight set gets two rows, height first.
		if (!TextUtils.isEmpty(patient.getBloodType())) {
			labels.add(getString(R.string.blood_type));
			values.add(patient.getBloodType());
		}

		if (!TextUtils.isEmpty(patient.getHeight())) {
			labels.add(getString(R.string.height));
			values.add(patient.getHeight());
		}

		if (!TextUtils.isEmpty(patient.getWeight())) {
			labels.add(getString(R.string.weight));
			values.add(patient.getWeight());
		}

		if (!TextUtils.isEmpty(patient.getSmoking())) {
			labels.add(getString(R.string.smoking));
			values.add(patient.getSmoking());
		}

		if (!TextUtils.isEmpty(patient.getDrinking())) {
			labels.add(getString(R.string.drinking));
			values.add(patient.getDrinking());
		}

		if (!TextUtils.isEmpty(patient.getEatingHabits())) {
			labels.add(getString(R.string.eating_habits));
			values.add(patient.getEatingHabits());
		}

		if (!TextUtils.isEmpty(patient.getTaste())) {
			labels.add(getString(R.string.taste));
			values.add(patient.getTaste());
		}

		if (!TextUtils.isEmpty(patient.getOccupation())) {
			labels.add(getString(R.string.occupation));
			values.add(patient.getOccupation());
		}
		
		if (!TextUtils.isEmpty(patient.getSkinType())) {
			labels.add(getString(R.string.skin_type));
			values.add(patient.getSkinType());
		}
		if (!TextUtils.isEmpty(patient.getHairQuality())) {
			labels.add(getString(R.string.hair_quality));
			values.add(patient.getHairQuality());
		}
	}
}
