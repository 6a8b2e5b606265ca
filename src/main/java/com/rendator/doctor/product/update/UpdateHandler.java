/*
 * Turns the download thread's messages into UI work: 4 copies the manager's progress into the bar,
 * and 5 starts installation of the downloaded file.
 */
package com.rendator.doctor.product.update;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
    final UpdateManager manager;

    UpdateHandler(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // download progress changed
            case 4:
                this.manager.progressBar.setProgress(this.manager.progress);
                break;
            // download finished
            case 5:
                this.manager.installApk();
        }

    }
}
