package com.rendator.doctor.schedule;

import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

class RemindSendCallback extends ResponseCallback {
    final BrowsePatientTodoActivity activity;
    private final long todoId;

    public RemindSendCallback(BrowsePatientTodoActivity browsePatientTodoActivity, long todoId) {
        activity = browsePatientTodoActivity;
        this.todoId = todoId;
    }

    @Override
    public void onSuccess(Object response) {
        // The response is cast to Boolean; false leaves the remind time untouched, so a later
        // click on the same day may send again.
        if ((Boolean)response) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String nowTime = sdf.format(new Date());
            // Stored in the same day format that the remind listeners parse and compare against
            // today.
            activity.planManager.updateRemindTime(todoId,nowTime);
            Toast.makeText(activity,
                    activity.getString(R.string.doctor_remind_have_send), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onFailure(String errorMsg) {
        // Failures are handled wholly by the superclass and no remind time is saved.
        super.onFailure(errorMsg);
    }
}
