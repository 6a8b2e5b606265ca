/*
 * Drives the live search. Each edit that leaves non-blank text shows the clear button, saves the
 * trimmed keyword and starts a search. Blank or whitespace-only text only hides the clear button.
 */
package com.rendator.doctor.followup.plan;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final SearchFollowUpSendHistoryActivity activity;

    SearchTextWatcher(SearchFollowUpSendHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String temp = editable.toString().trim();

        if (!TextUtils.isEmpty(temp)) {
            activity.clearButton.setVisibility(View.VISIBLE);
            activity.keyword = editable.toString().trim();
            activity.search();
        } else {
            // When the field is emptied, the previous keyword and results stay in place. INVISIBLE
            // keeps the button's space in the layout.
            activity.clearButton.setVisibility(View.INVISIBLE);
        }
    }
}
