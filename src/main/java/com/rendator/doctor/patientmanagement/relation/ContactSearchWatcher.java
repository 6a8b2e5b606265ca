/*
 * Filters the loaded contacts as the search text changes. After each edit it refills
 * filteredContactors with the entries of allContactors whose containsKey accepts the trimmed text.
 * It then either shows the list with that keyword set on the adapter or swaps in the empty view.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.rendator.doctor.doctormanagement.model.LocalContactorModel;

class ContactSearchWatcher implements TextWatcher {
    final AddPatientStep1Activity activity;
    
    ContactSearchWatcher(AddPatientStep1Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        // Until ContactLoadHandler clears loading there is no loaded list to filter, so edits made
        // before then, or with no contacts at all, are ignored.
        if (activity.loading || activity.allContactors == null || 
                activity.allContactors.size() == 0) {
            return;
        }
        activity.filteredContactors.clear();
        String query = s.toString().trim();
        for (LocalContactorModel contact : activity.allContactors) {
            if (contact.containsKey(query)) {
                activity.filteredContactors.add(contact);
            }
        }
        // Both branches call notifyDataSetChanged because filteredContactors is the list given to
        // the adapter's constructor and was rewritten in place above.
        if (activity.filteredContactors.size() > 0) {
            activity.contactAdapter.notifyDataSetChanged();
            activity.contactAdapter.setKeyword(query);
            activity.contactListLayout.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
        } else {
            activity.contactAdapter.notifyDataSetChanged();
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.contactListLayout.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
