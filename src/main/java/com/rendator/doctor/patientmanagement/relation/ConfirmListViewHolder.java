/*
 * Caches the views of one confirm-list row. The confirm-list adapter stores it as the row view's
 * tag, so recycled rows skip the findViewById lookups.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ConfirmListViewHolder {
    final PatientConfirmListAdapter adapter;

    TextView alphaText;
    TextView infoText;
    TextView groupText;
    ImageView avatar;
    View divider;

    ConfirmListViewHolder(PatientConfirmListAdapter adapter) {
        this.adapter = adapter;
    }
}
