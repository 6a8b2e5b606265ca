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
import java.util.List;

/**
 * Loads one page of archive records for the activity's patient, continuing after
 * activity.cursorTime, and appends it to the activity's list.
 */
class ArchiveRecordLoadTask extends AsyncTask<Void, Void, List<ArchiveRecord>> {
	ArchiveRecordLoadTask(PatientArchiveRecordListActivity activity) {
		this.activity = activity;
	}

	@Override
    protected List<ArchiveRecord> doInBackground(Void... params) {
        return loadRecords(params);
    }

    @Override
    protected void onPostExecute(List<ArchiveRecord> result) {
        onRecordsLoaded(result);
    }

    /**
     * Runs on the background thread. While loadState is not 1 and the network is up, the server
     * page is saved locally and then re-read from the local store. Otherwise the local store is
     * read directly.
     */
    protected List<ArchiveRecord> loadRecords(Void... params) {
        List<ArchiveRecord> records = new ArrayList<ArchiveRecord>();
        // fetch the next page from the server, store it locally, then read the page from the local store
        if (activity.loadState != 1 && MFileApplication.getInstance().isNetworkAvailable()) {
            UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();
            ArchiveRecordQueryParam queryParam = new ArchiveRecordQueryParam();
            queryParam.setUuid(uuidToken.getUuid());
            queryParam.setToken(uuidToken.getToken());
            queryParam.setPatientId(activity.patient.getPatientId());
            queryParam.setAfterDate(activity.cursorTime);
            queryParam.setPage(0);
            queryParam.setPageSize(10);
            queryParam.setUserType(1);

            List<ArchiveRecordBrowseItem> recordModels = ServerApi.pullArchiveRecordsByPatient(queryParam);

            for (ArchiveRecordBrowseItem browseItem : recordModels) {
                records.addAll(browseItem.getRecordList());
            }
            // Saved under a version one above the patient's latest stored version; e.g. a latest
            // of 4 stores this batch as 5.
            activity.archiveStore.saveRecordsWithGroup(records, activity.archiveStore.getMaxGroupId(activity.patient.getPatientId()) + 1);

            // The returned page comes from the local store, not from the server list, so both
            // branches return up to 10 records after cursorTime.
            records = activity.archiveStore.getRecordsBeforeDate(activity.patient.getPatientId(), 10, activity.cursorTime);
        } else {
            records = activity.archiveStore.getRecordsBeforeDate(activity.patient.getPatientId(), 10, activity.cursorTime);
            if (MFileApplication.getInstance().isNetworkAvailable()) {
                records = activity.loadGroupedRecords(records);
            }
        }
        return records;
    }

    /**
     * Runs on the UI thread. State 0 moves to 1 when the page is empty or its last record is
     * before anchorDate. State 1 moves to 2 on an empty page. In state 2 an empty page turns off
     * pull-to-load.
     */
    protected void onRecordsLoaded(List<ArchiveRecord> records) {
        switch (activity.loadState) {
            case 0:
                if (records != null && records.size() != 0
                        && !DateUtil.parseDate(records.get(records.size() - 1).getOccurrenceTime(), "yyyy-MM-dd").before(DateUtil.parseDate(activity.anchorDate, "yyyy-MM-dd"))) {
                    break;
                }
                activity.loadState = 1;
                break;
            case 1:
                if (records == null || records.size() == 0) {
                    activity.loadState = 2;
                }
                break;
            case 2:
                if (records == null || records.size() == 0) {
                    activity.recordList.setPullLoadEnable(false);
                }
                break;
            default:
                break;
        }
        if (records != null && records.size() > 0) {
            // The last record's occurrence time becomes the next cursorTime, so the next load
            // resumes after this page.
            activity.cursorTime = records.get(records.size() - 1).getOccurrenceTime();
            activity.recordAdapter.addRecords(records);
        }
        // Reached for empty pages too, so the loading indicators are always stopped.
        activity.updateEmptyView();
        activity.recordList.stopLoadMore();
    }

    final PatientArchiveRecordListActivity activity;
}
