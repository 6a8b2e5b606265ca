/*
 * Shows patient requests still to be confirmed: the relation manager's list minus patients whose
 * hate patient flag is 1. On create, all requests are marked read, then the list is loaded and
 * shown. On each resume the list is reloaded and each entry is replaced by the repository's record
 * with the same id. The empty page depends on whether the user name is set, and offers the
 * set-number button only when it is not. Hardware back returns RESULT_OK with fragmentId 3, and a
 * menu item opens the refused list.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.home.MainActivity;
import com.rendator.doctor.patientmanagement.personalinfo.repository.PatientRepository;
import com.rendator.doctor.patientmanagement.relation.action.PatientRelationManager;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.util.ArrayList;
import java.util.List;

public class UnconfirmedPatientListActivity extends CustomActionBarActivity{
    PatientRelationManager relationApi;
    PatientRepository patientInfoApi;

    private ListView listView;
    private LinearLayout emptyTipsLayout;
    private TextView emptyTipsText;
    private Button setMNumberButton;

    private UnconfirmedPatientAdapter adapter;
    /**
     * The same list object lasts for the activity's whole life. Reloads clear and refill it in
     * place.
     */
    final List<Patient> patients = new ArrayList<Patient>();

    private void openRefusedList() {
        Intent gotoNotConfirmedListIntent = new Intent(this, RefusedPatientListActivity.class);
        this.startActivity(gotoNotConfirmedListIntent);
    }

    /**
     * A user name that is empty or "-1" counts as not set. In that case the no-number hint and the
     * set-number button are shown; otherwise another hint is shown and the button is hidden. For
     * example, a user name of "-1" shows the button.
     */
    private void updateEmptyState(List<Patient> patients) {
        if (patients.size() == 0) {
            emptyTipsLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            if (!TextUtils.equals(MFileApplication.getInstance().getPersonalModel().getUserName(), "-1")
                    && !TextUtils.isEmpty(MFileApplication.getInstance().getPersonalModel().getUserName())) {
                emptyTipsText.setText(getString(R.string.patient_apply_empty_page_has_mnumber_hint_line2));
                setMNumberButton.setVisibility(View.GONE);
            } else {
                emptyTipsText.setText(getString(R.string.patient_apply_empty_page_no_mnumber_hint));
                setMNumberButton.setVisibility(View.VISIBLE);
            }
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyTipsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Skips any patient whose hate flag is 1. For example, five patients with one of them flagged
     * leave four rows.
     */
    private void loadPatients() {
        patients.clear();
        for (Patient patient : relationApi.getPatientList()) {
            if (patient.getHatePatientFlag() != 1) {
                patients.add(patient);
            }
        }
    }
    
    private void markRequestsRead(){
    	relationApi.markAllRead();
    }
    
    private void findViews(){
    	  listView = (ListView) findViewById(R.id.pull_refresh_list);
    	  emptyTipsLayout = (LinearLayout) findViewById(R.id.ll_no_patient_tips);
          emptyTipsText = (TextView) findViewById(R.id.tv_no_patients_tips);
          setMNumberButton = (Button) findViewById(R.id.btn_set_m_number);
    }

    /**
     * Needs findViews and loadPatients to have run first, because it sets the empty state from the
     * current list.
     */
    private void setupAdapter() {
        adapter = new UnconfirmedPatientAdapter(this, this);
        listView.setAdapter(adapter);
        updateEmptyState(patients);
    }

    /**
     * Back does not just pop the screen; it always returns RESULT_OK to the caller through
     * returnToMainPage.
     */
    @Override
    public void onBackPressed() {
        returnToMainPage();
    }

    /**
     * 返回到主页
     */
    final void returnToMainPage() {
        // The intent names MainActivity but is only used as result data and is not started.
        // fragmentId 3 is the value passed along with it.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.putExtra("fragmentId", 3);
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    /**
     * Each listener is given this activity. backLeftIconOuter is inherited from the base class.
     */
    private void bindListeners(){
    	listView.setOnItemClickListener(new UnconfirmedPatientItemClickListener(this));
    	backLeftIconOuter.setOnClickListener(new UnconfirmedListClickListener(this));
    	setMNumberButton.setOnClickListener(new AccountSettingClickListener(this));
    }
    /**
     * The returned extras must hold position. Any value other than -1 removes that row, and the
     * adapter and empty state refresh either way. For example, position 1 in a list of three
     * leaves two rows.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            int position = data.getExtras().getInt("position");
            if (position != -1) {
                patients.remove(position);
            }
            adapter.notifyDataSetChanged();
            updateEmptyState(patients);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {  
        getMenuInflater().inflate(R.menu.patient_haverefused_menu, menu);  
        return super.onCreateOptionsMenu(menu);
    }
    
    /**
     * Only patient_haverefused_menu is handled here; every item still reaches the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	 switch(item.getItemId()){
    	 case R.id.patient_haverefused_menu:
    		 openRefusedList();
    	    break;
    	 }
        return super.onOptionsItemSelected(item); 
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
    	setContentView(R.layout.patientmanagement_relation_notconfirmed_list);
		super.onCreate(savedInstanceState);
		 defineActionBar(getResources().getString(R.string.title_mypatients_tobe_confirmed), 1);
    	relationApi = new PatientRelationManager(this);
        patientInfoApi = new PatientRepository(this);
        // markRequestsRead runs before the first loadPatients. Views must be bound before
        // setupAdapter, which also sets the empty state from the loaded list.
        markRequestsRead();
        findViews();
        loadPatients();
        setupAdapter();
        bindListeners();
	}

    /**
     * Also runs right after onCreate, so on first start the list is loaded in both. It reloads the
     * filtered list, then swaps each entry for patientInfoApi's record with the same id, keeping
     * the order and the count.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadPatients();
        // A separate list is needed because patients cannot be changed while the loop is iterating
        // over it.
        List<Patient> realPatients = new ArrayList<Patient>();
        for (Patient p : patients) {
            realPatients.add(patientInfoApi.getPatientById(p.getPatientId()));
        }
        patients.clear();
        patients.addAll(realPatients);
        adapter.notifyDataSetChanged();
        updateEmptyState(patients);
    }
}
