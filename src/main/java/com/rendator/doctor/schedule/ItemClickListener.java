/*
 * Opens the period picker for an existing timeline row. The neighbouring rows' base times are
 * given to the picker as its previous and next models, and the result goes to
 * ItemTimePickCallback.
 */
package com.rendator.doctor.schedule;

import android.view.View;

import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplateItem;
import com.rendator.widgets.wheelview.model.NumericValue;

class ItemClickListener implements View.OnClickListener {

	final PlanPeriodAdapter adapter;

	private final int position;

	ItemClickListener(PlanPeriodAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The first row has no predecessor, so the previous model is null. Otherwise it is the row
		// above's time and unit to base.
		if (position == 0)
			adapter.wheelPicker.setPreviousModel(null);
		else
			adapter.wheelPicker
					.setPreviousModel(new NumericValue(adapter.items.get(
							position - 1).getTimeToBase(), adapter.items.get(
							position - 1).getUnitToBase()));
		// Likewise, the last row gets a null next model. With three rows, clicking position 1
		// takes previous from row 0 and next from row 2.
		if (position < adapter.items.size() - 1)
			adapter.wheelPicker.setNextModel(new NumericValue(adapter.items
					.get(position + 1).getTimeToBase(), adapter.items
					.get(position + 1).getUnitToBase()));
		else
			adapter.wheelPicker.setNextModel(null);

		NumericValue currentValue = new NumericValue(adapter.items
				.get(position).getTimeToBase(), adapter.items
				.get(position).getUnitToBase());
		// The current row's value preselects the picker, and the row position is captured for the
		// callback.
		adapter.wheelPicker.showFollowUpPeriodDialog(currentValue, 0, new ItemTimePickCallback(this, position));

	}
}
