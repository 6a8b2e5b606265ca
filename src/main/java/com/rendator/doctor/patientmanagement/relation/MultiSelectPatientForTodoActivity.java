/*
 * Lets the user pick several patients and returns them to the caller. Patients come from
 * PatientRepository: local patients when fromPage is one of the two schedule values, the regular
 * list otherwise. Patients already chosen by the caller, matched by patientId, are marked checked
 * and their display names are written into the search field. On submit, the adapter's selection is
 * returned under "patientList".
 */
package com.rendator.doctor.patientmanagement.relation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.patientmanagement.personalinfo.repository.PatientRepository;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MultiSelectPatientForTodoActivity extends CustomActionBarActivity {
    EditText searchEdit;
    private ListView patientListView;
    List<Patient> patients = new ArrayList<Patient>();
    final List<Patient> pendingPatients = new ArrayList<Patient>();
    /**
     * final because PatientMultiSelectAdapter is built on this exact list.
     */
    final List<Patient> displayedPatients = new ArrayList<Patient>();
    PatientMultiSelectAdapter patientAdapter;
    /**
     * Replaced in readIntentExtras by the "patientList" extra, which may be null; populateAdapter
     * checks for that before using it.
     */
    private List<Patient> selectedPatients = new ArrayList<>();
    private String fromPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: readIntentExtras reads fromPage before loadPatients uses it, and
        // findViews must precede populateAdapter, which writes to searchEdit.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patientmanagement_group_search_one_patient);
        defineActionBar(getString(R.string.title_patient_add), 1);
        readIntentExtras();
        loadPatients();
        findViews();
        populateAdapter();
        setupSearchWatcher();
        setItemClickListener();
        setTouchListener();
    }

    private void readIntentExtras() {
        selectedPatients = (List<Patient>) getIntent().getSerializableExtra("patientList");
        fromPage = getIntent().getStringExtra("fromPage");
    }

    private void setItemClickListener() {
        patientListView.setOnItemClickListener(new PatientMultiSelectItemClickListener(this));
    }

    private void setTouchListener() {
        patientListView.setOnTouchListener(new HideKeyboardOnTouchListener(this));
    }

    /**
     * Matching is a nested scan by patientId. For example, with preselected ids A and C whose
     * display names are Ann and Cat, both get isChecked 1 and the search field reads "Ann,Cat"
     * with the cursor at the end. This text is set before setupSearchWatcher adds its watcher, so
     * that watcher is not triggered by it.
     */
    private void populateAdapter() {
        displayedPatients.addAll(patients);
        StringBuffer stringBuffer = new StringBuffer();
        if(selectedPatients != null && selectedPatients.size() > 0) {
            for(int i = 0; i < displayedPatients.size(); i++) {
                for(int j = 0; j < selectedPatients.size(); j++) {
                    if(TextUtils.equals(selectedPatients.get(j).getPatientId(), displayedPatients.get(i).getPatientId())) {
                        displayedPatients.get(i).setIsChecked(1);
                        stringBuffer.append(displayedPatients.get(i).getDisplayName()).append(",");
                    }
                }
            }
            // Drop the trailing separator
            if (stringBuffer.length() > 0) {
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
            searchEdit.setText(stringBuffer.toString());
            searchEdit.setSelection(searchEdit.length());
        }
        patientAdapter = new PatientMultiSelectAdapter(this, displayedPatients);
        if(selectedPatients != null && selectedPatients.size() > 0) {
            patientAdapter.setSelectedPatients(selectedPatients);
        }
        patientListView.setAdapter(patientAdapter);
    }

    /**
     * Reads fromPage, so readIntentExtras must run first.
     */
    private void loadPatients() {
        PatientRepository patientRepository = new PatientRepository(this);
        if (TextUtils.equals(fromPage, "from_add_patient_archive_schedule") ||
                TextUtils.equals(fromPage, "from_add_patient_return_schedule")) {
            patients = patientRepository.getLocalPatients();
        } else {
            patients = patientRepository.getPatients();
        }
    }

    private void setupSearchWatcher() {
        searchEdit.addTextChangedListener(new PatientSearchWatcher(this));
    }

    /**
     * Returns the adapter's current selection, which may differ from the list passed in, cast to
     * Serializable for the intent.
     */
    private void returnSelectedPatients() {
        selectedPatients = patientAdapter.getSelectedPatients();
        Intent intentResult = new Intent();
        intentResult.putExtra("patientList", (Serializable) selectedPatients);
        setResult(RESULT_OK, intentResult);
        finish();
    }

    private void findViews() {
        patientListView = (ListView) findViewById(R.id.patientlist);
        searchEdit = (EditText) findViewById(R.id.search);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.submit_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Checkable items are marked checked before dispatch; only the submit item returns a result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.isCheckable()) {
            item.setChecked(true);
        }
        switch (item.getItemId()) {
            case R.id.submit:
                returnSelectedPatients();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
