/*
 * Lets the user pick patients from a list supplied by the caller and adds them to an existing
 * group. onCreate reads the group id and patient list from the intent before building views, the
 * adapter and listeners, because each later step needs the data or views from an earlier one. The
 * submit menu item sends the selected patient ids to GroupRepository.addPatientsToGroup, and on
 * success AddPatientsCallback calls finishWithPatients, which returns the selection with
 * RESULT_OK. The back key instead returns RESULT_FIRST_USER with a fixed pair of extras.
 */
package com.rendator.doctor.patientmanagement.group.subactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.patientmanagement.group.adapter.PatientMultiSelectAdapter;
import com.rendator.doctor.patientmanagement.group.api.GroupRepository;
import com.rendator.doctor.patientmanagement.group.model.AddPatientsToGroupModel;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.util.ArrayList;
import java.util.List;

public class AddPatientsToGroupActivity extends CustomActionBarActivity {
    private GroupRepository presenter;
    private Long groupId;
    final List<Patient> candidates = new ArrayList<Patient>();
    /**
     * Replaced in readIntentExtras by the list from the intent, so the initial empty list is only
     * a placeholder until onCreate runs.
     */
    List<Patient> patients = new ArrayList<Patient>();
    /**
     * The adapter's backing list; PatientItemClickListener indexes it by tapped position, so it
     * must remain the same list object the adapter was given.
     */
    final List<Patient> displayPatients = new ArrayList<Patient>();
    private List<Patient> checkedPatients = new ArrayList<Patient>();
    PatientMultiSelectAdapter adapter;
    PatientListViews views;

    private void setItemClickListener() {
        this.views.listView.setOnItemClickListener(new PatientItemClickListener(this));
    }

    private void setTouchListener() {
        this.views.listView.setOnTouchListener(new HideKeyboardOnTouchListener(this));
    }

    private void setupAdapter() {
        // Copies the intent list rather than sharing it, so displayPatients can change without
        // altering the list read from the intent.
        displayPatients.addAll(this.patients);
        adapter = new PatientMultiSelectAdapter(this, displayPatients);
        this.views.listView.setAdapter(this.adapter);
    }

    private void readIntentExtras() {
        // Requires non-null extras; a missing "groupId" yields 0 from Bundle.getLong, and
        // "patients" must hold a serializable List of Patient.
        groupId = getIntent().getExtras().getLong("groupId");
        patients = (List<Patient>) getIntent().getExtras().getSerializable("patients");
    }

    private void setupSearch() {
        this.views.searchInput.addTextChangedListener(new PatientSearchWatcher(this));
    }

    private void submitPatients() {
        // Kept in a field because finishWithPatients, called later from AddPatientsCallback,
        // returns this same list to the caller.
        checkedPatients = adapter.getSelectedPatients();
        List<String> idlist = new ArrayList<String>();
        if (checkedPatients.size() > 0) {
            for (int i = 0; i < checkedPatients.size(); i++) {
                idlist.add(checkedPatients.get(i).getPatientId());
            }
            if (idlist.size() > 0) {
                AddPatientsToGroupModel model = new AddPatientsToGroupModel(groupId, idlist);
                model.setUuidToken(MFileApplication.getInstance().getUuidToken());
                presenter.addPatientsToGroup(model, new AddPatientsCallback(this));
            } else {
                finishWithPatients();
            }
        } else {
            // With nothing selected, submitting does nothing: no request is sent and the screen
            // stays open.
            return;
        }

    }

    /**
     * Wraps the whole selected list as the single element of a parcelable list under "postList";
     * BrowseGroupActivity.onActivityResult unwraps it with posts.get(0).
     */
    final void finishWithPatients() {
        Intent intent = new Intent(getApplicationContext(), BrowseGroupActivity.class);
        ArrayList sendList = new ArrayList();
        sendList.add(checkedPatients);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("postList", sendList);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);

        finish();
    }

    private void findViews() {
        views.listView = (ListView) findViewById(R.id.patientlist);
        views.searchInput = (EditText) findViewById(R.id.search);
    }

    private Intent buildCancelResult() {
        Intent intent = new Intent();
        intent.putExtra("result", "gancm");
        intent.putExtra("resultKey", "abd");
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patientmanagement_group_search_one_patient);
        defineActionBar(getString(R.string.title_patient_add), 1);
        presenter = new GroupRepository(this);
        views = new PatientListViews();
        readIntentExtras();
        // Must follow readIntentExtras and precede setupAdapter, setupSearch and both listener
        // setters, which all use views.listView or views.searchInput.
        findViews();
        setupAdapter();
        setupSearch();
        setItemClickListener();
        setTouchListener();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.submit_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down half of a back press sets the result and finishes.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            setResult(RESULT_FIRST_USER, buildCancelResult());
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.isCheckable())
            item.setChecked(true);
        switch (item.getItemId()) {
            case R.id.submit:
                submitPatients();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

}
