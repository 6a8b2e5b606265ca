/*
 * Loads the next page of a patient's archive records when the list is pulled up, driven by the
 * activity's pageIndex and lastOccurrenceDate. When the network is up, pageIndex 0 pages from the
 * server, 1 from the local store, and 2 from the server again. The UI-thread step advances
 * pageIndex when a source runs dry and finally disables loading more.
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

class PatientArchiveRecordPageTask extends AsyncTask<Void, Void, List<ArchiveRecord>> {
    final PatientInfoActivity activity;

    PatientArchiveRecordPageTask(PatientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<ArchiveRecord> doInBackground(Void... params) {
        return loadMoreRecords(params);
    }

    protected List<ArchiveRecord> loadMoreRecords(Void... params) {
        // doInBackground()代码运行在非界面线程中
        List<ArchiveRecord> records = new ArrayList<ArchiveRecord>();
        // With no network, every page comes from the local store whatever pageIndex is. Local
        // records pass through the activity's loadArchiveRecords only when the network is up.
        if (activity.pageIndex == 1 || !MFileApplication.getInstance().isNetworkAvailable()) {
            records = activity.archiveDao.getRecordsBeforeDate(activity.patient.getPatientId(), 10, activity.lastOccurrenceDate);
            if (MFileApplication.getInstance().isNetworkAvailable()) {
                records = activity.loadArchiveRecords(records);
            }
        } else {
            // The server page is keyed by lastOccurrenceDate with page 0 and size 10, so the date
            // cursor, not the page number, moves the window.
            ArchiveRecordQueryParam param = new ArchiveRecordQueryParam();
            param.setUuidToken(MFileApplication.getInstance().getUuidToken());
            param.setPatientId(activity.patient.getPatientId());
            param.setAfterDate(activity.lastOccurrenceDate);
            param.setPage(0);
            param.setPageSize(10);
            param.setUserType(1);
            List<ArchiveRecordBrowseItem> items = ServerApi.pullArchiveRecordsByPatient(param);
            for (ArchiveRecordBrowseItem item : items) {
                records.addAll(item.getRecordList());
            }
            // Saved as a new group one above the patient's highest group id, before the local
            // reread below.
            activity.archiveDao.saveRecordsWithGroup(records, activity.archiveDao.getMaxGroupId(activity.patient.getPatientId()) + 1);
            // 从服务端拉取以后，再从本地数据库取一份最新数据
            records = activity.archiveDao.getRecordsBeforeDate(activity.patient.getPatientId(), 10, activity.lastOccurrenceDate);
        }
        return records;
    }

    @Override
    protected void onPostExecute(List<ArchiveRecord> newRecords) {
        onMoreRecordsLoaded(newRecords);
    }

    /**
     * The steps, traced: at 0, an empty page or one whose last record predates the archive summary
     * date moves to 1. At 1, an empty page moves to 2. At 2, an empty page turns off pull-to-load.
     * A non-empty page always moves the cursor to its last record's occurrence time and is
     * appended.
     */
    protected void onMoreRecordsLoaded(List<ArchiveRecord> newRecords) {
        if (activity.pageIndex == 0) {
            if (newRecords != null && newRecords.size() != 0) {
                ArchiveRecord lastRecord = newRecords.get(newRecords.size() - 1);
                Date lastRecordDate = DateUtil.parseDate(lastRecord.getOccurrenceTime(), "yyyy-MM-dd");
                Date archiveSummaryDate = DateUtil.parseDate(activity.archiveSummary, "yyyy-MM-dd");
                if (lastRecordDate.before(archiveSummaryDate)) {
                    activity.pageIndex = 1;
                }
            } else {
                activity.pageIndex = 1;
            }
        } else if (activity.pageIndex == 1) {
            if (newRecords != null && newRecords.size() != 0) {
                // 正常情况
            } else {
                activity.pageIndex = 2;
            }
        } else if (activity.pageIndex == 2) {
            if (newRecords != null && newRecords.size() != 0) {
                // 正常情况
            } else {
                activity.listView.setPullLoadEnable(false);
            }
        }
        if (newRecords != null && newRecords.size() > 0) {
            ArchiveRecord lastRecord = newRecords.get(newRecords.size() - 1);
            activity.lastOccurrenceDate = lastRecord.getOccurrenceTime();
            activity.archiveAdapter.addRecords(newRecords);
        }
        activity.listView.stopLoadMore();
    }
}
