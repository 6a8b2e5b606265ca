package com.rendator.doctor.archive.browse;

import android.widget.CompoundButton;

class PatientListCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
   final PatientArchiveRecordListActivity activity;
   PatientListCheckChangeListener(PatientArchiveRecordListActivity paramPatientArchiveRecordListActivity) {
       this.activity = paramPatientArchiveRecordListActivity;
   }

   /**
    * Mirrors the checkbox into anonymousFlag: 1 when checked, 0 when unchecked.
    */
   public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
       if (paramBoolean) {
           activity.anonymousFlag = 1;
       } else {
           activity.anonymousFlag = 0;
       }
   }
}
