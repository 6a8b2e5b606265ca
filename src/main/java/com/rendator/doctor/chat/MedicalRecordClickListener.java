/*
 * Shows a menu for sharing a patient record or a doctor record in the chat. The dialog is built on
 * the first tap, stored on the activity and shown again on later taps.
 */
package com.rendator.doctor.chat;

import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;

class MedicalRecordClickListener implements View.OnClickListener {
	final ChatMsgActivity activity;

	MedicalRecordClickListener(ChatMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.dialog == null) {
			activity.dialog = DialogUtils.showMenuDialog(activity, activity.getString(R.string.chat_with_medical_records),
					new String[] { activity.getString(R.string.share_patient_record),
							activity.getString(R.string.share_doctor_record) }, new MedicalRecordOptionClickListener(this));
			activity.dialog.show();
		} else {
			activity.dialog.show();
		}
	}
}
