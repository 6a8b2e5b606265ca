/*
 * Reads one page of ten archive records from the local store at the activity's pageOffset and
 * shows it in the course adapter. Offset 0 replaces the list, sets the switch text, shows the list
 * and scrolls to the top; later offsets append. Each non-empty page raises pageOffset by one, so
 * the next run asks for the following page.
 */
package com.rendator.doctor.patientmanagement;

import android.os.AsyncTask;
import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveRecord;

import java.util.List;

class PatientArchiveRecordSwitchTask extends AsyncTask<Void, Void, List<ArchiveRecord>> {
    final PatientInfoActivity activity;

    PatientArchiveRecordSwitchTask(PatientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<ArchiveRecord> doInBackground(Void... params) {
        return loadArchiveRecordPage(params);
    }

    protected List<ArchiveRecord> loadArchiveRecordPage(Void... params) {
        // doInBackground()代码运行在非界面线程中
        return activity.archiveDao.getRecordsByPage(activity.patient.getPatientId(), activity.pageOffset, 10);
    }

    @Override
    protected void onPostExecute(List<ArchiveRecord> newData) {
        showArchiveRecordPage(newData);
    }

    protected void showArchiveRecordPage(List<ArchiveRecord> newData) {
        if (newData != null && newData.size() > 0) {
            if (activity.pageOffset == 0) {
                activity.openSwitch.setText(activity.getString(R.string.archive_browse_switch_open));
                activity.listView.setVisibility(View.VISIBLE);
                activity.listView.setPullLoadEnable(true);
                activity.courseAdapter.replaceRecords(newData);
                activity.listView.setSelection(0);
            } else {
                activity.courseAdapter.appendRecords(newData);
            }
            activity.pageOffset++;
        } else {
            // An empty first page clears stale rows, and any empty page disables pulling for more.
            // Load-more is stopped in every case.
            if (activity.pageOffset == 0) {
                activity.courseAdapter.clearRecords();
            }
            activity.listView.setPullLoadEnable(false);
        }
        activity.listView.stopLoadMore();
    }
}
