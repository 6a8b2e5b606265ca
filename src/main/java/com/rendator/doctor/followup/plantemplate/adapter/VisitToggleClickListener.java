/*
 * Visit entry of the options menu: clears the visit flag on all items if any item has it, and
 * otherwise sets it on all of them. It then regenerates titles, redraws and closes the menu.
 */
package com.rendator.doctor.followup.plantemplate.adapter;

import android.view.View;

class VisitToggleClickListener implements View.OnClickListener {
	final PlanTemplateItemAdapter adapter;
	
	VisitToggleClickListener(PlanTemplateItemAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		if (adapter.anyNeedVisit()) {
			adapter.setAllNeedVisit(false);
		} else {
			adapter.setAllNeedVisit(true);
		}
		adapter.generateAllTodoTitles();
		adapter.notifyDataSetChanged();
		adapter.dismissOptionsDialog();
	}

}
