/*
 * Refreshes a patient's record list in two phases. In the background it pulls the first page of
 * records from the server, stores them locally under a new group id, and reads up to 10 records
 * back from the local store. On the UI thread, showRecords replaces the adapter's contents with
 * that page and records the paging cursor and loadState on the activity. The server session comes
 * from the application's UuidToken, and all results flow through the activity's archiveStore.
 */
package com.rendator.doctor.archive.browse;

import android.os.AsyncTask;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.archive.browse.model.ArchiveRecordBrowseItem;
import com.rendator.doctor.archive.browse.model.ArchiveRecordQueryParam;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.widgets.util.DateUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class PatientRecordLoadTask extends AsyncTask {
    final PatientArchiveRecordListActivity activity;

    PatientRecordLoadTask(PatientArchiveRecordListActivity activity) {
        this.activity = activity;
    }

    protected List<ArchiveRecord> loadRecords(Void[] params) {
        UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();
        ArchiveRecordQueryParam queryParam = new ArchiveRecordQueryParam();
        queryParam.setUuid(uuidToken.getUuid());
        queryParam.setToken(uuidToken.getToken());
        queryParam.setPatientId(activity.patient.getPatientId());
        // Always asks for page 0 with 10 items and user type 1; later pages are not requested by
        // this task.
        queryParam.setPage(0);
        queryParam.setPageSize(10);
        queryParam.setUserType(1);
        List browseItems = ServerApi.pullArchiveRecordsByPatient(queryParam);
        ArrayList pulledRecords = new ArrayList();
        // Each browse item carries its own record list, and these are flattened into one list
        // before saving.
        Iterator iterator = browseItems.iterator();
        while (iterator.hasNext()) {
            pulledRecords.addAll(((ArchiveRecordBrowseItem) iterator.next()).getRecordList());
        }
        // Store the pulled records locally, then read the first page back from the local store
        activity.archiveStore.saveRecordsWithGroup(pulledRecords, 1 + activity.archiveStore.getMaxGroupId(activity.patient.getPatientId()));
        return activity.archiveStore.getRecordsBeforeDate(activity.patient.getPatientId(), 10, "2400-01-01");
    }

    protected void showRecords(List<ArchiveRecord> pageRecords) {
        if (pageRecords != null && pageRecords.size() > 0) {
            // The page's last record supplies both the cutoff check and the cursor for the next
            // load.
            ArchiveRecord lastRecord = pageRecords.get(-1 + pageRecords.size());
            // A last record dated before anchorDate marks the list as fully loaded.
            if (DateUtil.parseDate(lastRecord.getOccurrenceTime(), "yyyy-MM-dd").before(DateUtil.parseDate(activity.anchorDate, "yyyy-MM-dd"))) {
                activity.loadState = 1;
            }
            // Kept on the activity as cursorTime.
            activity.cursorTime = lastRecord.getOccurrenceTime();
            // The adapter is cleared before adding, so this task replaces the list rather than
            // extending it.
            activity.recordAdapter.clearRecords();
            activity.recordAdapter.addRecords(pageRecords);
        } else {
            // An empty or null result also marks loading as finished.
            activity.loadState = 1;
        }
        activity.updateEmptyView();
        activity.recordList.stopRefresh();
        // Pull-to-load is turned on after every refresh, whatever loadState became.
        activity.recordList.setPullLoadEnable(true);
    }

    protected Object doInBackground(Object[] params) {
        return loadRecords(new Void[0]);
    }

    protected void onPostExecute(Object result) {
        showRecords((List) result);
    }
}
