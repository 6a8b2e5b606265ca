package com.rendator.doctor.followup.form;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.followup.form.model.FollowUpFormDoctorRemindModel;
import com.rendator.doctor.schedule.service.TodoService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class RemindClickListener implements OnClickListener {
    /**
     * Package-visible so the dialog listeners can reach the adapter's dialog, check state and
     * context through this listener.
     */
    final UncommitedFormAdapter adapter;
    /**
     * The position is fixed when the row is bound. The adapter attaches a new listener on every
     * bind, so a recycled row gets its current position.
     */
    private final int position;
    private final TodoService reminderScheduler;

    RemindClickListener(final UncommitedFormAdapter adapter, final int position, final TodoService reminderScheduler) {
        this.adapter = adapter;
        this.position = position;
        this.reminderScheduler = reminderScheduler;
    }

    /**
     * 构建待办事宜远程提醒接口的Model
     */
    private FollowUpFormDoctorRemindModel buildRemindModel(int position) {
        UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();
        FollowUpFormDoctorRemindModel doctorRemindModel = new FollowUpFormDoctorRemindModel(uuidToken);
        doctorRemindModel.setTodoId(adapter.items.get(position).getTodoId().toString());
        return doctorRemindModel;
    }

    /**
     * 进行提醒，提醒之前需要验证remindTime中的日期，remindTime中的date为tudo首次远程提醒时记录的date
     */
    final void remindPatient(int position, final TodoService reminderScheduler) {
        // Both dates go through the day-only pattern. A reminder recorded earlier the same day
        // therefore compares equal to today and is refused with a toast.
        SimpleDateFormat dbDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = reminderScheduler.getRemindTime(adapter.items.get(position).getTodoId().longValue());
        // 如果remindTime中的date为空，说明没有提交过提醒
        String currDate = dbDateFormat.format(new Date());
        // An empty remind date means no reminder is recorded, so it is sent without a date check.
        if (TextUtils.isEmpty(date)) {
            reminderScheduler.remindArchivedTodo(buildRemindModel(position), new RemindSentCallback(adapter, adapter.items
                    .get(position).getTodoId().longValue()));
        } else {
            // 如果remindTime中的date不等于今日，说明今天没有提交过提醒
            Date dbDate;
            try {
                dbDate = dbDateFormat.parse(date);
                Date remindDate = dbDateFormat.parse(currDate);

                // Only a stored date strictly before today sends. A date equal to today or later
                // shows the already-reminded toast instead.
                if (dbDate.getTime() < remindDate.getTime()) {
                    reminderScheduler.remindArchivedTodo(buildRemindModel(position), new RemindSentCallback(adapter,
                            adapter.items.get(position).getTodoId().longValue()));
                } else {
                    Toast.makeText(adapter.context, adapter.context.getString(R.string.today_have_reminded),
                            Toast.LENGTH_SHORT).show();
                }
            } catch (ParseException e) {
                // An unparseable stored date neither sends a reminder nor shows a toast.
                e.printStackTrace();
            }
        }
    }

    /**
     * 第一次点击弹出提示窗口
     */
    private void showRemindDialog(final int position, final TodoService reminderScheduler,
            final SharedPreferences pManager) {
        // The dialog uses a layout with one button and an image check box. Its message explains
        // the remind action.
        View remindDialogView = View.inflate(adapter.context, R.layout.common_dialog_with_image_selector_one_btn, null);
        TextView messageView = (TextView) remindDialogView.findViewById(R.id.tv_message);
        ImageView notRemindView = (ImageView) remindDialogView.findViewById(R.id.iv_never_remind);
        TextView okView = (TextView) remindDialogView.findViewById(R.id.tv_ok);
        messageView.setText(adapter.context.getString(R.string.tips_of_remind_patient_fill_followup_form));
        notRemindView.setOnClickListener(new RemindFlagToggleListener(this, notRemindView));
        okView.setOnClickListener(new RemindDialogOkListener(this, pManager));
        // The dialog is stored on the adapter so RemindDialogOkListener can dismiss it.
        adapter.dialog = new AlertDialog.Builder(adapter.context).setView(remindDialogView).show();
        // 设置弹出框监听，弹出框关闭后进行提醒
        adapter.dialog.setOnDismissListener(new RemindDismissListener(this, position, reminderScheduler));
    }

    @Override
    public void onClick(View v) {
        // The preferences file is opened in mode 0, which is private. The default of true means
        // the dialog shows until the flag has been saved as false.
        SharedPreferences pManager = adapter.context.getSharedPreferences("remindFlag", 0);
        if (pManager.getBoolean("isFirstRemind", true)) {
            this.showRemindDialog(position, reminderScheduler, pManager);
        } else {
            this.remindPatient(position, reminderScheduler);
        }
    }
}
