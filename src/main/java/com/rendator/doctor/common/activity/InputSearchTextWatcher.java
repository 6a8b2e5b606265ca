/*
 * Starts a new search on each edit by storing the trimmed keyword and posting a delayed message to
 * the activity's handler.
 */
package com.rendator.doctor.common.activity;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

class InputSearchTextWatcher implements TextWatcher {
    final InputWithSearchCommitActivity activity;

    InputSearchTextWatcher(InputWithSearchCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A new keyword may have more pages, so load-more is switched back on after a short last
        // page turned it off.
        activity.listView.setPullLoadEnable(true);
        activity.keyword = s.toString().trim();
        Message message = Message.obtain();
        message.what = 1048577;
        // Pending messages are removed before the new one is posted, so fast typing yields one
        // message, sent 100 ms after the last edit.
        activity.handler.removeMessages(1048577);
        activity.handler.sendMessageDelayed(message, 100);
    }
}
