package com.rendator.doctor.followup.form;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.rendator.doctor.followup.form.model.FollowUpListItem;

import java.util.List;

/**
 * Runs the form query off the main thread and hands the results back on the main thread.
 */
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

	/**
	 * An empty or null keyword lists every form in the scope. Otherwise it searches by keyword.
	 * The keyword is read when the task runs, not when it is created.
	 */
	protected List<FollowUpListItem> queryInBackground(Void... unused) {
        return TextUtils.isEmpty(activity.keyword) ? activity.searchService.queryForms(activity.queryScope) : activity.searchService.searchForms(activity.queryScope, activity.keyword);
    }

    protected void showResults(List<FollowUpListItem> l) {
    	activity.showSearchResults(l);
    }
}
