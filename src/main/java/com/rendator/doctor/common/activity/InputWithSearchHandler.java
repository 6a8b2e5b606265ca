/*
 * Handler that, on message 1048577 from the text watcher, restarts the search at page 0 with
 * load-more turned back on.
 */
package com.rendator.doctor.common.activity;

import android.os.Handler;
import android.os.Message;

class InputWithSearchHandler extends Handler {
    final InputWithSearchActivity activity;
    InputWithSearchHandler(InputWithSearchActivity activity) {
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
