package com.rendator.doctor.home;

import android.view.View;

import com.rendator.doctor.R;

class QuickActionClickListener implements View.OnClickListener {
    final MainActivity activity;

    QuickActionClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.record_course:// 门诊接待
                activity.openClinicalRecord();
                break;
            case R.id.create_patient:// 添加新患者
                activity.onAddClick();
                break;
            case R.id.add_doctor_friends:// 建立医生圈
                activity.checkStatusAndAddDoctor();
                break;
            case R.id.start_chat:// 发起群聊
                activity.onChatFriendClick();
                break;
            case R.id.add_schedule:// 设置日程
                activity.showSelectTodoTypeDialog();
                break;
            case R.id.invite_patient:// 患者邀请
                activity.openAddPatientStep1();
                break;
            default:
                break;
        }
        // Runs after every branch, unmatched ids included, so the menu is hidden whatever was
        // tapped and only after the chosen action has started.
        activity.hideAddMenu();
    }
}
