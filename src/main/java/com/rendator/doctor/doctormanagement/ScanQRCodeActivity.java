/*
 * Extends CaptureActivity and, on result text, extracts a doctor id and searches for that doctor
 * through DoctorManager with a BrowseDoctorCallback. A result with request code 103 and RESULT_OK
 * returns RESULT_OK to this activity's caller and closes it.
 */
package com.rendator.doctor.doctormanagement;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceHolder;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;
import com.rendator.doctor.doctormanagement.model.SearchFriendByUuidRequestModel;
import com.zbar.lib.CaptureActivity;

public class ScanQRCodeActivity extends CaptureActivity implements
		SurfaceHolder.Callback {

	@Override
	public void a(String result) {
		super.a(result);
		DoctorManager m = new DoctorManager(this);
		// Expects text containing '='. The id is the text between the first '=' and any second
		// one. Text without '=' is ignored.
		String[] parts = result.split("=");
		if (parts.length < 2) {
			return;
		}
		String doctorId = parts[1];
		MFileApplication.getInstance().getUuidToken();
		SearchFriendByUuidRequestModel model = new SearchFriendByUuidRequestModel();
		// The request carries both the application's uuid token and the extracted id.
		model.setUuidToken(MFileApplication.getInstance().getUuidToken());
		model.setDoctorId(doctorId);
		m.searchDoctorByUuid(model, new BrowseDoctorCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result, including a cancel, is ignored and the activity stays open.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 103:
				setResult(Activity.RESULT_OK);
				finish();
				break;
			default:
				break;
			}
		}
	}
}
