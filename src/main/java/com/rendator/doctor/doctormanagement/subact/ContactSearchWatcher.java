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
		// The list is not filtered while loading or when there are no contacts.
		if(activity.loading||activity.allContacts==null||activity.allContacts.size()==0)
		{
			// should ignore all if the list is still loading or there's no list at all
			return;
		}
		// Refilled in place, so displayedContacts stays the list object given to the adapter in
		// DoctorContactsHandler.
		activity.displayedContacts.clear();
		// The trimmed query is matched by containsKey and also handed to the adapter.
		String query = s.toString().trim();

		for (LocalContactorModel contact : activity.allContacts) {
			if (contact.containsKey(query)) {
				activity.displayedContacts.add(contact);
			}
		}

		if (activity.displayedContacts.size() > 0) {
			activity.contactAdapter.notifyDataSetChanged();
			activity.contactAdapter.setKeyword(query);
			activity.listContainer.setVisibility(View.VISIBLE);
			activity.emptyText.setVisibility(View.GONE);
		} else {
			// With no match, the empty text takes the list's place.
			activity.contactAdapter.notifyDataSetChanged();
			activity.emptyText.setVisibility(View.VISIBLE);
			activity.listContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}
}
