/*
 * Patient picker that loads locally stored patients and shows them in a PatientSelectAdapter tied
 * to the search box. When the promptContent extra is non-empty, a prompt header sits above the
 * list. The search watcher and touch listener get this activity, and showPatients builds a fresh
 * adapter for each list and filter string. Submit returns the search box's trimmed text as result
 * along with resultKey, hides the keyboard and finishes.
 */
package com.rendator.doctor.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.patientmanagement.personalinfo.repository.PatientRepository;
import com.rendator.doctor.patientmanagement.relation.PatientSelectAdapter;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.util.ArrayList;
import java.util.List;

public class SelectOnePatientToChat extends CustomActionBarActivity {

	private PatientRepository patientInfoManager;
	List<Patient> patients = new ArrayList<Patient>();
	final List<Patient> allPatients = new ArrayList<Patient>();
	final List<Patient> searchResults = new ArrayList<Patient>();
	Patient selectedPatient;
	private Context context;
	private SearchViewHolder viewHolder;
	private PatientSelectAdapter searchAdapter;
	private String promptContent;
	String resultKey;

	private void loadPatients() {
		patientInfoManager = new PatientRepository(context);
		// Runs before showPatients in onCreate, which first shows this list with an empty filter.
		patients = patientInfoManager.getLocalPatients();
	}

	private void bindListeners() {
		viewHolder.editText.addTextChangedListener(new PatientSearchWatcher(this));
		viewHolder.listView.setOnTouchListener(new SelectPatientTouchListener(this));
	}

	private void initViews() {
		viewHolder = new SearchViewHolder();
		viewHolder.listView = (ListView) findViewById(R.id.patientlist);
		viewHolder.editText = (EditText) findViewById(R.id.search);
		if (!TextUtils.isEmpty(promptContent)) {
			View headerView = getLayoutInflater().inflate(R.layout.common_input_with_search_header, null);
			TextView headerText = (TextView) headerView.findViewById(R.id.tv_header_text);
			headerText.setText(promptContent);
			// A null click listener still makes the header clickable, so taps on it are consumed
			// there.
			headerView.setOnClickListener(null);
			viewHolder.listView.addHeaderView(headerView);
		}
	}

	/**
	 * Hides the keyboard from the window's focused view; with no focus nothing happens.
	 */
	final void hideKeyboard() {
		final InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		View focus = this.getWindow().getCurrentFocus();
		if (focus != null)
			inputMgr.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Each call replaces the adapter, so the list starts over from the top; the adapter also gets
	 * the search box, the filter and a callback into this activity.
	 */
	public void showPatients(final List<Patient> targetPatients, String filterString) {
		searchAdapter = new PatientSelectAdapter(this,
				targetPatients, viewHolder.editText,
				filterString, new PatientSelectCallback(this));
		viewHolder.listView.setAdapter(searchAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patientmanagement_group_search_one_patient);
		defineActionBar(getResources().getString(R.string.title_patient_choose),
				1);
		context = getApplicationContext();
		// Read before initViews, which uses it to decide whether to add the header.
		promptContent = getIntent().getStringExtra("promptContent");
		loadPatients();
		initViews();
		showPatients(patients, "");
		bindListeners();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.isCheckable()) {
			item.setChecked(true);
		}
		switch (item.getItemId()) {
		case R.id.submit:
			Intent data = new Intent();
			data.putExtra("result", viewHolder.editText.getText().toString().trim());
			// A null resultKey becomes an empty string, so the extra is always a non-null String.
			if (resultKey == null || "".equals(resultKey)) {
				resultKey = "";
			}
			data.putExtra("resultKey", resultKey);
			setResult(RESULT_OK, data);
			// The keyboard is hidden before finish, while the focused view still exists.
			hideKeyboard();
			finish();
			break;
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
