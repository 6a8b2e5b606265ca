/*
 * Deletes the timeline row whose position was captured when the row was bound, then refreshes the
 * list.
 */
package com.rendator.doctor.schedule;

import android.view.View;

import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplateItem;

class DeleteItemClickListener implements View.OnClickListener {

	final PlanPeriodAdapter adapter;

	private final int position;

	DeleteItemClickListener(PlanPeriodAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Removing the last row needs no recalculation. Otherwise the indexes are renumbered, and
		// the row that moved into this position recomputes its time relative to its new
		// predecessor.
		if (position == adapter.items.size() - 1)
			adapter.items.remove(position);
		else {
			adapter.items.remove(position);
			PlanPeriodTemplateItem.reCalcItemIndex(adapter.items);
			PlanPeriodTemplateItem next = adapter.items.get(position);
			next.calcTimeAndUnitToPrevious(adapter.items);
		}
		adapter.notifyDataSetChanged();
	}

}
