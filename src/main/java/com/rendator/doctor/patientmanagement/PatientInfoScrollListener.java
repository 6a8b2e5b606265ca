package com.rendator.doctor.patientmanagement;

import android.view.View;
import android.widget.AbsListView;

import com.rendator.widgets.OnListScrollListener;

/**
 * Shows or hides the pinned tab menu depending on how far the patient info list is scrolled.
 */
class PatientInfoScrollListener implements OnListScrollListener {
    final PatientInfoActivity activity;

    PatientInfoScrollListener(PatientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The pinned tab menu appears once row index 2 is the first visible row and is gone while row 0 or
        // 1 is at the top.
        if (firstVisibleItem >= 2) {
            activity.menuLayout.setVisibility(View.VISIBLE);
        } else if (firstVisibleItem <= 1) {
            activity.menuLayout.setVisibility(View.GONE);
        }
    }
}
