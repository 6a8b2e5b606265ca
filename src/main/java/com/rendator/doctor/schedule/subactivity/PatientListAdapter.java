/*
 * Lists the patients passed in, one name row each, in list order. A tap on a row first hands that
 * patient to the callback, then writes the patient's display name into the search field and puts
 * the cursor at the end of it.
 */
package com.rendator.doctor.schedule.subactivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.schedule.callback.PatientCallback;

import java.util.List;

/**
 * One row per patient; tapping a row writes the patient's name into the search field and hands
 * the patient to the callback.
 */
class PatientListAdapter extends BaseAdapter {
    private final AddOnePatientActivity activity;
    private final List<Patient> patients;
    private final EditText searchInput;
    private final PatientCallback callback;

    PatientListAdapter(AddOnePatientActivity activity, List<Patient> patients, EditText searchInput,
            String keyword, PatientCallback callback) {
        this.activity = activity;
        this.patients = patients;
        this.searchInput = searchInput;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return patients.size();
    }

    @Override
    public Object getItem(int position) {
        return patients.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused when recycled. Because only the name and the click listener are set per
        // bind, both are rewritten every time.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.schedule_select_patient_item, parent, false);
        }
        final Patient patient = patients.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.patient_name);
        name.setText(patient.getDisplayName());
        // A fresh listener on each bind captures this row's patient. A recycled row would
        // otherwise act on the patient it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before setText. A watcher that checks the stored pick, as
                // SearchTextWatcher does, therefore already sees it when the text changes.
                callback.onPatient(patient);
                searchInput.setText(patient.getDisplayName());
                // Moving the cursor to the end lets typing continue after the filled-in name.
                searchInput.setSelection(searchInput.getText().length());
            }
        });
        return convertView;
    }
}
