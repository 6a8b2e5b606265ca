/*
 * Filters the invite contact list whenever the search text changes. It rebuilds
 * displayedContactors from allContactors, keeping each contact whose containsKey accepts the
 * trimmed text. It returns early before the first load has finished or when there are no contacts;
 * contactorAdapter, which it uses, is created by InvitePatientLoadHandler. With matches, the
 * adapter gets the keyword and the list is shown; with none, the no-result text replaces the list.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.rendator.doctor.doctormanagement.model.LocalContactorModel;

class InvitePatientSearchWatcher implements TextWatcher {
	final InvitePatientActivity activity;

	InvitePatientSearchWatcher(InvitePatientActivity activity) {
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
		if (activity.firstLoad || activity.allContactors == null || activity.allContactors.size() == 0) {
			return;
		}

		activity.displayedContactors.clear();

		String keyword = s.toString().trim();
		for (LocalContactorModel contactor : activity.allContactors) {
			if (contactor.containsKey(keyword)) {
				activity.displayedContactors.add(contactor);
			}
		}


		if (activity.displayedContactors.size() > 0) {
			activity.contactorAdapter.notifyDataSetChanged();
			
			// setKeyword follows notifyDataSetChanged here, and the keyword is left unchanged when
			// nothing matches.
			activity.contactorAdapter.setKeyword(keyword);
			activity.localContactorLayout.setVisibility(View.VISIBLE);
			activity.noResultText.setVisibility(View.GONE);
		} else {
			activity.contactorAdapter.notifyDataSetChanged();
			activity.noResultText.setVisibility(View.VISIBLE);
			activity.localContactorLayout.setVisibility(View.GONE);
		}
	}
}
