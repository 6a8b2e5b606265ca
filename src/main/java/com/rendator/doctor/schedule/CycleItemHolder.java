package com.rendator.doctor.schedule;

import android.widget.ImageButton;
import android.widget.TextView;

/**
 * View holder kept in each row's tag by PlanPeriodAdapter.getView, so recycled rows skip repeated
 * findViewById lookups.
 */
class CycleItemHolder {

	TextView indexView;

	TextView timeView;

	ImageButton deleteButton;

	final PlanPeriodAdapter adapter;

	CycleItemHolder(PlanPeriodAdapter adapter) {
		this.adapter = adapter;
	}

}
