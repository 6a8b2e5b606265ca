/*
 * Links a checkbox to the clinical record screen by writing straight into that activity's
 * package-visible anonymousFlag field, so the flag's only copy lives on the activity.
 */
package com.rendator.doctor.archive.browse;

import android.widget.CompoundButton;

/**
 * Mirrors the checkbox into anonymousFlag: 1 when checked, 0 when unchecked.
 */
class ClinicalCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
   final DoctorClinicalArchiveRecordActivity activity;
   ClinicalCheckChangeListener(DoctorClinicalArchiveRecordActivity activity) {
       this.activity = activity;
   }

   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
       if (isChecked) {
           activity.anonymousFlag = 1;
       } else {
           activity.anonymousFlag = 0;
       }
   }
}
