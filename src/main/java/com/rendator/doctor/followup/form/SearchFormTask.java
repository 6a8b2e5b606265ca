/*
 * Runs a follow-up form search off the main thread, then hands the resulting list to the
 * activity's showResults on the main thread. This follows AsyncTask's split between doInBackground
 * and onPostExecute.
 */
package com.rendator.doctor.followup.form;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.rendator.doctor.archive.common.controller.ArchiveRecordController;

import com.rendator.doctor.followup.form.model.FollowUpListItem;

import java.util.List;

class SearchFormTask extends AsyncTask<Void, Void, List<FollowUpListItem>> {

	final SearchFollowUpFormActivity activity;
	
	SearchFormTask(SearchFollowUpFormActivity a){
		activity = a;
	}
	@Override
	protected List<FollowUpListItem> doInBackground(Void... params) {
        return queryInBackground(params);
    }

    @Override
    protected void onPostExecute(List<FollowUpListItem> result) {
    	showResults(result);
    }

	protected List<FollowUpListItem> queryInBackground(Void... unused) {
        // The scope is the patient given by the caller, or all patients when there is none.
        ArchiveRecordController forms = activity.archiveRecordController;
        // Null or empty keywords list up to 1000 items from page 0. Otherwise a search without a
        // patient goes by tag, and a search with a patient goes by name. The activity's keywords
        // and patientId are read on the background thread when the task runs.
        if (TextUtils.isEmpty(activity.keywords)) {
            return activity.patientId == null ? forms.getFollowUpItems(0, 1000)
                    : forms.getFollowUpItemsByPatient(0, 1000, activity.patientId);
        }
        return activity.patientId == null ? forms.getFollowUpItemsByTag(activity.keywords)
                : forms.getFollowUpItemsByName(activity.keywords, activity.patientId);
    }

    protected void showResults(List<FollowUpListItem> l) {
    	activity.showResults(l);
    }
}
