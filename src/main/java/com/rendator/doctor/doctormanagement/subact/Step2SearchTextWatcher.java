/*
 * Runs a doctor search on every edit of the step 2 keyword box.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.rendator.doctor.doctormanagement.actions.DoctorManager;

/**
 * Step2 查找输入改变监听
 */
class Step2SearchTextWatcher implements TextWatcher {

    final AddDoctorStep2Activity activity;

    Step2SearchTextWatcher(AddDoctorStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        //根据输入框输入值的改变来过滤搜索
        if (!TextUtils.isEmpty(s.toString())) {
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearButton.setVisibility(View.INVISIBLE);
        }
        // A new request is sent after every change, even when the box becomes empty. Replies may
        // arrive out of order, and the last non-null one to arrive sets the list.
        new DoctorManager(activity).
                searchDoctorByKeyword(activity.buildSearchRequest(), new Step2SearchCallback(activity));
    }
}
