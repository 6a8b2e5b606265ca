/*
 * Handles the position picked for a period, reaching the activity and its adapter through the
 * InsertPositionLongClickListener that created it.
 */
package com.rendator.doctor.schedule;

import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.followup.common.listener.PositionListener;
import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplateItem;

/**
 * Inserts a period at the position the user picks in periodAdapter.
 */
class PeriodTemplateChangeListener implements PositionListener{
	final InsertPositionLongClickListener outerRef;
	PeriodTemplateChangeListener(InsertPositionLongClickListener pOuterRef)
	{
		this.outerRef=pOuterRef;
	}
	@Override
	public void onPositionSelected(int newPosition) {
		// Positions of 0 or less are refused with a toast and nothing changes.
		if (newPosition <= 0) {
			Toast.makeText(outerRef.activity, R.string.followup_period_not_qualified, Toast.LENGTH_SHORT)
			.show();
			return;
		}
		// A position beyond the last item appends instead of inserting; with 4 items a pick of 5
		// appends, and this branch refreshes the list itself.
		if (newPosition > outerRef.activity.adapter.getItems().size()) {
			outerRef.activity.adapter.addItem();
			outerRef.activity.adapter.notifyDataSetChanged();
			return;
		}
		// Otherwise the adapter supplies the item for that position and inserts it there; any
		// refresh is left to insertItem.
		PlanPeriodTemplateItem editedItem = outerRef.activity.adapter.obtainItem(newPosition);
		outerRef.activity.adapter.insertItem(newPosition, editedItem);	
	}
}
