package com.rendator.doctor.followup.form;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.followup.form.model.FollowUpFormDoctorRemindModel;
import com.rendator.doctor.schedule.service.TodoService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class RemindAllClickListener implements OnClickListener {

    private final UnCommitedFollowUpFormListActivity activity;

    RemindAllClickListener(final UnCommitedFollowUpFormListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();
        final TodoService reminderScheduler = new TodoService(this.activity);
        FollowUpFormDoctorRemindModel doctorRemindModel = new FollowUpFormDoctorRemindModel(uuidToken);
        // 批量提醒需要验证remindTime中的日期，remindTime中的date为tudo首次远程提醒时记录的date
        for (int index = 0; index < activity.items.size(); index++) {
            // Both the stored date and today's date go through the yyyy-MM-dd pattern, so the
            // comparison works by day and the time of day drops out.
            SimpleDateFormat dbDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date = reminderScheduler.getRemindTime(activity.items.get(index)
                    .getTodoId().longValue());
            // 如果remindTime中的date为空，说明没有提交过提醒
            String currDate = dbDateFormat.format(new Date());
            if (TextUtils.isEmpty(date)) {
                doctorRemindModel.setTodoId(activity.items.get(index).getTodoId()
                        .toString());
                reminderScheduler.remindArchivedTodo(doctorRemindModel, new TodoReminderCallback(activity,
                        activity.items.get(index).getTodoId().longValue()));
            } else {
                // 如果remindTime中的date不等于今日，说明今天没有提交过提醒
                Date dbDate;
                try {
                    dbDate = dbDateFormat.parse(date);
                    Date remindDate = dbDateFormat.parse(currDate);
                    // Only a stored date strictly before today sends. A date equal to today or
                    // later skips the item silently.
                    if (dbDate.getTime() < remindDate.getTime()) {
                        doctorRemindModel.setTodoId(activity.items.get(index)
                                .getTodoId().toString());
                        reminderScheduler.remindArchivedTodo(doctorRemindModel, new TodoReminderCallback(activity,
                                activity.items.get(index).getTodoId().longValue()));
                    }
                } catch (ParseException e) {
                    // An unparseable remind date skips only that item; the loop goes on with the
                    // rest.
                    e.printStackTrace();
                }
            }
        }
    }

}
