/*
 * Implements VisibilityCallback by showing PatientInfoActivity's bottom layout when visible is
 * true, and removing it from layout (GONE, not INVISIBLE) otherwise.
 */
package com.rendator.doctor.patientmanagement;

import android.view.View;

class PatientInfoVisibilityListener implements VisibilityCallback {
    final PatientInfoActivity activity;

    PatientInfoVisibilityListener(PatientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            activity.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            activity.bottomLayout.setVisibility(View.GONE);
        }
    }
}
