/*
 * Closes the share dialog, then uses the Integer tag of the clicked item to open archive records
 * (0) or clinical records (1). Any other tag only closes the dialog.
 */
package com.rendator.doctor.patientmanagement;

import android.view.View;

class PopupItemClickListener implements View.OnClickListener {
    final PatientInfoActivity activity;

    PopupItemClickListener(PatientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chatShareDialog.dismiss();
        // The tag must be a non-null Integer: a tag of another type throws ClassCastException, and
        // null throws NullPointerException on unboxing.
        switch ((Integer) v.getTag()) {
            case 0:
                activity.openArchiveRecords();
                break;
            case 1:
                activity.openClinicalRecords();
                break;
            default:
                break;
        }
    }
}
