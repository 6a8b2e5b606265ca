/*
 * Title click for one row; opens the adapter's single-item title dialog for the position captured
 * when the row was bound.
 */
package com.rendator.doctor.followup.plantemplate.adapter;

import android.view.View;

class EditTodoTitleClickListener implements View.OnClickListener {
	private final int position;
	final PlanTemplateItemAdapter adapter;

	EditTodoTitleClickListener(PlanTemplateItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.showTodoTitleDialog(position);
	}

}
