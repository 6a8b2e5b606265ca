/*
 * Filters the patient list as the user types. The text after the last comma is matched as a
 * substring against one field per patient. The matches are shown together with that search text,
 * and any earlier selection is cleared.
 */
package com.rendator.doctor.chat;

import android.text.Editable;
import android.text.TextWatcher;

import com.rendator.doctor.patientmanagement.relation.model.Patient;

class PatientSearchWatcher implements TextWatcher {
	final SelectOnePatientToChat activity;

	PatientSearchWatcher(SelectOnePatientToChat activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String searchString = s.toString();
		if (searchString.length() != 0) {
			// For "Li,Wang" the query becomes "Wang"; for "Li," it becomes empty, and an empty
			// query matches every patient with a non-empty field because indexOf("") is 0.
			if (searchString.contains(",")) {
				searchString = searchString.substring(searchString.lastIndexOf(",") + 1, searchString.length());
			}
		}
		activity.searchResults.clear();
		for (int i = 0; i < activity.patients.size(); i++) {
			Patient model = activity.patients.get(i);
			// Only the first non-empty field is checked, in the order name, comment name, mobile,
			// so a patient with a name is never matched by mobile; patients with none are skipped.
			if (model.getName() != null && !"".equals(model.getName())) {
				if (model.getName().indexOf(searchString) != -1) {
					activity.searchResults.add(model);
				}
			} else if (model.getCommentName() != null && !"".equals(model.getCommentName())) {
				if (model.getCommentName().indexOf(searchString) != -1) {
					activity.searchResults.add(model);
				}
			} else {
				if (model.getMobile() != null && !"".equals(model.getMobile())) {
					if (model.getMobile().indexOf(searchString) != -1) {
						activity.searchResults.add(model);
					}
				}
			}
		}
		activity.showPatients(activity.searchResults, searchString);
		// The selection is reset because the shown list has changed.
		activity.selectedPatient = null;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
