/*
 * Opens BrowseDoctorActivity for a tapped pending-request row. The Doctor is passed as the
 * serializable extra "model", with the string "1" under REQUESTCODE and the row's position under
 * POSITION.
 */
package com.rendator.doctor.doctormanagement.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.doctormanagement.subact.BrowseDoctorActivity;

class BrowseDoctorClickListener implements OnClickListener {
    final ToBeConfirmedDoctorAdapter adapter;
    private final Doctor doctor;
    private final ItemViewHolder holder;

    BrowseDoctorClickListener(ToBeConfirmedDoctorAdapter adapter, Doctor doctor, ItemViewHolder holder) {
	this.adapter = adapter;
	this.doctor = doctor;
	this.holder = holder;
    }

    @Override
    public void onClick(View v) {
	Intent intent = new Intent(adapter.context, BrowseDoctorActivity.class);
	Bundle bundle = new Bundle();
	bundle.putSerializable("model", doctor);
	intent.putExtras(bundle);
	intent.putExtra("REQUESTCODE", "1");
	// The position is read from the holder at click time; getView sets it to the index of the row
	// being drawn.
	intent.putExtra("POSITION", holder.position);
	adapter.context.startActivity(intent);
    }
}
