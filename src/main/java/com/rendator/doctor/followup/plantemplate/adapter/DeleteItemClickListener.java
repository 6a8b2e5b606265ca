/*
 * Delete button handler for one row: removes the item at its bound position, recalculates the
 * neighbour that takes its place, renumbers the rest and redraws.
 */
package com.rendator.doctor.followup.plantemplate.adapter;

import android.view.View;

import com.rendator.doctor.followup.plantemplate.model.PlanSolutionTemplateItem;

class DeleteItemClickListener implements View.OnClickListener{
	private final int position;
	final PlanTemplateItemAdapter adapter;

	DeleteItemClickListener(PlanTemplateItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Removing the last item leaves no follower to fix. Otherwise the item shifted into this
		// position gets its index, its time relative to its new predecessor and its patient
		// reminder recomputed.
		if (adapter.isLastItem(position)) {
			adapter.items.remove(position);
		} else {
			adapter.items.remove(position);
			PlanSolutionTemplateItem.reCalcItemIndex(adapter.items);
			PlanSolutionTemplateItem toCalcItem = adapter.items.get(position);
			toCalcItem.calcTimeAndUnitToPrevious(adapter.items);
			toCalcItem.calcRemindPatientPrecedingMinute();
		}
		adapter.updateIndexesFrom(position);
		adapter.notifyDataSetChanged();
		if (adapter.deleteDialog != null) {
			adapter.deleteDialog.dismiss();
		}
	}
}
