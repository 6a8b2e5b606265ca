package com.rendator.doctor.followup.form;

import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.schedule.service.TodoService;

import java.text.SimpleDateFormat;
import java.util.Date;

class RemindSentCallback extends ResponseCallback {
    private final long todoId;
    final UncommitedFormAdapter adapter;

    public RemindSentCallback(final UncommitedFormAdapter adapter, long id) {
        this.adapter = adapter;
        this.todoId = id;
    }

    @Override
    public void onSuccess(Object obj) {
        // The reply object must be a non-null Boolean, since unboxing a null throws.
        boolean result = (Boolean) obj;
        if (result) {
            SimpleDateFormat dbDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String currDate = dbDateFormat.format(new Date());
            final TodoService reminderScheduler = new TodoService(adapter.context);
            reminderScheduler.updateRemindTime(todoId, currDate);
            Toast.makeText(adapter.context, adapter.context.getString(R.string.doctor_remind_have_send),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(String msg) {
        super.onFailure(msg);
    }
}
