/*
 * Backs the black-list screen with the patients list, which onCreate fills once from the relation
 * manager before the views are found. openAcceptActivity reloads the tapped patient from
 * PatientRepository by id and starts AcceptPatientActivity with request code 1. It passes the row
 * position so the result can be matched back to that row. A result carrying delete_refused_patient
 * removes the row; any other OK result copies the returned relation status and direction type onto
 * it.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.patientmanagement.personalinfo.repository.PatientRepository;
import com.rendator.doctor.patientmanagement.relation.action.PatientRelationManager;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the patients returned by getRefusedPatients under the black-list title. Tapping a row
 * opens AcceptPatientActivity.
 */
public class RefusedPatientListActivity extends CustomActionBarActivity {
    /**
     * Package-visible repository used to fetch the full patient record by id before opening the
     * accept screen.
     */
    PatientRepository patientInfoApi;
    private PatientRelationManager relationApi;

    private ListView listView;
    private LinearLayout emptyTipsLayout;
    private TextView emptyTipsText;
    private Button setMNumberButton;

    private ToBeConfirmedPatientAdapter patientAdapter;
    /**
     * Rows of the screen, indexed by the same positions sent to AcceptPatientActivity and read
     * back in onActivityResult.
     */
    List<Patient> patients = new ArrayList<Patient>();

    /**
     * position must be a valid index into patients. The patient sent is the one getPatientById
     * returns for that row's id.
     */
    void openAcceptActivity(int position) {
        Intent intent = new Intent(this, AcceptPatientActivity.class);
        Bundle bundle = new Bundle();
        Patient toBeConfirmedPatient;
        toBeConfirmedPatient = patientInfoApi.getPatientById(patients.get(position).getPatientId());
        bundle.putSerializable("toBeConfirmedPatient", toBeConfirmedPatient);
        // The position travels as an extra so that the returned intent can say which row changed.
        intent.putExtra("position", position);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    /**
     * Clears and refills the list in place, so the same list object is kept.
     */
    private void loadPatients() {
        patients.clear();
        patients.addAll(relationApi.getRefusedPatients());
    }
    
    private void findViews(){
        listView = (ListView) findViewById(R.id.pull_refresh_list);
        emptyTipsLayout = (LinearLayout) findViewById(R.id.ll_no_patient_tips);
        emptyTipsText = (TextView) findViewById(R.id.tv_no_patients_tips);
        setMNumberButton = (Button) findViewById(R.id.btn_set_m_number);
    }

    /**
     * Picks the empty tips or the list once, based on what loadPatients found. A null list is
     * treated like an empty one.
     */
    private void updateContent() {
        if (patients == null || patients.size() == 0) {
            showEmptyTips();
        } else {
            showPatientList();
        }
    }

    /**
     * The adapter is created only here, so when the list is empty the list view gets no adapter.
     */
    private void showPatientList() {
        emptyTipsLayout.setVisibility(View.GONE);
        patientAdapter = new ToBeConfirmedPatientAdapter(this, this);
        listView.setAdapter(patientAdapter);
    }

    /**
     * The shared layout also has a set-number button, which is hidden on this screen.
     */
    private void showEmptyTips() {
        emptyTipsLayout.setVisibility(View.VISIBLE);
        emptyTipsText.setText(getString(R.string.tips_of_no_refused_patient));
        setMNumberButton.setVisibility(View.GONE);
    }

    private void bindListeners(){
        listView.setOnItemClickListener(new RefusedPatientItemClickListener(this));
    }
    @Override
	public void initData() {
		patients.clear();
		patients = relationApi.getRefusedPatients();
		patientAdapter.notifyDataSetChanged();
	}

	/**
	 * position defaults to -1 when absent. The delete branch drops the row; the other branch
	 * copies the relation status and direction type back.
	 */
	@Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra("position", -1);
            Patient patient = patients.get(position);
            boolean deleteRefusedPatient = data.getBooleanExtra("delete_refused_patient", false);
            if (deleteRefusedPatient) {
                if (position != -1) {
                    patients.remove(position);
                    patientAdapter.notifyDataSetChanged();
                }
            } else {
                // Each extra defaults to the patient's current value. For example, if
                // patient_relation_status is missing, getIntExtra returns the existing status and
                // the row's status stays the same.
                if (position != -1) {
                    ((Patient) patientAdapter.getItem(position)).setRelationStatus(data.getIntExtra("patient_relation_status", patient.getRelationStatus()));
                    ((Patient) patientAdapter.getItem(position)).setDirectionType(data.getIntExtra("patient_direction_type", patient.getDirectionType()));
                    patientAdapter.notifyDataSetChanged();
                }
            }
        }
    }
    
    /**
     * Patients are loaded before the views are found, updateContent then chooses what is visible,
     * and listeners are bound last.
     */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patientmanagement_relation_notconfirmed_list);
		defineActionBar(getResources().getString(R.string.title_black_list), 1);
	        patientInfoApi = new PatientRepository(this);
	        relationApi = new PatientRelationManager(this);
	        					
		loadPatients();
		findViews();
		updateContent();
		bindListeners();
	}
}
