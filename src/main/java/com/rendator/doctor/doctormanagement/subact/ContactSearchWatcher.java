/*
 * Filters the contact list as the search text changes. Only afterTextChanged acts: it rebuilds
 * contactorList from the full models list, then shows either the list or the no-result text.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.rendator.doctor.doctormanagement.model.LocalContactorModel;

class ContactSearchWatcher implements TextWatcher {
	final AddDoctorFromLocalContactorActivity activity;

	ContactSearchWatcher(
			AddDoctorFromLocalContactorActivity addDoctorFromLocalContactorActivity) {
		activity = addDoctorFromLocalContactorActivity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		if(activity.isLoading||activity.models==null||activity.models.size()==0)
		{
			// should ignore all if the list is still loading or there's no list at all
			return;
		}
		// contactorList backs the adapter and is a separate list from models, so clearing it here
		// keeps the full set available for the next filter.
		activity.contactorList.clear();
		// Surrounding spaces are trimmed, so " wang " filters like "wang". Each contact decides a
		// match through containsKey.
		String query = s.toString().trim();

		for (LocalContactorModel contact : activity.models) {
			if (contact.containsKey(query)) {
				activity.contactorList.add(contact);
			}
		}

		// Both branches notify the adapter because contactorList was cleared above. The keyword is
		// only passed to the adapter when something matched.
		if (activity.contactorList.size() > 0) {
			activity.adapter.notifyDataSetChanged();
			activity.adapter.setKeyword(query);
			activity.contactList.setVisibility(View.VISIBLE);
			activity.noResultText.setVisibility(View.GONE);
		} else {
			activity.adapter.notifyDataSetChanged();
			activity.noResultText.setVisibility(View.VISIBLE);
			activity.contactList.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}
}
