/*
 * Lists confirmed doctors so one can be chosen for the patient passed in the "patient" extra.
 * onCreate stores the inflater, reads the patient and loads the doctors before the adapter and
 * item-click listener are created. Both of those receive this activity and can read its
 * package-private patient, inflater and doctors fields.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.util.ArrayList;
import java.util.List;

public class IntroducePatientToDoctorStep1Activity extends CustomActionBarActivity {
    Patient patient;

    private ListView doctorList;

    LayoutInflater inflater;

    List<Doctor> doctors = new ArrayList<Doctor>();

    private DoctorManager doctorManager;

    private void readIntentExtras() {
        // Null if the extra is absent.
        patient = (Patient) getIntent().getSerializableExtra("patient");
    }

    private void findViews() {
        doctorList = (ListView) findViewById(R.id.listview);
    }

    private void loadDoctors() {
        doctorManager = new DoctorManager(this);
        // Replaces the initial empty list before bindAdapter runs, so the adapter is created only
        // after doctors holds the loaded list.
        doctors = doctorManager.getConfirmedDoctors();
    }

    private void bindAdapter() {
        IntroDoctorListAdapter adapter = new IntroDoctorListAdapter(this);
        doctorList.setAdapter(adapter);
    }

    private void bindItemClick() {
        doctorList.setOnItemClickListener(new IntroStep1ItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_listview_base);
        defineActionBar(getString(R.string.title_select_doctor_friend),
                1);
        // Stored before the adapter is created.
        inflater = getLayoutInflater();
        readIntentExtras();
        findViews();
        loadDoctors();
        bindAdapter();
        bindItemClick();
    }

}
