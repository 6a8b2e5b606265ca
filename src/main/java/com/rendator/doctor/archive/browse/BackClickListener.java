/*
 * Closes the search list screen by finishing SearchRecordListActivity when the back view is
 * clicked.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SearchRecordListActivity activity;
    BackClickListener(SearchRecordListActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        activity.finish();
    }
}
