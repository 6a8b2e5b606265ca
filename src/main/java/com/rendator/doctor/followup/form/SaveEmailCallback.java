/*
 * After the export-email update succeeds, copies activity.email into the activity's personal model
 * and saves that model through the application; only the success path is handled here.
 */
package com.rendator.doctor.followup.form;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class SaveEmailCallback extends ResponseCallback{
final ExportFormStep2Activity activity;

SaveEmailCallback(ExportFormStep2Activity activity){
	this.activity = activity;
}

@Override
public void onSuccess(Object data) {
	activity.personalModel.setEmailForExport(activity.email);
	MFileApplication.getInstance().savePersonalInfo(activity.personalModel);
}
}
