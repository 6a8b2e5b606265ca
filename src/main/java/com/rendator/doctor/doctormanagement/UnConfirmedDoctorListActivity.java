/*
 * Lists doctors awaiting confirmation, loaded once in onCreate, or shows only the add button when
 * there are none. After showing them it marks the unconfirmed entries as read and sends a refresh
 * broadcast.
 */
package com.rendator.doctor.doctormanagement;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;
import com.rendator.doctor.doctormanagement.adapter.ToBeConfirmedDoctorAdapter;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.doctormanagement.subact.AddDoctorFromLocalContactorActivity;

import java.util.ArrayList;
import java.util.List;

public class UnConfirmedDoctorListActivity extends CustomActionBarActivity {

	private ListView listView;
	private Button addButton;
	private DoctorManager doctorManager;
	AlertDialog trialDialog;
	
	/**
	 * Replaced by the manager's list in loadDoctors.
	 */
	private List<Doctor> doctors= new ArrayList<Doctor>();
	
	private void loadDoctors(){
		// The manager is created here, so loadDoctors must run before markUnconfirmedRead.
		doctorManager = new DoctorManager(this);
		doctors = doctorManager.getUnconfirmedDoctors();
	}
	
	private void findViews(){
		addButton = (Button) findViewById(R.id.btn_add_doctor);
		listView = (ListView) findViewById(R.id.requested_contactor_list);

	}
	
	private void refreshList(){
		// When the list is empty no adapter is set and the add button stays visible.
		if (doctors.size() > 0) {
			listView.setAdapter(new ToBeConfirmedDoctorAdapter(this, doctors));
			addButton.setVisibility(View.GONE);
		} else {
			addButton.setVisibility(View.VISIBLE);
		}
	}
	
	private void setListeners(){
		addButton.setOnClickListener(new UnConfirmedDoctorButtonClickListener(this));
	}
	
	/**
	 * Package-visible for the listener classes constructed with this activity.
	 */
	final void showTrialDialog(){
		trialDialog = DialogUtils.showOneMessageDialog(this,
				getString(R.string.prompt),
				getString(R.string.tips_of_trail_doctor), getResources()
						.getString(R.string.write_now), new PersonalInfoFromUnConfirmedClickListener(this));
	}
	
	final void openAddFromContacts(){
		Intent intent = new Intent(UnConfirmedDoctorListActivity.this,
				AddDoctorFromLocalContactorActivity.class);
		startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_doctor_contactor_tobeconfirmed_list);
		defineActionBar(getResources().getString(R.string.title_new_friend), 1);

		findViews();
		loadDoctors();
		refreshList();
		setListeners();

		// Reached only after the list is shown, and the broadcast follows the marking.
		doctorManager.markUnconfirmedRead();
		sendBroadcast(new Intent().setAction("com.rendator.doctor.patient.refresh"));
	}
}
