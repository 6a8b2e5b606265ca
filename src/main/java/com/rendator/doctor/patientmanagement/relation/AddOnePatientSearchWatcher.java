/*
 * Filters the add-patient activity's patient list live as the search field changes. It refills the
 * activity's shared searchResults list and passes that list, with the search key, to
 * showSearchResult. The selected patient is cleared on every change so an earlier pick isn't kept
 * once the text moves on.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.text.Editable;
import android.text.TextWatcher;

import com.rendator.doctor.patientmanagement.relation.model.Patient;

class AddOnePatientSearchWatcher implements TextWatcher {
    final AddOnePatientActivity activity;

    AddOnePatientSearchWatcher(AddOnePatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String key = s.toString();
        // only the part after the last comma is searched
        if (key.length() != 0) {
            if (key.contains(",")) {
                int indexOfDot = key.lastIndexOf(",");
                // For example, "Li,Wang" has its last comma at index 2, so the key becomes "Wang".
                // A trailing comma leaves an empty key.
                key = key.substring(indexOfDot + 1, key.length());
            }
        }

        activity.searchResults.clear();
        for (int i = 0; i < activity.patientList.size(); i++) {
            Patient patient = activity.patientList.get(i);

            // Each patient is tested on one field only: the name if it is non-empty, otherwise the
            // comment name, otherwise the mobile number. The match is a case-sensitive substring
            // test. An empty key matches every patient with such a field, because indexOf of an
            // empty string returns 0.
            if ((patient.getName() != null) && !"".equals(patient.getName())) {
                if (patient.getName().indexOf(key) != -1) {
                    activity.searchResults.add(patient);
                }
            } else if ((patient.getCommentName() != null) && !"".equals(patient.getCommentName())) {
                if (patient.getCommentName().indexOf(key) != -1) {
                    activity.searchResults.add(patient);
                }
            } else if ((patient.getMobile() != null) && !"".equals(patient.getMobile())) {
                if (patient.getMobile().indexOf(key) != -1) {
                    activity.searchResults.add(patient);
                }
            }
        }

        activity.showSearchResult(activity.searchResults, key);
        activity.selectedPatient = null;
    }
}
