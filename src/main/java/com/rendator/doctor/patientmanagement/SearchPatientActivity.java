/*
 * Patient search screen. Typed keywords go to SearchPatientTextWatcher, and searchPatients runs a
 * SearchPatientTask built with this activity. showResults renders each result list with a new
 * adapter. The listener objects created in initViews get this activity and read its
 * package-visible fields. The first keywords come from the "searchKeywords" intent extra.
 */
package com.rendator.doctor.patientmanagement;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.widgets.AlphabetSideBar;
import com.rendator.doctor.patientmanagement.relation.action.PatientRelationManager;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.util.List;

public class SearchPatientActivity extends CustomActionBarActivity {

	EditText keywordInput;
	TextView chosenPositionView;
	ImageView clearView;
	ListView resultList;
	private TextView noResultView;
	private AlphabetSideBar sideBar;
	PatientRelationManager relationService;
	PatientListAdapter adapter;
	private TextView cancelView;
	/**
	 * Starts empty and is replaced by the intent extra in readKeywordsAndSearch, which may set it
	 * to null.
	 */
	String keywords = "";

	private void readKeywordsAndSearch() {
		relationService = new PatientRelationManager(this);
		keywords = getIntent().getStringExtra("searchKeywords");
		// The text watcher is attached in initViews, so this setText sends the starting keywords
		// through the same watcher as typed input; initViews must stay first. A missing
		// "searchKeywords" extra leaves keywords null.
		keywordInput.setText(keywords);
	}

	private void initViews() {
		sideBar = (AlphabetSideBar) findViewById(R.id.patient_fast_scroller);
		keywordInput = (EditText) findViewById(R.id.et_keywords);
		chosenPositionView = (TextView) findViewById(R.id.tv_choosed_position);
		cancelView = (TextView) findViewById(R.id.cancle);
		clearView = (ImageView) findViewById(R.id.clear);
		resultList = (ListView) findViewById(R.id.list_view);
		noResultView = (TextView) findViewById(R.id.no_result);
		keywordInput.addTextChangedListener(new SearchPatientTextWatcher(this));
		cancelView.setOnClickListener(new SearchPatientCloseListener(this));
		clearView.setOnClickListener(new SearchPatientClearListener(this));
		sideBar.setOnTouchingLetterChangedListener(new SearchPatientLetterListener(this));
		resultList.setOnItemClickListener(new SearchPatientItemClickListener(this));
		resultList.setOnTouchListener(new SearchPatientTouchListener(this));
	}

	/**
	 * Each call starts a new task; earlier tasks are not cancelled.
	 */
	final void searchPatients() {
		new SearchPatientTask(this).execute();
	}

	/**
	 * Hides the soft keyboard tied to the keyword field's window.
	 */
	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(keywordInput.getWindowToken(), 0);
	}

	/**
	 * A null list shows the no-result view and hides the list and side bar. A non-null list, even
	 * an empty one, hides the no-result view and sets a new adapter. The side bar is shown only
	 * for at least one patient.
	 */
	public void showResults(List<Patient> patients) {
		if (patients != null) {
			noResultView.setVisibility(View.GONE);
			// Builds a new adapter for each result instead of updating the previous one.
			adapter = new PatientListAdapter(SearchPatientActivity.this,
					patients, sideBar);
			if (patients.size() > 0) {
				sideBar.setVisibility(View.VISIBLE);
			} else {
				sideBar.setVisibility(View.GONE);
			}
			resultList.setAdapter(adapter);
		} else {
			sideBar.setVisibility(View.GONE);
			resultList.setVisibility(View.GONE);
			noResultView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only the layout is set before the views are looked up; this activity configures no
		// action bar.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patientmanagement_search_patient_list);
		initViews();
		readKeywordsAndSearch();
	}
}
