/*
 * Filters the add-patients list as the user types. After each edit it takes the last
 * space-separated word as the keyword and rebuilds candidates from all patients by substring
 * match. It then copies the candidates into displayPatients and hands the keyword to the adapter
 * before refreshing it.
 */
package com.rendator.doctor.patientmanagement.group.subactivity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.rendator.doctor.patientmanagement.relation.model.Patient;

class PatientSearchWatcher implements TextWatcher {

	final AddPatientsToGroupActivity activity;

	PatientSearchWatcher(AddPatientsToGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// For example, "li wang" searches for "wang". A trailing space gives an empty keyword,
		// which indexOf finds in every non-empty field, so every patient with a non-empty comment
		// name, name or mobile matches.
		String keyword = s.toString();
		// only the text after the last space is used as the search keyword
		if (keyword.length() != 0 && keyword.contains(" ")) {
			keyword = keyword.substring(keyword.lastIndexOf(" ") + 1,
					keyword.length());
		}
		// candidates is rebuilt from patients on every edit, so typing never narrows an
		// earlier result.
		activity.candidates.clear();
		for (int i = 0; i < activity.patients.size(); i++) {
			Patient item = activity.patients.get(i);
			// Only the first non-empty field among comment name, name and mobile is searched, so a
			// patient with a comment name is never matched by name or mobile.
			if (!TextUtils.isEmpty(item.getCommentName())) {
				if (item.getCommentName().indexOf(keyword) != -1) {
					activity.candidates.add(item);
				}
			} else if (!TextUtils.isEmpty(item.getName())) {
				if (item.getName().indexOf(keyword) != -1) {
					activity.candidates.add(item);
				}
			} else if (!TextUtils.isEmpty(item.getMobile())) {
				if (item.getMobile().indexOf(keyword) != -1) {
					activity.candidates.add(item);
				}
			}
		}
		activity.displayPatients.clear();
		activity.displayPatients.addAll(activity.candidates);
		activity.adapter.setKeyword(keyword);
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
