/*
 * Returns the tapped search result to the page that started the search and closes the search page
 * with RESULT_OK.
 */
package com.rendator.doctor.followup.plantemplate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 选中一个随访周期，以"plan_template"返回给调用页
 */
class ResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchExitPlanTemplateActivity activity;

    ResultItemClickListener(SearchExitPlanTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        // position indexes activity.templates directly, so the list must carry no header rows. The
        // template is put into the intent as an extra.
        data.putExtra("plan_template", activity.templates.get(position));
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
