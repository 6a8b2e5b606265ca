/*
 * Handler that, on message 1048577, sets the commit activity back to page 0, re-enables load-more
 * and requests the first page again.
 */
package com.rendator.doctor.common.activity;

import android.os.Handler;
import android.os.Message;

class InputWithSearchCommitHandler extends Handler {
    final InputWithSearchCommitActivity activity;

    InputWithSearchCommitHandler(InputWithSearchCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1048577:
                activity.page = 0;
                activity.listView.setPullLoadEnable(true);
                activity.requestPage();
                break;
        }
    }
}
