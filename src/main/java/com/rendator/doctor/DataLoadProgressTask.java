/*
 * Timer tick that advances a simulated load percentage on DataLoadActivity and posts message 1000
 * to redraw it, or 2000 once loading has finished. Growth is fast below 50, eases toward 95 until
 * the refresh completes, and holds between 95 and 99 until it does. A five-minute deadline from
 * startMillis ends the load and returns to login three seconds later.
 */
package com.rendator.doctor;

import android.content.Intent;
import android.os.Message;

import java.util.Random;
import java.util.TimerTask;

class DataLoadProgressTask extends TimerTask {
    final DataLoadActivity activity;

    DataLoadProgressTask(final DataLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message updateMessage = new Message();
        if (activity.progress < 50) {
            // nextInt(4) yields 0 to 3, so each tick adds 4 to 7 points.
            activity.progress += new Random().nextInt(4) + 4;
            updateMessage.what = 1000;
            activity.handler.sendMessage(updateMessage);
        } else if (activity.progress >= 50 && activity.progress < 95) {
            if (activity.isRefreshComplete()) {
                // 模拟进度，每次加4-7%
                activity.progress += new Random().nextInt(4) + 4;
            } else {
                // Closes a tenth of the remaining gap to 95 on each tick; from 60 the step is (95
                // - 60) * 0.1 = 3.5.
                activity.progress += (95 - activity.progress) * 0.1;
            }
            updateMessage.what = 1000;
            activity.handler.sendMessage(updateMessage);
        } else if (activity.progress >= 95 && activity.progress < 100) {
            if (activity.isRefreshComplete()) {
                activity.progress += 2;
                updateMessage.what = 1000;
                activity.handler.sendMessage(updateMessage);
            }
        } else if (activity.isRefreshComplete() && activity.progress >= 100) {
            updateMessage.what = 2000;
            activity.handler.sendMessage(updateMessage);
            activity.loadTimer.cancel();
        }
        // 所有数据5分钟内没有拉取完成，提示用户并且3秒后退出到登录页面
        if (System.currentTimeMillis() - activity.startMillis > 300000L) {
            activity.loadTimer.cancel();
            // 广播停止所有服务
            activity.sendBroadcast(new Intent().setAction("com.rendator.doctor.service.killall"));
            activity.handler.post(new DataLoadTimeoutTextSetter(this));
            activity.handler.postDelayed(new DataLoadTimeoutExitTask(this), 3000);
        }
    }
}
