/*
 * Broadcast receiver that keeps MainActivity's badge counts in step with data changes. Most
 * recognised actions re-read one count from the matching helper or manager on the activity, store
 * it in the activity field, and then call refreshBadges so the display picks up the new value. The
 * remark action instead passes a list size straight to updatePatientBadge, and the patient-dynamic
 * action only redraws. Actions not listed are ignored.
 */
package com.rendator.doctor.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rendator.doctor.common.model.TodoMessageModel;

class MainRefreshReceiver extends BroadcastReceiver {
    final MainActivity activity;

    MainRefreshReceiver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // getAction() is dereferenced directly, so every intent delivered here must carry an
        // action.
        if (action.equals("com.rendator.doctor.patient.refresh")) {
            this.activity.patientCount = this.activity.personalInfoHelper.getUnreadPatientCount();
            this.activity.refreshBadges();
        } else if (action.equals("com.rendator.doctor.unconfirmeddoctor.refresh")) {
            this.activity.doctorCount = this.activity.doctorFriendManager.countUnconfirmedUnread();
            this.activity.refreshBadges();
        } else if (action.equals("com.rendator.doctor.openfire.message")
                || action.equals("com.rendator.doctor.openfire.refresh")) {
            /*
             * 更新未读信息数量
             */
            this.activity.chatUnreadCount = this.activity.chatManager.getUnreadCount();
            this.activity.refreshBadges();
        } else if (action.equals("com.rendator.doctor.todomessage")) {
            /*
             * 用于更新各项待办任务提醒信息 com.rendator.doctor.todomessage
             */
            TodoMessageModel msg = (TodoMessageModel) intent.getSerializableExtra("model");
            switch (msg.getTodoType()) {
                case 4:
                    if (msg.getMsgType() == 40) {
                        this.activity.followUpCount = this.activity.followUpManager.countPendingTodos();
                        this.activity.refreshBadges();
                    }
                    break;

                default:
                    break;
            }
        } else if (action.equals("com.rendator.doctor.archive.record.remark.refresh")) {
            int size = this.activity.archiveManager.getRemarks().size();
            // The remark count goes straight to the patient badge, bypassing the count fields and
            // refreshBadges.
            this.activity.updatePatientBadge(size);
        } else if (action.equals("com.rendator.doctor.followup.refresh") || action.equals("com.rendator.doctor.schedule.todo.refresh")) {
            this.activity.followUpCount = this.activity.followUpManager.countPendingTodos();
            this.activity.refreshBadges();
        } else if (action.equals("com.rendator.doctor.patient.dynamic.refresh")) {
            this.activity.refreshBadges();
        }
    }
}
