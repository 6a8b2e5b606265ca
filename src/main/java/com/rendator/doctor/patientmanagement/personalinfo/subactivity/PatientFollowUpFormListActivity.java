/*
 * Lists a patient's follow-up entries. onCreate sets the layout and then calls loadFollowUpForms.
 * That method reads patientId, fetches entries from FollowUpFormService, and binds
 * FollowUpItemAdapter and FollowUpItemClickListener to the list.
 */
package com.rendator.doctor.patientmanagement.personalinfo.subactivity;

import android.os.Bundle;
import android.widget.ListView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.followup.form.model.FollowUpListItem;
import com.rendator.doctor.followup.form.service.FollowUpFormService;

import java.text.SimpleDateFormat;
import java.util.List;

public class PatientFollowUpFormListActivity extends CustomActionBarActivity {

	private FollowUpFormService service;
	private ListView listView;
	private String patientId;
	private List<FollowUpListItem> items;

	
	/**
	 * Package-visible for FollowUpItemAdapter: timestampFormat parses stored commit times to the
	 * millisecond, and dateFormat renders them as year, month and day.
	 */
	final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
	final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

	private void loadFollowUpForms() {
		defineActionBar(getString(R.string.followup_form),
				1);
		// Runs after setContentView in onCreate, which this lookup needs to find the list.
		listView = (ListView) findViewById(R.id.common_list);
		patientId = getIntent().getStringExtra("patientId");
		service = new FollowUpFormService(this);
		
		items = service.listFollowUpItems(patientId);
		listView.setAdapter(new FollowUpItemAdapter(this, items));
		listView.setOnItemClickListener(new FollowUpItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.archive_listview_with_text);
		loadFollowUpForms();
	}
}
