/*
 * Applies a new time picked for an existing row. The row's base time, its offset to its
 * predecessor and its 1-based index are updated, and the following row's offset is rewritten in
 * days.
 */
package com.rendator.doctor.schedule;

import com.rendator.doctor.followup.plantemplate.util.PlanTimeConverter;
import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplateItem;
import com.rendator.widgets.wheelview.listener.OnNumberSelectedListener;
import com.rendator.widgets.wheelview.model.NumericValue;

class ItemTimePickCallback implements OnNumberSelectedListener {

	final ItemClickListener parent;

	private final int position;

	ItemTimePickCallback(ItemClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onReset() {

	}

	@Override
	public void onSelected(NumericValue value) {
		PlanPeriodTemplateItem item = parent.adapter.items.get(position);
		item.setTimeAndUnitToBase(value);
		item.calcTimeAndUnitToPrevious(parent.adapter.items);
		item.setItemIndex(position + 1);
		// Only a row with a successor needs this. For example, if toDays gives 21 for this row and
		// 30 for the next, the next row's offset becomes 9.0 with unit 天.
		if (position < parent.adapter.items.size() - 1) {
			PlanPeriodTemplateItem next = parent.adapter.items
					.get(position + 1);

			int day1 = PlanTimeConverter.toDays(item.getTimeToBase(),
					item.getUnitToBase());
			int day2 = PlanTimeConverter.toDays(next.getTimeToBase(),
					next.getUnitToBase());
			// Both sides go through toDays, so the offset is a whole number of days. A next row
			// that is earlier than this one gets a negative value.
			next.setTimeToPrevious(new Double(day2 - day1));
			next.setUnitToPrevious("天");
		}
		parent.adapter.notifyDataSetChanged();
	}

}
