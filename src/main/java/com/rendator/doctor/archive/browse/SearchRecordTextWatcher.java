/*
 * Turns edits of the search box into searches: non-blank text becomes the activity's keywords and
 * starts searchRecords, while blank text hides the clear button and calls showResults(true)
 * without searching.
 */
package com.rendator.doctor.archive.browse;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchRecordTextWatcher implements TextWatcher {
    final SearchRecordListActivity activity;
    SearchRecordTextWatcher(SearchRecordListActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Each non-blank edit restarts the search from offset 0 with the trimmed text.
     */
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s.toString().trim())) {
            activity.clearButton.setVisibility(View.VISIBLE);
            activity.currentPage = 0;
            // SearchRecordTask only queries in mode 0; any other mode gives a null result.
            activity.searchMode = 0;
            activity.keywords = s.toString().trim();
            activity.searchRecords();
        } else {
            // keywords is not cleared here, so a refresh broadcast still reruns the last search.
            activity.clearButton.setVisibility(View.INVISIBLE);
            activity.showResults(true);
        }
    }
}
