/*
 * Item click listener that flips the checked flag of the tapped doctor and redraws the list; the
 * checked doctors are read later when the selection is submitted.
 */
package com.rendator.doctor.chat;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.rendator.doctor.doctormanagement.model.Doctor;

class DoctorCheckClickListener implements AdapterView.OnItemClickListener {

	final CreateChatDoctorFriendListActivity activity;

	DoctorCheckClickListener(CreateChatDoctorFriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item comes from parent's adapter, which counts the header rows, so positions line up
		// while group and patient headers are present.
		Doctor currentDoctor = (Doctor) ((Adapter) parent.getAdapter()).getItem(position);
		Boolean isChecked = currentDoctor.getIsChecked();
		currentDoctor.setIsChecked(!isChecked);
		this.activity.adapter.notifyDataSetChanged();
	}

}
