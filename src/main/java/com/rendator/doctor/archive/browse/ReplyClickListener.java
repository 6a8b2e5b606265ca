/*
 * Starts a reply to a whole record: it makes this row the comment target, opens the shared comment
 * input and scrolls the row into view.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

class ReplyClickListener implements View.OnClickListener {

    final SearchResultAdapter adapter;

    private final int position;

    public ReplyClickListener(SearchResultAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.commentPosition = position;

        adapter.commentInput.setHint("");

        adapter.showCommentInput();

        adapter.scrollToRecord(position);
    }

}
