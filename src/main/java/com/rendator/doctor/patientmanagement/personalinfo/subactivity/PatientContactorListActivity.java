/*
 * Shows a patient's contacts, passed as a serialized list in the extra "data". readContacts
 * replaces the contacts field, and the adapter is built over that list. showContacts either hides
 * the list and shows the empty tip, or attaches the adapter. Tapping a row dials that contact
 * through PatientContactDialListener.
 */
package com.rendator.doctor.patientmanagement.personalinfo.subactivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.patientmanagement.relation.model.ContactWayModel;

import java.util.ArrayList;
import java.util.List;

public class PatientContactorListActivity extends CustomActionBarActivity {
	private TextView emptyTipView;
	private ListView listView;
	/**
	 * Set by ContactWayAdapter's constructor and used by its getView to inflate rows.
	 */
	LayoutInflater inflater;
	private ContactWayAdapter adapter;
	/**
	 * Package-visible so the adapter's creator and the dial listener read the same list;
	 * readContacts replaces this initial empty list.
	 */
	List<ContactWayModel> contacts = new ArrayList<ContactWayModel>();

	private void showContacts() {
		if (contacts.size() == 0) {
			showEmptyTip();
		} else {
			showList();
		}
	}

	private void showList() {
		// The adapter is attached only on this branch; with no contacts the list is hidden and
		// never gets one.
		listView.setAdapter(adapter);
	}

	private void showEmptyTip() {
		listView.setVisibility(View.GONE);
		emptyTipView.setVisibility(View.VISIBLE);
	}

	private void readContacts() {
		contacts = (List<ContactWayModel>) getIntent().getExtras().getSerializable("data");
	}

	private void findViews() {
		listView = (ListView) findViewById(R.id.lv_patient_managers);
		emptyTipView = (TextView) findViewById(R.id.tv_no_contactor_tips);
	}

	private void bindListeners() {
		listView.setOnItemClickListener(new PatientContactDialListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patientmanagement_patient_connectinfo);
		defineActionBar(getString(R.string.patient_connect_way), 1);
		readContacts();
		findViews();
		// Must follow readContacts, which swaps in a new list object; built earlier, the adapter
		// would wrap the empty placeholder.
		adapter = new ContactWayAdapter(this, contacts);
		showContacts();
		bindListeners();
	}
}
