/*
 * Posted through the activity's handler rather than run directly on the timer thread that detects
 * the timeout.
 */
package com.rendator.doctor;

class DataLoadTimeoutTextSetter implements Runnable {
    final DataLoadProgressTask progressTask;

    DataLoadTimeoutTextSetter(final DataLoadProgressTask progressTask) {
        this.progressTask = progressTask;
    }

    @Override
    public void run() {
        progressTask.activity.progressText.setText("数据加载超时,3秒后退出");
    }
}
