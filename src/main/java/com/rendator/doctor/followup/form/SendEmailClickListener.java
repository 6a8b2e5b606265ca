/*
 * Handles the input dialog's send button. An empty or whitespace-only entry shows a toast and
 * leaves the dialog open. Otherwise the trimmed address becomes activity.email and is sent through
 * PersonalInfoApi, with SaveEmailCallback storing it on success. showEmailConfirmDialog is called
 * right away, without waiting for that reply.
 */
package com.rendator.doctor.followup.form;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.api.PersonalInfoApi;

class SendEmailClickListener implements View.OnClickListener {
	final ExportFormStep2Activity activity;
	
	SendEmailClickListener(ExportFormStep2Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty(activity.inputEditText.getText().toString().trim())) {
			PersonalInfoApi personalInfoApi = new PersonalInfoApi(activity);
			activity.inputDialog.dismiss();
			activity.email = activity.inputEditText.getText().toString().trim();
			personalInfoApi.updateEmailForExport(activity.buildEmailUpdateRequest(), new SaveEmailCallback(activity));
			activity.showEmailConfirmDialog();
		}
		else{
			Toast.makeText(activity, activity.getString(R.string.followup_form_export_email_cannot_empty), Toast.LENGTH_SHORT).show();
		}
	}
	
}
