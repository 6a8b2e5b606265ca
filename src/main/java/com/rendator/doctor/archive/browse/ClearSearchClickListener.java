/*
 * Empties the keyword input of SearchRecordListActivity on click by clearing the field's editable
 * text in place rather than replacing it.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final SearchRecordListActivity activity;
    ClearSearchClickListener(SearchRecordListActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        activity.keywordInput.getText().clear();
    }
}
