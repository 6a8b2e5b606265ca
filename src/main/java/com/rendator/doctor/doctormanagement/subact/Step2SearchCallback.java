/*
 * Receives the name-search results. A non-null result replaces activity.matchedDoctors, hides the
 * keyboard and tip text, and sets a new DoctorListAdapter on the result list.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.view.View;

import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.doctormanagement.model.Doctor;

import java.util.List;

/**
 * 通过姓名查询回调函数
 */
class Step2SearchCallback extends ResponseCallback {

    final AddDoctorStep2Activity activity;

    Step2SearchCallback(AddDoctorStep2Activity activity) {
        this.activity = activity;
    }

    /**
     * 设置adapter
     */
    @SuppressWarnings("unchecked")
    private void setDoctorList(Object result) {
        // The unchecked cast assumes the reply is a List of Doctor. An element of another type
        // fails only when it is read.
        activity.matchedDoctors = (List<Doctor>) result;
        activity.hideKeyboard();
        activity.tipsText.setVisibility(View.GONE);
        activity.resultList.setAdapter(new DoctorListAdapter(activity, activity.matchedDoctors));
    }

    @Override
    public void onSuccess(Object result) {
        // A null result leaves the previous list and adapter on screen.
        if (result != null) {
            setDoctorList(result);
        }
    }
}
