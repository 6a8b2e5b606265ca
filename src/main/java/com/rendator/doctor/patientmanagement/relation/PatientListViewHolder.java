package com.rendator.doctor.patientmanagement.relation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one row of the home patient list (PatientListAdapter).
 */
class PatientListViewHolder {
    final PatientListAdapter adapter;
    TextView alphaLabel;
    TextView infoText;
    TextView groupNames;
    TextView caseNumber;
    ImageView avatar;
    View divider;

    PatientListViewHolder(PatientListAdapter adapter) {
        this.adapter = adapter;
    }
}
