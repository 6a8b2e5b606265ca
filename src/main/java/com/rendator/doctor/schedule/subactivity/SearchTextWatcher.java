/*
 * Filters the activity's loaded patients whenever the search text changes, and passes the matches
 * with the trimmed keyword to showPatients. Only afterTextChanged does any work. Matching is a
 * case-sensitive substring test on the display name or the mobile number. An empty keyword
 * therefore matches every patient whose name or mobile is not null.
 */
package com.rendator.doctor.schedule.subactivity;

import android.text.Editable;
import android.text.TextWatcher;

import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the loaded patients whose display name or mobile holds the typed text. Editing the text
 * drops an earlier pick.
 */
class SearchTextWatcher implements TextWatcher {
    final AddOnePatientActivity activity;

    SearchTextWatcher(AddOnePatientActivity activity) {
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
        String keyword = s.toString().trim();
        // When a pick is set and the text equals the stored keyword, the text is the picked name
        // itself. In that case the pick and the current list are kept.
        if (activity.selectedKey != null && keyword.equals(activity.keyword)) {
            return;
        }
        activity.keyword = keyword;
        // Any other text clears the pick before filtering again.
        activity.selectedKey = null;
        List<Patient> found = new ArrayList<Patient>();
        for (Patient patient : activity.patients) {
            String name = patient.getDisplayName();
            if ((name != null && name.contains(keyword))
                    || (patient.getMobile() != null && patient.getMobile().contains(keyword))) {
                found.add(patient);
            }
        }
        activity.showPatients(found, keyword);
    }
}
