/*
 * Shows a searchable list of patients and hands the typed search text and a selection key back to
 * the activity that started it. onCreate loads all patients from the repository, builds the list
 * with an empty keyword, then attaches the search watcher and the list touch listener. The search
 * box and a select listener are passed into each adapter. On submit it returns result code 1 with
 * "result" and "resultKey" extras, then finishes.
 */
package com.rendator.doctor.schedule.subactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.patientmanagement.personalinfo.repository.PatientRepository;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.schedule.AddPatientCustomTodoActivity;

import java.util.ArrayList;
import java.util.List;

public class AddOnePatientActivity extends  CustomActionBarActivity {
    
    String keyword;
    String unusedText;
    String selectedKey;
    private ListViewHolder holder;
    private PatientListAdapter adapter;
    private Context context;
    private PatientRepository repository;
    List<Patient> patients = new ArrayList<Patient>();
    final List<Patient> allPatients = new ArrayList<Patient>();
    
    /**
     * Replaces the patients list with the repository's result, so context must already be set.
     */
    private void loadPatients(){
        repository = new PatientRepository(context);
        patients = repository.getPatients();
    }
    
    private void bindListeners() {
        holder.searchInput.addTextChangedListener(new SearchTextWatcher(this));
        holder.listView.setOnTouchListener(new ListTouchListener(this));
    }

    private void findViews() {
        holder = new ListViewHolder();
        holder.listView = (ListView) findViewById(R.id.patientlist);
        holder.searchInput = (EditText) findViewById(R.id.search);
    }

    /**
     * Builds a fresh adapter on every call rather than updating the old one, so each call resets
     * the list state.
     */
    public void showPatients(List<Patient> patientList, String keyword){
        adapter = new PatientListAdapter(this, patientList, holder.searchInput, keyword, new PatientSelectListener(this));
        holder.listView.setAdapter(adapter);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patientmanagement_group_search_one_patient);
        defineActionBar(this.getResources().getString(R.string.title_patient_choose),1);
        // Uses the application context for the repository.
        context = this.getApplicationContext();
        // Order matters here: loading needs context, showPatients and bindListeners need holder
        // from findViews, and listeners are bound last so no event can fire before an adapter
        // exists.
        loadPatients();
        findViews();
        showPatients(patients, "");
        bindListeners();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.submit_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.isCheckable()){
            item.setChecked(true);
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.submit:
                Intent intent = new Intent(AddOnePatientActivity.this, AddPatientCustomTodoActivity.class);
                intent.putExtra("result",holder.searchInput.getText().toString().trim());
                // Null and empty are both sent as "", so the receiver always reads a non-null
                // string.
                if(this.selectedKey == null || "".equals(this.selectedKey)){
                    intent.putExtra("resultKey","");
                } else {
                    intent.putExtra("resultKey",this.selectedKey);
                }
                // Uses code 1, not RESULT_OK, so the caller must test for 1.
                setResult(1, intent);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
