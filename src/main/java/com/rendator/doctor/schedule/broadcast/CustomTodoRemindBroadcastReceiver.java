package com.rendator.doctor.schedule.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rendator.doctor.OpenFireService;
import com.rendator.doctor.R;
import com.rendator.doctor.account.login.LoginActivity;
import com.rendator.doctor.common.util.ServiceUtil;
import com.rendator.doctor.home.MainActivity;

public class CustomTodoRemindBroadcastReceiver extends
        /**
         * 自定义待办提醒广播接收器.
         */
        BroadcastReceiver {
    /**
     * Shared by every instance in the process and read for each notify, then bumped, so IDs run 0,
     * 1, 2 and start again at 0 when the process restarts.
     */
    private static int notificationId = 0;
    private final int pageType = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("todo_title");
        String comments = intent.getStringExtra("comments");
        Intent newIntent = new Intent();
        // Both branches put the same fromPage value; only the target activity depends on whether
        // the service is running.
        if (ServiceUtil.isServiceRunning(context, OpenFireService.class
                .getName())) {
            newIntent.putExtra("fromPage", pageType);
            newIntent.setClass(context, MainActivity.class);
        } else {
            newIntent.putExtra("fromPage", pageType);
            newIntent.setClass(context, LoginActivity.class);
        }
        showNotification(context, title, title, comments, newIntent);
    }

    private void showNotification(Context context, String ticker, String title,
                                  String content, Intent intent) {
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder builder = new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setTicker(ticker);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentText(content);
        builder.setContentTitle(title);

        // Tapping the notification fires this PendingIntent and opens the activity chosen in
        // onReceive.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, 0);
        builder.setContentIntent(pendingIntent);

        Notification notification = builder.getNotification();

        // 表示Notification被点击一次后就会被清除
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_SOUND;// 提示音
        // Posting under the current counter value keeps earlier reminders on screen.
        nm.notify(notificationId, notification);
        notificationId++;
    }
}
