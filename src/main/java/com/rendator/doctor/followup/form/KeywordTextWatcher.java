/*
 * Debounces keyword input: each edit stores the trimmed text on the activity and schedules one
 * delayed handler message.
 */
package com.rendator.doctor.followup.form;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * 关键字变化后重新搜索：最后一次输入100毫秒后由RefreshHandler从第0页重新加载
 */
class KeywordTextWatcher implements TextWatcher {
    final AddCustomItemToRecordActivity activity;

    KeywordTextWatcher(AddCustomItemToRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The keyword is stored before the message is sent, so the handler reads the latest text.
        activity.keyword = s.toString().trim();
        Message msg = Message.obtain();
        msg.what = 1048577;
        // Any pending message is removed first, so a burst of typing triggers only one search,
        // timed from the last keystroke.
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
