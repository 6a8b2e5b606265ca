/*
 * Handles a successful doctor lookup made from ScanQRCodeActivity by opening BrowseDoctorActivity
 * for the returned Doctor. Before the detail screen opens, the doctor's status is replaced by that
 * of the matching locally confirmed doctor, if one exists. The scanning activity finishes in every
 * case.
 */
package com.rendator.doctor.doctormanagement;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.doctormanagement.subact.BrowseDoctorActivity;

import java.util.List;

class BrowseDoctorCallback extends ResponseCallback {
    final ScanQRCodeActivity activity;

    BrowseDoctorCallback(ScanQRCodeActivity activity) {
	this.activity = activity;
    }

    private void openDoctorDetail(Doctor model) {
	Intent intent = new Intent(activity, BrowseDoctorActivity.class);
	DoctorManager doctorManager = new DoctorManager(activity);
	List<Doctor> confirmedDoctors = doctorManager.getConfirmedDoctors();
	// Matching is by uuid and the first match wins; with no match the status from the response is
	// kept. TextUtils.equals treats two null uuids as equal.
	for (Doctor confirmedDoctor : confirmedDoctors) {
	    if (TextUtils.equals(confirmedDoctor.getUuid(), model.getUuid())) {
		model.setStatus(confirmedDoctor.getStatus());
		break;
	    }
	}
	Bundle bundle = new Bundle();
	bundle.putSerializable("model", model);
	intent.putExtras(bundle);
	// If the scanner was opened with addDoctorFromMainActivity, that flag is passed on and the
	// detail screen is started for result with request code 103.
	if (activity.getIntent().getBooleanExtra("addDoctorFromMainActivity", false)) {
	    intent.putExtra("addDoctorFromMainActivity", true);
	    activity.startActivityForResult(intent, 103);
	} else {
	    activity.startActivity(intent);
	}
	activity.finish();
    }

    @Override
    public void onSuccess(Object responseObject) {
	Doctor model = (Doctor) responseObject;
	// A null response opens nothing and leaves the scanner open.
	if (null != model)
	    openDoctorDetail(model);
    }
}
