/*
 * Handles the reply to a lookup of a phone contact as a registered doctor. On success, the reply
 * model is copied into a new Doctor and BrowseDoctorActivity opens with it under the key "model".
 * If the contacts screen was started from the main screen, the flag is passed on and the browser
 * is started for a result with code 103. On failure, the contact at lastPosition becomes an
 * unregistered Doctor, and the browser opens with an invite-message button label.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.content.Intent;
import android.os.Bundle;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.doctormanagement.model.SearchFriendByMobileResponseModel;

/**
 *         通过本地通信录查询好友回调函数
 */
class LocalContactorCallback extends ResponseCallback {

    final AddDoctorFromLocalContactorActivity activity;

    LocalContactorCallback(AddDoctorFromLocalContactorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        Intent intent = new Intent(activity, BrowseDoctorActivity.class);
        SearchFriendByMobileResponseModel model =
                (SearchFriendByMobileResponseModel) result;
        // Only the profile fields listed below are copied. Mobile, remarks and register flag are
        // not set on this path.
        Doctor doctor = new Doctor();
        doctor.setRealName(model.getRealName());
        doctor.setHospital(model.getHospital());
        doctor.setDepartment(model.getDepartment());
        doctor.setTitle(model.getTitle());
        doctor.setAvatar(model.getAvatar());
        doctor.setUuid(model.getUuid());
        doctor.setBriefIntro(model.getBriefIntro());
        doctor.setExpertise(model.getExpertise());
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("model", doctor);
        intent.putExtras(mBundle);
        // Forwarding the flag keeps the chain of screens started for a result, so a RESULT_OK can
        // travel back toward the main screen.
        if (activity.getIntent().getBooleanExtra("addDoctorFromMainActivity",
                false)) {
            intent.putExtra("addDoctorFromMainActivity", true);
            activity.startActivityForResult(intent, 103);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public void onFailure(String errorInfo) {
        Intent intent = new Intent(activity, BrowseDoctorActivity.class);
        Doctor friendDoctor = new Doctor();
        // lastPosition must still point at the tapped contact when the failure arrives. Any
        // failure, including a network error, is treated as "not registered".
        friendDoctor.setRealName(activity.contactorList.get(activity.lastPosition).getName());
        friendDoctor.setMobile(activity.contactorList.get(activity.lastPosition).getFormatedPhoneNumber());
        // Register flag 0 marks the doctor as unregistered. This path uses a plain startActivity
        // even when the main-screen flag is set.
        friendDoctor.setRegisterFlag(0);
        intent.putExtra("button_status", activity.getString(R.string.send_invite_message));
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("model", friendDoctor);
        intent.putExtras(mBundle);
        activity.startActivity(intent);
    }

}
