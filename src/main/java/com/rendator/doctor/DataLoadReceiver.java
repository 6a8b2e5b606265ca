/*
 * Broadcast receiver that maps each data-pull action string to the matching start method on
 * DataLoadService, so other components can trigger a sync by action name alone. Actions that are
 * not listed are ignored. Three actions carry extras: a patient id for the per-patient record and
 * remark syncs, and a record row id for a single-record sync.
 */
package com.rendator.doctor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

class DataLoadReceiver extends BroadcastReceiver {
    final DataLoadService service;

    DataLoadReceiver(final DataLoadService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each branch compares with TextUtils.equals, which treats a null action as unequal to
        // every constant, so an intent without an action falls through all branches.
        if (TextUtils.equals("com.rendator.doctor.pull.confirmeddoctors", intent.getAction())) {
            service.startDoctorPull();
        }else if (TextUtils.equals("com.rendator.doctor.pull.unconfirmeddoctors", intent.getAction())) {
            service.startUnconfirmedDoctorPull();
        }else if (TextUtils.equals("com.rendator.doctor.group.pull", intent.getAction())) {
            service.startGroupPull();
        }else if (TextUtils.equals("com.rendator.doctor.patient.pull", intent.getAction())) {
            service.startPatientPull();
        }else if (TextUtils.equals("com.rendator.doctor.todo.pull", intent.getAction())) {
            service.startTodoPull();
        }else if (TextUtils.equals("com.rendator.doctor.archvie.record.followup.pull", intent.getAction())) {
            //随访记录
            service.startFollowUpRecordPull();
        }else if (TextUtils.equals("com.rendator.doctor.archvie.template.followup.pull", intent.getAction())) {
            //随访模板
            service.startFollowUpTemplatePull();
        }else if (TextUtils.equals("com.rendator.doctor.chatgroup.info.pull", intent.getAction())) {
            //群
            service.startChatGroupInfoPull();
        }else if (TextUtils.equals("com.rendator.doctor.chatgroup.member.pull", intent.getAction())) {
            //群成员
            service.startChatGroupMemberSync();
        }else if (TextUtils.equals("com.rendator.doctor.score.pull", intent.getAction())) {
            /**
             * 积分
             */
            service.startScorePull();
        }
        else if (TextUtils.equals("com.rendator.doctor.archive.record.pull", intent.getAction())) {
            service.startArchiveRecordPull();
        }else if (TextUtils.equals("com.rendator.doctor.service.archive.record.synchronous", intent.getAction())) {
            // 同步病例，按病例rowid查找本地病例
            long recordRowId = intent.getLongExtra("recordRowId", -1l);
            // getLongExtra falls back to -1 when the extra is missing. The record must exist
            // locally before the loop is messaged, so an unknown or absent id sends nothing.
            if (service.archiveRecordStore.getRecord(Long.valueOf(recordRowId)) != null) {
                Message message = new Message();
                // The message carries Integer 1 in obj while what keeps its default of 0. The
                // service loop's handler decides how to act on it.
                message.obj = Integer.valueOf(1);
                service.serviceLoop.handler.sendMessage(message);
            }
        }else if (TextUtils.equals("com.rendator.doctor.archive.record.remarks.pull", intent.getAction())) {
            /**
             * 病例备注
             */
            service.startRecordRemarkPull(1);
        }else if (TextUtils.equals("com.rendator.doctor.plan.followup.pull", intent.getAction())) {
            // 随访计划
            service.startFollowupPull();
        } else if (TextUtils.equals("com.rendator.doctor.plan.followup.plantemplate.pull", intent.getAction())) {
            // 随访计划模板
            service.startFollowUpPlanTemplateSync();
        } else if (TextUtils.equals("com.rendator.doctor.archive.record.remarks.pull.bypush", intent.getAction())) {//病例备注(推送)
            // Starts the same remark pull as the ".remarks.pull" action, but with argument 0
            // instead of 1, for the push-triggered action.
            service.startRecordRemarkPull(0);
        } else if (TextUtils.equals("com.rendator.doctor.archive.record.pull.beforeaddcase", intent.getAction())) {//病例
            // The patient id extra is null when absent and is passed on unchecked, as on the
            // remark branch below.
            service.startPatientRecordSync(intent.getStringExtra("patientId"));
        } else if (TextUtils.equals("com.rendator.doctor.archive.record.remark.pull.beforeaddcase", intent.getAction())) {//病例备注
            service.startPatientRemarkSync(intent.getStringExtra("patientId"));
        }
    }
}
