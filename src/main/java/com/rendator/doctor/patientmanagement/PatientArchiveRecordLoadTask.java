/*
 * Refreshes the first page of a patient's archive records for PatientInfoActivity. In the
 * background it pulls records from the server, saves them to the local archive store as a new
 * group, and rereads up to ten records from that store. On the UI thread it replaces the adapter
 * contents, stores the last occurrence date as the paging cursor, and ends the list's refresh
 * state.
 */
package com.rendator.doctor.patientmanagement;

import android.os.AsyncTask;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.archive.browse.model.ArchiveRecordBrowseItem;
import com.rendator.doctor.archive.browse.model.ArchiveRecordQueryParam;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.widgets.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class PatientArchiveRecordLoadTask extends AsyncTask<Void, Void, List<ArchiveRecord>> {
    final PatientInfoActivity activity;

    PatientArchiveRecordLoadTask(PatientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<ArchiveRecord> doInBackground(Void... params) {
        return loadArchiveRecords(params);
    }

    /**
     * Runs off the UI thread, so it reads only the DAO, the server API and plain fields of the
     * activity. Page 0, size 10 and user type 1 match the server query in
     * PatientArchiveRecordPageTask.
     */
    protected List<ArchiveRecord> loadArchiveRecords(Void... params) {
        //  doInBackground()代码运行在非界面线程中
        ArchiveRecordQueryParam param = new ArchiveRecordQueryParam();
        param.setUuidToken(MFileApplication.getInstance().getUuidToken());
        param.setPatientId(activity.patient.getPatientId());
        param.setPage(0);
        param.setPageSize(10);
        param.setUserType(1);
        List<ArchiveRecordBrowseItem> items = ServerApi.pullArchiveRecordsByPatient(param);
        List<ArchiveRecord> records = new ArrayList<ArchiveRecord>();
        for (ArchiveRecordBrowseItem item : items) {
            records.addAll(item.getRecordList());
        }
        // Each pull is stored as a fresh group whose id is one above the patient's current
        // maximum; for example, a maximum of 4 gives group 5.
        activity.archiveDao.saveRecordsWithGroup(records, activity.archiveDao.getMaxGroupId(activity.patient.getPatientId()) + 1);
        // The result comes from the local store, not from the server reply, so it reflects what is
        // stored after this save, capped at ten, using a fixed cutoff instead of
        // lastOccurrenceDate.
        return activity.archiveDao.getRecordsBeforeDate(activity.patient.getPatientId(), 10, "2400-01-01");
    }

    @Override
    protected void onPostExecute(List<ArchiveRecord> newRecords) {
        onArchiveRecordsLoaded(newRecords);
    }

    /**
     * If the list's last record predates the activity's archive summary date, or the result is
     * empty, pageIndex becomes 1 so that later paging reads from the local store. That last
     * record's occurrence time becomes the cursor PatientArchiveRecordPageTask pages from.
     */
    protected void onArchiveRecordsLoaded(List<ArchiveRecord> newRecords) {
        if (newRecords != null && newRecords.size() > 0) {
            ArchiveRecord lastRecord = newRecords.get(newRecords.size() - 1);
            Date lastRecordDate = DateUtil.parseDate(lastRecord.getOccurrenceTime(), "yyyy-MM-dd");
            Date archiveSummaryDate = DateUtil.parseDate(activity.archiveSummary, "yyyy-MM-dd");
            if (lastRecordDate.before(archiveSummaryDate)) {
                activity.pageIndex = 1;
            }
            activity.lastOccurrenceDate = lastRecord.getOccurrenceTime();
            activity.archiveAdapter.clearRecords();
            activity.archiveAdapter.addRecords(newRecords);
        } else {
            activity.pageIndex = 1;
        }
        activity.listView.stopRefresh();
        activity.listView.setPullLoadEnable(true);
    }
}
