/*
 * Filters the patient picker as the search text changes. Only the part after the last comma is
 * used as the search term, because the field also holds the comma-joined names of patients already
 * selected. Each patient is matched on the first non-empty of comment name, name and mobile, using
 * a case-sensitive substring test. Matches go into pendingPatients and are copied into
 * displayedPatients, and the adapter receives the term for highlighting before it is refreshed.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.rendator.doctor.patientmanagement.relation.model.Patient;

class PatientSearchWatcher implements TextWatcher {
	final MultiSelectPatientForTodoActivity activity;

	PatientSearchWatcher(MultiSelectPatientForTodoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String inputStr = s.toString();
		if ((inputStr.length() != 0) && (inputStr.contains(","))) {
			// For "A,B,ca" the term is "ca". For "A,B," it is the empty string, which every key
			// contains, so every patient with a non-empty key is listed.
			inputStr = inputStr.substring(inputStr.lastIndexOf(",") + 1,
					inputStr.length());
		}
		this.activity.pendingPatients.clear();
		for (int j = 0; j < this.activity.patients.size(); j++) {
			Patient patient = this.activity.patients.get(j);
			String sortkey;
			// A patient with a comment name is matched on that alone, even if the name or mobile
			// would match; a patient with none of the three is never listed.
			if (!TextUtils.isEmpty(patient.getCommentName())) {
				sortkey = patient.getCommentName();
				if (sortkey.indexOf(inputStr) != -1) {
					this.activity.pendingPatients.add(patient);
				}
			} else if (!TextUtils.isEmpty(patient.getName())) {
				sortkey = patient.getName();
				if (sortkey.indexOf(inputStr) != -1) {
					this.activity.pendingPatients.add(patient);
				}
			} else if (!TextUtils.isEmpty(patient.getMobile())) {
				sortkey = patient.getMobile();
				if (sortkey.indexOf(inputStr) != -1) {
					this.activity.pendingPatients.add(patient);
				}
			}
		}
		this.activity.displayedPatients.clear();
		this.activity.displayedPatients.addAll(this.activity.pendingPatients);
		this.activity.patientAdapter.setKeyword(inputStr);
		this.activity.patientAdapter.notifyDataSetChanged();
	}
}
