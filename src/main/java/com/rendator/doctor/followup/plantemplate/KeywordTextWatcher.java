/*
 * Reacts only after each edit of the search box. It stores the trimmed text as the activity's
 * keyword, shows the clear icon only when the keyword is non-empty, and runs a new search.
 */
package com.rendator.doctor.followup.plantemplate;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 关键字一变就重新搜索；有内容时显示清除按钮
 */
class KeywordTextWatcher implements TextWatcher {
    final SearchExitPlanTemplateActivity activity;

    KeywordTextWatcher(SearchExitPlanTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Because of the trim, a keyword of only spaces counts as empty: the icon hides, but a
        // search still runs.
        activity.keyword = s.toString().trim();
        activity.clearIcon.setVisibility(activity.keyword.length() > 0 ? View.VISIBLE : View.GONE);
        activity.searchTemplates();
    }
}
