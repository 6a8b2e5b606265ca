/*
 * Runs the local name search for period templates off the main thread and hands the result to the
 * search page on the main thread.
 */
package com.rendator.doctor.followup.plantemplate;

import android.os.AsyncTask;

import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplate;

import java.util.List;

/**
 * 在本地按名称查找随访周期；没有结果时交给页面null
 */
class SearchTemplatesTask extends AsyncTask<Void, Void, List<PlanPeriodTemplate>> {
    final SearchExitPlanTemplateActivity activity;
    private final String keyword;

    SearchTemplatesTask(SearchExitPlanTemplateActivity activity) {
        this.activity = activity;
        // The keyword is read once here, so typing after the task is created does not change this
        // search.
        this.keyword = activity.keyword;
    }

    @Override
    protected List<PlanPeriodTemplate> doInBackground(Void... params) {
        return activity.requestHelper.getPeriodTemplates(keyword);
    }

    @Override
    protected void onPostExecute(List<PlanPeriodTemplate> result) {
        // An empty list is turned into null too, so showResults has a single value to check for no
        // results.
        activity.showResults(result == null || result.isEmpty() ? null : result);
    }
}
