/*
 * Runs a keyword search of the patient's archive on AsyncTask's background thread. doInBackground
 * queries the activity's archiveStore for patient and doctor records matching activity.keywords on
 * currentPage. onPostExecute then hands the combined result to showSearchResult on the main
 * thread.
 */
package com.rendator.doctor.archive.browse;

import android.os.AsyncTask;

import com.rendator.doctor.archive.browse.model.SearchResultModel;

class SearchRecordTask extends AsyncTask<Void, Void, SearchResultModel> {
    final SearchRecordListActivity activity;
    SearchRecordTask(SearchRecordListActivity activity) {
        this.activity = activity;
    }

    protected SearchResultModel doInBackground(Void... params) {
        return search(params);
    }

    protected void onPostExecute(SearchResultModel result) {
        showResult(result);
    }

    private SearchResultModel search(Void[] params) {
        SearchResultModel result = null;
        // Only searchMode 0 runs a query; any other mode leaves the result null, and
        // showSearchResult then receives null.
        if (activity.searchMode == 0) {
            result = new SearchResultModel();
            result.setPatientRecords(activity.archiveStore.getPatientRecordsByKeyword(activity.keywords,
                    activity.patient.getPatientId(), activity.currentPage, 10));
            result.setDoctorRecords(activity.archiveStore.getDoctorRecordsByKeyword(activity.keywords,
                    activity.patient.getPatientId(), activity.currentPage, 10));
        }
        return result;
    }

    private void showResult(SearchResultModel result) {
        activity.showSearchResult(result);
    }
}
