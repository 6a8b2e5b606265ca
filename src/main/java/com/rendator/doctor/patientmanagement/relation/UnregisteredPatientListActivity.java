/*
 * Lists unregistered patients in the shared patients list. initData clears and refills that list
 * and hands it, together with the side bar, to a new PatientConfirmListAdapter. Row taps, long
 * taps, the add button and side-bar letter changes go to listener classes that are each given this
 * activity. Package-visible members such as openPatientDetail, deletePatient, openAddPatient,
 * listView and fastPositionText are open to code in the same package.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.common.widgets.AlphabetSideBar;
import com.rendator.doctor.patientmanagement.BrowsePatientActivity;
import com.rendator.doctor.patientmanagement.relation.action.PatientRelationManager;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the patients from getUnregisteredPatients beside an alphabet side bar. The list is rebuilt on every
 * resume.
 */
public class UnregisteredPatientListActivity extends CustomActionBarActivity {

    ListView listView;
    private AlphabetSideBar sideBar;
    TextView fastPositionText;
    private LinearLayout emptyTipsLayout;
    private FrameLayout listContainer;
    private Button addPatientButton;

    private PatientRelationManager relationApi;
    /**
     * A second PatientRelationManager, separate from relationApi, that is used only to load the
     * list.
     */
    private PatientRelationManager patientListApi;

    final List<Patient> patients = new ArrayList<Patient>();
    PatientConfirmListAdapter adapter;

    /**
     * deletePatient dismisses deleteDialog, so deleteDialog must be assigned before deletePatient
     * is called.
     */
    AlertDialog incompleteInfoDialog;
    AlertDialog deleteDialog;

    /**
     * position indexes patients, which matches the adapter's rows because initData gives the
     * adapter this same list.
     */
    final void openPatientDetail(int position) {
        Intent gotoPatientDetail = new Intent(this, BrowsePatientActivity.class);
        gotoPatientDetail.putExtra("patient", patients.get(position));
        startActivity(gotoPatientDetail);
    }

    /**
     * Deletion is done on the server, and DeletePatientCallback receives this activity and the row
     * position.
     */
    void deletePatient(int position) {
        deleteDialog.dismiss();
        relationApi.deletePatientOnServer(patients.get(position).getPatientId(), new DeletePatientCallback(this, position));
    }

    /**
     * Switches between the empty tips and the frame that holds the list and side bar together.
     */
    private void updateEmptyState(List<Patient> patients) {
        if (patients.size() == 0) {
            emptyTipsLayout.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);
        } else {
            emptyTipsLayout.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The shown dialog is kept in incompleteInfoDialog, and PersonalInfoClickListener handles its
     * write-now button.
     */
    protected void showIncompleteInfoDialog() {
        incompleteInfoDialog = DialogUtils.showOneMessageDialog(this, getString(R.string.prompt), getString(R.string.no_whole_personal_info_hint), getResources().getString(R.string.write_now), new PersonalInfoClickListener(this));
    }

    private void findViews() {
        sideBar = (AlphabetSideBar) findViewById(R.id.unregistered_patient_fast_scroller);
        fastPositionText = (TextView) findViewById(R.id.unregistered_fast_position);
        listView = (ListView) findViewById(R.id.lv_unregistered_patient_list);
        emptyTipsLayout = (LinearLayout) findViewById(R.id.ll_no_patient_tips);
        listContainer = (FrameLayout) findViewById(R.id.fl_listview_and_sidebar);
        addPatientButton = (Button) findViewById(R.id.btn_add_patient);
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new UnregisteredPatientItemClickListener(this));
        listView.setOnItemLongClickListener(new UnregisteredPatientLongClickListener(this));
        addPatientButton.setOnClickListener(new UnregisteredAddClickListener(this));
        sideBar.setOnTouchingLetterChangedListener(new SearchTextListener(this));
    }

    final void openAddPatient() {
        Intent gotoAddPatient = new Intent(this, AddPatientStep1Activity.class);
        startActivity(gotoAddPatient);
    }
    
    /**
     * Each call builds a new adapter over the same list with setEnabled(false). For example, a
     * patient deleted elsewhere disappears on the next resume because the list is fetched again.
     */
    @Override
    public void initData() {
        patients.clear();
        patients.addAll(patientListApi.getUnregisteredPatients());
        adapter = new PatientConfirmListAdapter(getApplicationContext(), patients, sideBar);
        adapter.setEnabled(false);
        listView.setAdapter(adapter);
        updateEmptyState(patients);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.patientmanagement_relation_unregistered_list);
        defineActionBar(getString(R.string.no_register_patients), 1);
        patientListApi = new PatientRelationManager(this);
        relationApi = new PatientRelationManager(this);
        // Views must be found before listeners are bound. No data is loaded here; onResume, which
        // follows onCreate, loads it.
        findViews();
        bindListeners();
    }
    @Override
	protected void onResume() {
		super.onResume();
		initData();
	}
}
