/*
 * Handles the 1-based slot number typed into the insert-position dialog. Zero or negative input
 * shows a toast. A slot past the last item appends a new item directly. Any slot within the list
 * builds an item for that slot and opens the period picker for it, so the time is chosen between
 * its neighbours.
 */
package com.rendator.doctor.followup.plantemplate;

import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.followup.common.listener.PositionListener;
import com.rendator.doctor.followup.plantemplate.model.PlanSolutionTemplateItem;

class InsertPositionCallback implements PositionListener {
	final InsertPositionLongClickListener outer;
	
	InsertPositionCallback(InsertPositionLongClickListener outer) {
		this.outer = outer;
	}
	
	@Override
	public void onPositionSelected(int position) {
		if (position <= 0) {
			Toast.makeText(outer.activity, R.string.followup_period_not_qualified, Toast.LENGTH_SHORT).show();
		}
		else {
			if(position > outer.activity.itemAdapter.getItems().size()){
				outer.activity.itemAdapter.appendItem();
				outer.activity.itemAdapter.notifyDataSetChanged();
			}else{
				// obtainItem builds a new item for this slot rather than returning a list element.
				PlanSolutionTemplateItem item = outer.activity.itemAdapter.obtainItem(position);
				outer.activity.itemAdapter.pickTimeForItem(position, item);
			}
		}

	}

}
