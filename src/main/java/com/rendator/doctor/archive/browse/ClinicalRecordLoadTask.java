/*
 * Loads the clinical records of the activity's patient one page at a time. doInBackground fetches
 * page pageIndex from dataManager, and onPostExecute hands the list to showRecords on the UI
 * thread. showRecords fills or extends the adapter and advances pageIndex only after a non-empty
 * page; an empty or null page turns off pull-to-load. All paging state, including pageIndex, the
 * adapter and the list view, lives on the activity and is changed directly here.
 */
package com.rendator.doctor.archive.browse;

import android.os.AsyncTask;
import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveRecord;

import java.util.List;

class ClinicalRecordLoadTask extends AsyncTask {
   final DoctorClinicalArchiveRecordActivity activity;
   ClinicalRecordLoadTask(DoctorClinicalArchiveRecordActivity activity) {
       this.activity = activity;
   }

   protected List<ArchiveRecord> loadRecords(Void[] params) {
       // Pages hold 10 records, and pageIndex is zero-based.
       return this.activity.dataManager.getRecordsByPage(this.activity.patient.getPatientId(), this.activity.pageIndex, 10);
   }

   protected void showRecords(List<ArchiveRecord> records) {
       if ((records != null) && (records.size() > 0)) {
           // The first page replaces the list, later pages are appended
           if (this.activity.pageIndex == 0) {
               // A new first page resets the switch label to its "open" text, which
               // ClinicalSwitchClickListener reads as the collapsed state.
               this.activity.openSwitchView.setText(this.activity.getString(R.string.archive_browse_switch_open));
               this.activity.recordListView.setVisibility(View.VISIBLE);
               this.activity.recordListView.setPullLoadEnable(true);
               this.activity.adapter.replaceRecords(records);
               this.activity.recordListView.setSelection(0);
           } else {
               this.activity.adapter.appendRecords(records);
           }
           DoctorClinicalArchiveRecordActivity clinicalActivity = this.activity;
           // The counter moves only after a non-empty page, so if page 0 succeeds, the next load
           // requests page 1.
           clinicalActivity.pageIndex = (1 + clinicalActivity.pageIndex);
       } else {
           // An empty first page clears the list, while an empty later page keeps the records
           // already shown.
           if (this.activity.pageIndex == 0) {
               this.activity.adapter.clearRecords();
           }
           this.activity.recordListView.setPullLoadEnable(false);
       }
       // The empty view follows the adapter's count after this update, not the size of the page
       // just loaded.
       if (this.activity.adapter.recordCount() == 0) {
           this.activity.emptyView.setVisibility(View.VISIBLE);
       } else {
           this.activity.emptyView.setVisibility(View.GONE);
       }
       // Runs in every case so the load-more footer always stops.
       this.activity.recordListView.stopLoadMore();
   }

   protected Object doInBackground(Object[] params) {
       return loadRecords(new Void[0]);
   }

   protected void onPostExecute(Object result) {
       showRecords((List) result);
   }
}
