/*
 * Loads all my patients once from PatientRepository and shows every one at first.
 * AddOnePatientSearchWatcher then rebuilds searchResults on each text change. A row tap takes
 * searchResults at that position and hands it to PatientSelectListener. choosePatient returns the
 * patient with RESULT_OK and finishes, and confirmApply does the same.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.patientmanagement.personalinfo.repository.PatientRepository;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one of my patients by searching name, comment name or mobile. The patient goes back to
 * the caller under "patient"; with "entry_type" 102 (sharing) the choice is confirmed first.
 */
public class AddOnePatientActivity extends CustomActionBarActivity {

    /**
     * Read from "entry_type"; 0 when the extra is absent.
     */
    int entryType;
    List<Patient> patientList = new ArrayList<Patient>();
    /**
     * Final and filled in place, because the item click reads it by row position, so its order
     * must match the adapter's rows.
     */
    final List<Patient> searchResults = new ArrayList<Patient>();
    Patient selectedPatient;
    AlertDialog confirmDialog;
    private EditText searchInput;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patientmanagement_group_search_one_patient);
        defineActionBar(getString(R.string.title_patient_choose), 1);
        entryType = getIntent().getIntExtra("entry_type", 0);
        patientList = new PatientRepository(this).getPatients();
        searchInput = (EditText) findViewById(R.id.search);
        listView = (ListView) findViewById(R.id.patientlist);
        searchInput.addTextChangedListener(new AddOnePatientSearchWatcher(this));
        listView.setOnTouchListener(new HideKeyboardTouchListener(this));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This list has no header, so position indexes searchResults directly.
                selectedPatient = searchResults.get(position);
                new PatientSelectListener(AddOnePatientActivity.this).onPatient(selectedPatient);
            }
        });
        searchResults.addAll(patientList);
        showSearchResult(searchResults, "");
    }

    void showSearchResult(List<Patient> results, String key) {
        // Rows show only display names, in the same order as results, so row i is results.get(i).
        List<String> names = new ArrayList<String>();
        for (Patient patient : results) {
            names.add(patient.getDisplayName());
        }
        // A new adapter on each call replaces the list's content.
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    /**
     * Takes the window token from searchInput rather than from the focused view.
     */
    void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    void choosePatient(Patient patient) {
        Intent data = new Intent();
        // setResult comes before finish so the caller receives the patient.
        data.putExtra("patient", patient);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The confirmed pick of entry type 102.
     */
    void confirmApply(Patient patient) {
        choosePatient(patient);
    }
}
