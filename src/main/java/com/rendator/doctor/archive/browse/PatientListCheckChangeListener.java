/*
 * Writes the checkbox state into PatientArchiveRecordListActivity's anonymousFlag field, so the
 * activity holds that state and the listener keeps none of its own.
 */
package com.rendator.doctor.archive.browse;

import android.widget.CompoundButton;

class PatientListCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
   final PatientArchiveRecordListActivity activity;
   PatientListCheckChangeListener(PatientArchiveRecordListActivity activity) {
       this.activity = activity;
   }

   /**
    * Mirrors the checkbox into anonymousFlag: 1 when checked, 0 when unchecked.
    */
   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
       if (isChecked) {
           activity.anonymousFlag = 1;
       } else {
           activity.anonymousFlag = 0;
       }
   }
}
