package com.rendator.doctor.schedule;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.followup.form.model.FollowUpFormDoctorRemindModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class RemindClickListener implements View.OnClickListener {
	final BrowsePatientTodoActivity activity;

	RemindClickListener(BrowsePatientTodoActivity browsePatientTodoActivity) {
		activity = browsePatientTodoActivity;
	}

	@Override
	public void onClick(View view) {
		// The same preferences object is passed to DismissRemindClickListener, so the flag read
		// here and the flag written there are the same entry.
		final SharedPreferences sp = activity.getSharedPreferences("remindFlag", Context.MODE_PRIVATE);
	    // A missing entry defaults to true, so the dialog appears until the never-remind choice
	    // has been saved.
	    boolean isFirstRemind = sp.getBoolean("isFirstRemind",true);
	    if (isFirstRemind) {//是否第一次提醒
	        View contentView = View.inflate(activity, R.layout.common_dialog_with_image_selector_one_btn, null);
	        TextView remindWordView = (TextView) contentView.findViewById(R.id.tv_message);
	        final ImageView image = (ImageView) contentView.findViewById(R.id.iv_never_remind);
	        TextView isSure = (TextView) contentView.findViewById(R.id.tv_ok);
	        remindWordView.setText(activity.getString(R.string.tips_of_remind_patient_fill_followup_form));
	        image.setOnClickListener(new NeverRemindClickListener(this, image));
	        isSure.setOnClickListener(new DismissRemindClickListener(this, sp));
	        //listening the dialog whether it's dismiss or not;
		    activity.warningDialog = new AlertDialog.Builder(activity).setView(contentView).show();
	        // The send check runs when the dialog closes, whether through OK or any other
	        // dismissal, so the first click also sends a reminder.
	        activity.warningDialog.setOnDismissListener(new RemindDismissListener(this));
	    } else {  //send reminding message.
	        // Both the stored time and today are handled as day-only strings, so comparisons below
	        // ignore the time of day.
	        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	        String sendTime = activity.planManager.getRemindTime(activity.todo.getTodoId());
	        String today = sdf.format(new Date());
	        if (TextUtils.isEmpty(sendTime)) {
	            //发送提醒信息
	            UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();
	            FollowUpFormDoctorRemindModel model = new FollowUpFormDoctorRemindModel(uuidToken);
	            model.setTodoId(String.valueOf(activity.todo.getTodoId()));
	            activity.planManager.remindArchivedTodo(model, new RemindSendCallback(activity, activity.todo.getTodoId()));
	        } else {
	            try {
	                Date d1 = sdf.parse(sendTime);
	                Date d2 = sdf.parse(today);
	                // Sends only when the last reminder day is strictly before today; the same day
	                // as today, or a later one, shows the already-reminded toast instead, limiting
	                // reminders to one per day.
	                if(d1.getTime() < d2.getTime()) {
	                    //发送提醒信息
	                    UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();
	                    FollowUpFormDoctorRemindModel model = new FollowUpFormDoctorRemindModel(uuidToken);
	                    model.setTodoId(String.valueOf(activity.todo.getTodoId()));
	                    // The callback records today's date as the remind time only when the
	                    // server reports success.
	                    activity.planManager.remindArchivedTodo(model, new RemindSendCallback(activity, activity.todo.getTodoId()));
	                } else {
	                    Toast.makeText(activity,
	                            activity.getString(R.string.today_have_reminded), Toast.LENGTH_SHORT).show();
	                }
	            } catch (ParseException e) {
	                // An unparsable stored remind time sends nothing and shows no message.
	                e.printStackTrace();
	            }
	        }
	    }
	}
}
