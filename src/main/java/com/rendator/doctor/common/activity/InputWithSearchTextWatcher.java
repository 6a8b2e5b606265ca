/*
 * Text watcher that sets paging back to page 0, saves the trimmed text as the keyword, and
 * schedules a search through the activity's handler.
 */
package com.rendator.doctor.common.activity;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

class InputWithSearchTextWatcher implements TextWatcher {
    final InputWithSearchActivity activity;

    InputWithSearchTextWatcher(InputWithSearchActivity activity) {
        this.activity=activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.page = 0;
        activity.keyword = s.toString().trim();

        activity.listView.setPullLoadEnable(true);

        // debounce: restart the search shortly after the last keystroke
        Message msg = Message.obtain();
        msg.what = 1048577;
        // Removing any pending search message first means a burst of typing sends a single
        // request, 100 ms after the last change.
        activity.handler.removeMessages(1048577);
        activity.handler.sendMessageDelayed(msg, 100);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
