/*
 * Keeps a reference to the PatientListAdapter that created it in owner. The view fields start null
 * and are package-visible, so they must be assigned before use.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 存储item的控件引用，方便查询
 */
class PatientListItemHolder {
    PatientListItemHolder(PatientListAdapter adapter) {
        this.owner = adapter;
    }

    final PatientListAdapter owner;
    ImageView avatarView;
    View contentLayout;
    TextView statusView;
    TextView nameView;
    TextView detailView;
    TextView tagView;
    
}
