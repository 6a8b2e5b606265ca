/*
 * Starts a search after each edit whose trimmed text is non-empty, storing the trimmed text as the
 * activity's keywords and showing the clear view. Blank or all-space text only hides the clear
 * view, leaving the previous keywords and results in place.
 */
package com.rendator.doctor.patientmanagement;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchPatientTextWatcher implements TextWatcher {
    final SearchPatientActivity activity;

    SearchPatientTextWatcher(SearchPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s.toString().trim())) {
            activity.clearView.setVisibility(View.VISIBLE);
            activity.keywords = s.toString().trim();
            activity.searchPatients();
        } else {
            // For example, typing two spaces hides the clear view without searching.
            activity.clearView.setVisibility(View.INVISIBLE);
        }
    }
}
