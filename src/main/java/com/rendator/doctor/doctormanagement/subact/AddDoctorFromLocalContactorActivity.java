/*
 * Builds a contact list screen with a header row, an alphabet side bar and a search field, then
 * loads entries on a background thread. onCreate wires things in a fixed order. Views are looked
 * up before the adapter is built over contactorList and the side bar. The handler is created
 * before the loading thread starts. Every listener, watcher, task and handler object is given this
 * activity, so it can reach the package-private fields contactorList, models, isLoading and
 * lastPosition. A RESULT_OK answer to request 103 is passed back to the caller and the screen
 * closes.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.ActivityFinishUtil;
import com.rendator.doctor.common.widgets.AlphabetSideBar;
import com.rendator.doctor.doctormanagement.actions.LocalContactsLoader;
import com.rendator.doctor.doctormanagement.adapter.LocalContactorAdapter;
import com.rendator.doctor.doctormanagement.model.LocalContactorModel;

import java.util.ArrayList;
import java.util.List;

public class AddDoctorFromLocalContactorActivity extends
		CustomActionBarActivity {
	private EditText searchInput;

	LocalContactorAdapter adapter;

	FrameLayout loadingLayout;

	TextView loadingText;

	ListView contactList;

	AlphabetSideBar alphabetSideBar;

	TextView noResultText;

	TextView positionText;

	private LinearLayout localContactorHeader;

	LocalContactsLoader localContactorLoader;

	Handler handler;

	List<LocalContactorModel> models = new ArrayList<LocalContactorModel>();

	boolean isLoading = true;

	int lastPosition;

	/**
	 * Final, so the list handed to the adapter in initAdapter is always the same object this field
	 * names.
	 */
	final List<LocalContactorModel> contactorList = new ArrayList<LocalContactorModel>();

	private void initAdapter() {
		adapter = new LocalContactorAdapter(this, contactorList, alphabetSideBar);
		contactList.setAdapter(adapter);
	}

	private void initViews() {
		searchInput = (EditText) findViewById(R.id.patient_mobile);
		loadingLayout = (FrameLayout) findViewById(R.id.fl_contactors_loading);
		contactList = (ListView) findViewById(R.id.lv_contacts);
		alphabetSideBar = (AlphabetSideBar) findViewById(R.id.alpha_index_fast_scroller);
		loadingText = (TextView) findViewById(R.id.tv_loading);
		noResultText = (TextView) findViewById(R.id.show_no_result);
		positionText = (TextView) findViewById(R.id.alpha_index_fast_position);

		// Inflated with a null parent and added with addHeaderView, so item positions reported to
		// the list's click listener count this header as position 0.
		View localHeaderView = getLayoutInflater().inflate(
				R.layout.patientmanagement_relation_listview_header, null);
		localContactorHeader = (LinearLayout) localHeaderView
				.findViewById(R.id.local_contactor_list);
		contactList.addHeaderView(localHeaderView);
		// The loading overlay starts hidden, even though the contacts thread is started at the end
		// of onCreate.
		loadingLayout.setVisibility(View.GONE);
	}

	private void bindListeners() {
		// Setting even a null click listener marks the header clickable, so taps on it are
		// consumed there instead of passing through.
		localContactorHeader.setOnClickListener(null);

		contactList.setOnTouchListener(new LocalContactorTouchListener(this));

		contactList.setOnItemClickListener(new AddDoctorItemClickListener(this));
	}

	private void initSideBar() {
		alphabetSideBar
				.setOnTouchingLetterChangedListener(new AddDoctorLetterListener(
						this));
	}

	private void startLoadingContacts() {
		// Started last, once the views, adapter, handler and listeners all exist.
		Thread thread = new Thread(new ContactsDedupeTask(this));
		thread.start();
	}

	private void initSearchWatcher() {
		searchInput.addTextChangedListener(new ContactSearchWatcher(this));
	}

	public void initHandler() {
		handler = new DoctorContactsHandler(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored.
		if (RESULT_OK != resultCode)
			return;
		switch (requestCode) {
		// On success the RESULT_OK is forwarded to this screen's own caller before closing.
		case 103:
			setResult(RESULT_OK);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, ahead of any view setup.
		ActivityFinishUtil.getInstance().clearActivities();
		this.defineActionBar(getResources().getString(R.string.add_friend_from_local_contactor),
				1);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_doctor_from_local_contactor);
		localContactorLoader = new LocalContactsLoader(this);
		initViews();
		initAdapter();

		initHandler();

		initSideBar();

		initSearchWatcher();

		bindListeners();
		startLoadingContacts();
	}

}
