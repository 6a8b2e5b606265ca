/*
 * Caches one patient row's views. PatientListAdapter fills it once when it inflates the row and
 * reuses it whenever the row is recycled.
 */
package com.rendator.doctor.patientmanagement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendator.widgets.BadgeView;

class PatientListViewHolder {
    final PatientListAdapter adapter;
    TextView alphaHeader;
    TextView infoText;
    TextView groupNamesText;
    ImageView avatar;
    View divider;
    View avatarLayout;

    BadgeView badge;

    PatientListViewHolder(PatientListAdapter adapter) {
        this.adapter = adapter;
    }
}
