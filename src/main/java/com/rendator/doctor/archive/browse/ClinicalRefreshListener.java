/*
 * Handles pull gestures on the clinical record list: pull-to-refresh does nothing, while load-more
 * asks the activity for the next page.
 */
package com.rendator.doctor.archive.browse;

import com.rendator.widgets.XListViewListener;

class ClinicalRefreshListener implements XListViewListener {
   final DoctorClinicalArchiveRecordActivity activity;
   ClinicalRefreshListener(DoctorClinicalArchiveRecordActivity activity) {
       this.activity = activity;
   }

   public void onRefresh() {
   }

   public void onLoadMore() {
       this.activity.loadRecords();
   }
}
