package com.rendator.doctor.followup.plan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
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

class RemindClickListener implements View.OnClickListener {
    final UncommitedFormListAdapter adapter;
    private final int position;
    private final TodoService reminder;

    RemindClickListener(UncommitedFormListAdapter adapter, int position, TodoService reminder) {
        this.adapter = adapter;
        this.position = position;
        this.reminder = reminder;
    }

    private FollowUpFormDoctorRemindModel buildRemindModel(int position) {
        UuidToken token = MFileApplication.getInstance().getUuidToken();
        FollowUpFormDoctorRemindModel model = new FollowUpFormDoctorRemindModel(token);
        model.setTodoId(adapter.items.get(position).getTodoId().toString());

        return model;
    }

    /**
     * Both dates go through the same yyyy-MM-dd format, so they compare by day only. A remind
     * stored yesterday parses to an earlier time than today and sends again. One stored today
     * parses to the same time, which is not less, so the already-reminded toast appears instead.
     */
    final void remindIfNeeded(int position, TodoService reminder) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String temp = reminder.getRemindTime(adapter.items.get(position).getTodoId());
        String date = sdf.format(new Date());

            if (TextUtils.isEmpty(temp)) {
                reminder.remindArchivedTodo(buildRemindModel(position), new RemindTodoCallback(adapter.fragment,adapter.items.get(position).getTodoId()));
            } else {
                try {
                    // A stored value that fails to parse is only logged, so nothing is sent and no
                    // message is shown.
                    if (sdf.parse(temp).getTime() < sdf.parse(date).getTime()) {
                        reminder.remindArchivedTodo(buildRemindModel(position), new RemindTodoCallback(adapter.fragment,adapter.items.get(position).getTodoId()));
                    }else{
                        Toast.makeText(adapter.fragment.getActivity(), adapter.fragment.getActivity().getString(R.string.today_have_reminded), Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

    }
    /**
     * The dialog is kept on the fragment so the OK listener can dismiss it. Any dismissal, by OK
     * or otherwise, then runs the remind check through the dismiss listener.
     */
    private  void showRemindDialog(int position, TodoService reminder, SharedPreferences sharedpreferences){
        View dialog = View.inflate(adapter.fragment.getActivity(), R.layout.common_dialog_with_image_selector_one_btn, null);
        TextView message = (TextView) dialog.findViewById(R.id.tv_message);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_never_remind);
        TextView ok = (TextView) dialog.findViewById(R.id.tv_ok);
        message.setText(adapter.fragment.getActivity().getString(R.string.tips_of_remind_patient_fill_followup_form));
        imageView.setOnClickListener(new NeverRemindToggleListener(this, imageView));
        ok.setOnClickListener(new RemindDialogOkListener(this, sharedpreferences));

        adapter.fragment.remindDialog = new AlertDialog.Builder(adapter.fragment.getActivity())
                .setView(dialog).show();
        adapter.fragment.remindDialog.setOnDismissListener(new RemindDismissListener(this, position, reminder));
    }

    @Override
    public void onClick(View view) {//点击提醒，
        FragmentActivity activity = adapter.fragment.getActivity();
        SharedPreferences sharedPreferences = activity.getSharedPreferences("remindFlag", Context.MODE_PRIVATE);
        // The flag defaults to true, so the dialog keeps appearing until the dialog's OK listener
        // writes false.
        if (sharedPreferences.getBoolean("isFirstRemind", true)) {
            showRemindDialog(position, reminder, sharedPreferences);
        } else {
            remindIfNeeded(position, reminder);
        }
    }
}
