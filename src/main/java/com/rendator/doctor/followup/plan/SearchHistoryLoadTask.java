/*
 * Runs the search query off the main thread and hands the list to the activity on the main thread.
 * The keyword and search type are read from the activity at the moment the task runs.
 */
package com.rendator.doctor.followup.plan;

import android.os.AsyncTask;

import com.rendator.doctor.followup.plan.model.FollowUpQuestionnaireModel;

import java.util.List;

class SearchHistoryLoadTask extends AsyncTask<Void, Void, List<FollowUpQuestionnaireModel>> {
    final SearchFollowUpSendHistoryActivity activity;

    SearchHistoryLoadTask(SearchFollowUpSendHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<FollowUpQuestionnaireModel> doInBackground(Void... voids) {
        // searchType 0 searches by title. Any other value matches the keyword against the local
        // unplanned follow-ups.
        if (activity.searchType == 0) {
            return activity.service.getQuestionnairesByTitle(activity.keyword);
        } else {
            return activity.service.getLocalQuestionnairesByKeyword(activity.keyword);
        }
    }

    @Override
    protected void onPostExecute(List<FollowUpQuestionnaireModel> questionnaires) {
        // Results are shown as they arrive, with no check that the keyword is still the same.
        activity.showResults(questionnaires);
    }
}
