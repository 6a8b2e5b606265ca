/*
 * Starts a search on every edit, with no delay, after storing the trimmed keyword on the activity.
 */
package com.rendator.doctor.followup.form;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 关键字变化后从第0页重新搜索
 */
class KeywordWatcher implements TextWatcher {
    final Laji_ArchiveRecordAddCustomItemActivity activity;

    KeywordWatcher(Laji_ArchiveRecordAddCustomItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.keyword = s.toString().trim();
        // The page must be reset before searchItems runs, because the search uses the activity's
        // current page.
        activity.page = 0;
        activity.searchItems();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
