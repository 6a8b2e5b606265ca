package com.rendator.doctor.home;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.rendator.doctor.schedule.CreateOrEditPatientTodoActivity;

class CreateTodoTypeZeroClickListener implements OnClickListener {

    final MainActivity activity;

    CreateTodoTypeZeroClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // Dismissed without a null check, so actionDialog must be set before a click arrives.
        this.activity.actionDialog.dismiss();
        Intent intent = new Intent(this.activity, CreateOrEditPatientTodoActivity.class);
        intent.putExtra("todoType", 0);
        this.activity.startActivity(intent);
    }

}
