package com.rendator.doctor.schedule;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.followup.form.model.FollowUpFormDoctorRemindModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class RemindDismissListener implements DialogInterface.OnDismissListener {
    final RemindClickListener parent;

    RemindDismissListener(RemindClickListener remindClickListener) {
        parent = remindClickListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Both sides are reduced to day-only strings, so two reminders on the same day compare as
        // equal.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String sendTime = parent.activity.planManager.getRemindTime(parent.activity.todo.getTodoId());
        String today = sdf.format(new Date());
        if (TextUtils.isEmpty(sendTime)) {
            //发送提醒信息
            UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();
            FollowUpFormDoctorRemindModel model = new FollowUpFormDoctorRemindModel(uuidToken);
            model.setTodoId(String.valueOf(parent.activity.todo.getTodoId()));
            parent.activity.planManager.remindArchivedTodo(model, new RemindSendCallback(parent.activity, parent.activity.todo.getTodoId()));
        } else {
            try {
                Date d1 = sdf.parse(sendTime);
                Date d2 = sdf.parse(today);
                // Strictly earlier only: a remind day equal to today, or later than it, falls
                // through to the toast and nothing is sent.
                if(d1.getTime() < d2.getTime()) {
                    //发送提醒信息
                    UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();
                    FollowUpFormDoctorRemindModel model = new FollowUpFormDoctorRemindModel(uuidToken);
                    model.setTodoId(String.valueOf(parent.activity.todo.getTodoId()));
                    parent.activity.planManager.remindArchivedTodo(model, new RemindSendCallback(parent.activity, parent.activity.todo.getTodoId()));
                } else {
                    Toast.makeText(parent.activity,
                            parent.activity.getString(R.string.today_have_reminded), Toast.LENGTH_SHORT).show();
                }
            } catch (ParseException e2) {
                // A stored remind time that does not parse as a day sends nothing and shows no
                // message.
                e2.printStackTrace();
            }
        }
    }
}
