package com.rendator.doctor.home;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.schedule.CreateOrEditPatientTodoActivity;

class CreateTodoClickListener implements View.OnClickListener {
    final MainActivity activity;

    CreateTodoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.actionDialog.dismiss();
        Intent intent = new Intent(activity, CreateOrEditPatientTodoActivity.class);
        intent.putExtra("todoType", 1);
        activity.startActivity(intent);
    }
}
