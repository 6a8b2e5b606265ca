/*
 * Empties the search keyword box. A TextWatcher on it, such as KeywordTextWatcher, then sees the
 * empty text.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;

/**
 * 清空关键字
 */
class ClearClickListener implements View.OnClickListener {
    final SearchExitPlanTemplateActivity activity;

    ClearClickListener(SearchExitPlanTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.keywordsEdit.setText("");
    }
}
