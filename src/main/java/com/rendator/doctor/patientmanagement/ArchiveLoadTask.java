/*
 * Fetches the current patient's first archive records off the UI thread, then fills the activity's
 * list with them. Both steps reach straight into the activity's fields for the DAO, the patient,
 * the switch text, the list view and its adapter.
 */
package com.rendator.doctor.patientmanagement;

import android.os.AsyncTask;
import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveRecord;

import java.util.List;

class ArchiveLoadTask extends AsyncTask<Void, Void, List<ArchiveRecord>> {
    final PatientInfoActivity activity;

    ArchiveLoadTask(PatientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<ArchiveRecord> doInBackground(Void... params) {
        // Passes 0 and 10 as the page arguments, so only that one page is loaded here.
        return activity.archiveDao.getRecordsByPage(activity.patient.getPatientId(), 0, 10);
    }

    @Override
    protected void onPostExecute(List<ArchiveRecord> result) {
        activity.openSwitch.setText(activity.getString(R.string.archive_browse_switch_open));
        activity.listView.setVisibility(View.VISIBLE);
        activity.listView.setPullLoadEnable(true);
        activity.courseAdapter.replaceRecords(result);
        // The adapter's content was replaced rather than appended, so the list is scrolled back to
        // its first row.
        activity.listView.setSelection(0);
    }
}
