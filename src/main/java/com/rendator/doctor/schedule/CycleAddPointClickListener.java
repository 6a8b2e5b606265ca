package com.rendator.doctor.schedule;

import android.view.View;

class CycleAddPointClickListener implements View.OnClickListener {
	final AddCustomCycleToScheduleOrFormActivity activity;

	CycleAddPointClickListener(AddCustomCycleToScheduleOrFormActivity addCustomCycleToScheduleOrFormActivity) {
		activity = addCustomCycleToScheduleOrFormActivity;
	}

	@Override
	public void onClick(View v) {
		// The adapter is reset first, then notified, so the list redraws from the reset state.
		activity.adapter.addItem();
		activity.adapter.notifyDataSetChanged();
	}
}
