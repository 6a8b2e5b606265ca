/*
 * Opens a profile screen when a chat avatar is tapped, choosing the screen and the data passed by
 * chat type and by whether the avatar is the user's own. Own avatars open BrowseDoctorActivity
 * with a Doctor copied field by field from the stored personal profile. Other avatars open the
 * patient or doctor screen in one-to-one chats (types 0 and 1). In group chats (type 2) they open
 * the member's profile, falling back to the group member record. The "button_status" extra differs
 * by case.
 */
package com.rendator.doctor.chat.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.chat.model.ChatGroupMember;
import com.rendator.doctor.chat.model.ChatMessage;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.doctormanagement.subact.BrowseDoctorActivity;
import com.rendator.doctor.patientmanagement.PatientInfoActivity;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

class AvatarClickListener implements View.OnClickListener {

	final ChatMessageAdapter adapter;
	private final ChatMessage message;
	private final boolean isSelf;
	
	AvatarClickListener(ChatMessageAdapter adapter, ChatMessage message, boolean isSelf) {
		this.adapter = adapter;
		this.message = message;
		this.isSelf = isSelf;
	}
	
	@Override
	public void onClick(View v) {
		// Non-group chats; the own-profile branch below is repeated in the group branch, which
		// differs only by the empty "button_status" extra.
		if (message.getChatType() != 2) {
			if (isSelf) {
				PersonalModel info_self = MFileApplication.getInstance().getPersonalModel();
				Doctor doctor = new Doctor();
				doctor.setUuid(info_self.getUuid());
				doctor.setAvatar(info_self.getAvatar());
				doctor.setBriefIntro(info_self.getBriefIntro());
				doctor.setExpertise(info_self.getExpertise());
				doctor.setRealName(info_self.getRealName());
				doctor.setHospital(info_self.getHospital());
				doctor.setDepartment(info_self.getDepartment());
				doctor.setTitle(info_self.getTitle());
				Intent doc_intent = new Intent(adapter.context, BrowseDoctorActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("model", doctor);
				doc_intent.putExtras(bundle);
				adapter.context.startActivity(doc_intent);
			} else {
				// Only types 0 and 1 act here, the sender being the patient or doctor on the other
				// side; any other value starts nothing.
				switch (message.getChatType()) {
				case 0:
					Patient patient = adapter.patientManager.getPatientById(message.getUuidFrom());
					Intent pat_intent = new Intent(adapter.context, PatientInfoActivity.class);
					pat_intent.putExtra("patient", patient);
					adapter.context.startActivity(pat_intent);
					break;
				case 1:
					Doctor doctor1 = adapter.doctorManager.getDoctor(message.getUuidFrom());
					Intent doc_intent1 = new Intent(adapter.context, BrowseDoctorActivity.class);
					Bundle bundle1 = new Bundle();
					bundle1.putSerializable("model", doctor1);
					doc_intent1.putExtras(bundle1);
					adapter.context.startActivity(doc_intent1);
					break;
				}
			}
		} else {
			if (isSelf) {
				PersonalModel info_self = MFileApplication.getInstance().getPersonalModel();
				Doctor doctor = new Doctor();
				doctor.setUuid(info_self.getUuid());
				doctor.setAvatar(info_self.getAvatar());
				doctor.setBriefIntro(info_self.getBriefIntro());
				doctor.setExpertise(info_self.getExpertise());
				doctor.setRealName(info_self.getRealName());
				doctor.setHospital(info_self.getHospital());
				doctor.setDepartment(info_self.getDepartment());
				doctor.setTitle(info_self.getTitle());
				Intent doc_intent = new Intent(adapter.context, BrowseDoctorActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("model", doctor);
				// An empty "button_status" is passed for the user's own card in a group, while the
				// one-to-one own-card path passes no such extra.
				doc_intent.putExtra("button_status", "");
				doc_intent.putExtras(bundle);
				adapter.context.startActivity(doc_intent);
			} else {
				// The sender is matched against the group's member list; bindAvatar only attaches
				// this listener after that same lookup succeeded, so the member is expected to be
				// found.
				ChatGroupMember groupMember = adapter.findGroupMember(message.getUuidFrom());
				Doctor doctor = adapter.doctorManager.getFriendDoctor(groupMember.getMemberId());
				Intent intent = new Intent(adapter.context, BrowseDoctorActivity.class);
				// Members not in the friend list get a minimal Doctor built from the group record
				// and no button extra; friends get the send-message label.
				if (doctor == null) {
					doctor = new Doctor();
					doctor.setUuid(groupMember.getMemberId());
					doctor.setAvatar(groupMember.getMemberAvatar());
					doctor.setRealName(groupMember.getMemberName());
				} else {
					intent.putExtra("button_status", adapter.context.getString(R.string.send_message));
				}
				Bundle bundle = new Bundle();
				bundle.putSerializable("model", doctor);
				intent.putExtras(bundle);
				adapter.context.startActivity(intent);
			}
		}
	}
}
