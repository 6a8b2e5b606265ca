/*
 * Accept-button handler for a pending doctor request row. At click time it reads uuid and position
 * from the row's holder and passes them to acceptRequest.
 */
package com.rendator.doctor.doctormanagement.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class AcceptDoctorClickListener implements OnClickListener {
    final ToBeConfirmedDoctorAdapter adapter;
    private final ItemViewHolder holder;

    AcceptDoctorClickListener(ToBeConfirmedDoctorAdapter adapter, ItemViewHolder holder) {
	this.adapter = adapter;
	this.holder = holder;
    }

    @Override
    public void onClick(View v) {
	adapter.acceptRequest(holder.uuid, holder.position);
    }
}
