/*
 * Timer task that starts an archive record sync only when the service loop's handler exists and
 * has no queued messages, so a tick does not stack a sync behind pending work.
 */
package com.rendator.doctor;

import java.util.TimerTask;

class DataLoadHeartbeatTask extends TimerTask {
    final DataLoadService service;

    DataLoadHeartbeatTask(final DataLoadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // 处理器空闲时触发一次同步
        if (service.serviceLoop.handler != null && service.serviceLoop.handler.messageCount == 0) {
            service.archiveRecordStore.prepareSync();
            service.serviceLoop.handler.sendEmptyMessage(0);
        }
    }
}
