/*
 * Acts as the retry action for the patient record list: it hides the failureRefresh view, then has
 * the activity reload through refreshRecords.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

class PatientListHideClickListener implements View.OnClickListener {
   final PatientArchiveRecordListActivity activity;
   PatientListHideClickListener(PatientArchiveRecordListActivity activity) {
       this.activity = activity;
   }

   public void onClick(View view) {
       this.activity.failureRefresh.setVisibility(View.GONE);
       this.activity.refreshRecords();
   }
}
