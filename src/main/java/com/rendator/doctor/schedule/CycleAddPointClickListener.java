package com.rendator.doctor.schedule;

import android.view.View;

class CycleAddPointClickListener implements View.OnClickListener {
	final AddCustomCycleToScheduleOrFormActivity activity;

	CycleAddPointClickListener(AddCustomCycleToScheduleOrFormActivity addCustomCycleToScheduleOrFormActivity) {
		activity = addCustomCycleToScheduleOrFormActivity;
	}

	@Override
	public void onClick(View v) {
		// A row is added first, then the adapter is notified, so the list redraws with it.
		activity.adapter.addItem();
		activity.adapter.notifyDataSetChanged();
	}
}
