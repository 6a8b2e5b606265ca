/*
 * Opens the comment input for a new remark on the record at this row. It sets adapter.pageIndex to
 * the position, clears the input hint and makes the input layout visible.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

class ReplyPositionClickListener implements View.OnClickListener {
    final SearchMoreRecordAdapter adapter;
    private final int position;

    public ReplyPositionClickListener(SearchMoreRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        adapter.pageIndex = position;
        adapter.commentInput.setHint("");
        adapter.commentInputLayout.setVisibility(View.VISIBLE);
    }
}
