/*
 * Detail click for one row: opens the item editor with the item under the "model" extra and its
 * 0-based row position. It uses request code 100 so the activity's result handler can tell this
 * editor's result apart from the others.
 */
package com.rendator.doctor.followup.plantemplate.adapter;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.followup.plantemplate.EditSolutionPlanTemplateItemActivity;
import com.rendator.doctor.followup.plantemplate.model.PlanSolutionTemplateItem;

class EditItemClickListener implements View.OnClickListener {
	private final PlanSolutionTemplateItem item;
	private final int position;
	final PlanTemplateItemAdapter adapter;

	EditItemClickListener(PlanTemplateItemAdapter adapter, PlanSolutionTemplateItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, EditSolutionPlanTemplateItemActivity.class);
		intent.putExtra("model", item);
		intent.putExtra("position", position);
		adapter.activity.startActivityForResult(intent, 100);
	}
	
}
