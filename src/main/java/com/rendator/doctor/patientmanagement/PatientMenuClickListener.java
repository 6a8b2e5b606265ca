/*
 * Handles taps on PatientInfoActivity's more-menu. It always dismisses moreMenu first, then
 * dispatches by view id. Most items call a method on the activity. The assist-manage item opens
 * the introduce-to-doctor screen with the patient, and the add-patient item builds an invite
 * dialog whose confirm action is handled by an AddFriendRequestListener. The dialog is stored in
 * the activity's spareDialog.
 */
package com.rendator.doctor.patientmanagement;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.doctormanagement.subact.IntroducePatientToDoctorStep1Activity;
import com.rendator.doctor.common.util.DialogUtils;

import java.text.MessageFormat;

class PatientMenuClickListener implements View.OnClickListener {

	final PatientInfoActivity activity;

	PatientMenuClickListener(PatientInfoActivity patientInfoActivity){
		this.activity = patientInfoActivity;
	}
	/**
	 * The title is formatted with the patient's display name and the description with the real
	 * name from the application's personal model, both via MessageFormat placeholders.
	 */
	private void showInviteDialog() {
		activity.spareDialog = DialogUtils.showWheelInputDialog(
				activity,
				MessageFormat.format(
						activity.getString(R.string.title_of_add_patient_dialog),
						activity.patient.getDisplayName()),
				MessageFormat.format(
						activity.getString(R.string.disc_of_add_patient),
						MFileApplication.getInstance().getPersonalModel()
								.getRealName()), new AddFriendRequestListener(this));
		activity.spareDialog.show();
	}
		
	@Override
	public void onClick(View view) {
		// The menu closes for every id, including ones the switch ignores.
		activity.moreMenu.dismiss();
		switch(view.getId()) {
		case R.id.chat:
			activity.openChat();
			break;
			
		case R.id.tv_set_plan:
			activity.openFollowUpPlan();
			break;
			
		case R.id.tv_add_patient:
			showInviteDialog();
			break;
			
		case R.id.invite_patient:
			activity.inviteOrContact();
			break;
			
		case R.id.assist_manage_patient:
			// 协助管理：把患者介绍给另一位医生
			Intent intent = new Intent(activity, IntroducePatientToDoctorStep1Activity.class);
			intent.putExtra("patient", activity.patient);
			activity.startActivity(intent);
			break;
			
		case R.id.share_patient_record:
			activity.showChatMenu();
			break;
		default:break;
		}
	}
}
