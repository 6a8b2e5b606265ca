/*
 * Completes an insertion started by PlanPeriodAdapter.insertItem. The picked value becomes the new
 * item's time to base, the item is placed into the list, and the following row, the indexes and
 * the offsets are recomputed.
 */
package com.rendator.doctor.schedule;

import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplateItem;
import com.rendator.widgets.wheelview.listener.OnNumberSelectedListener;
import com.rendator.widgets.wheelview.model.NumericValue;

class ItemTimeChangeListener implements OnNumberSelectedListener {

	final PlanPeriodAdapter adapter;

	private final PlanPeriodTemplateItem item;

	private final int position;

	ItemTimeChangeListener(PlanPeriodAdapter adapter, PlanPeriodTemplateItem item,
			int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onReset() {

	}

	@Override
	public void onSelected(NumericValue value) {
		// The new item's offset to its predecessor is calculated against the list before the item
		// is inserted.
		item.setTimeAndUnitToBase(value);
		item.calcTimeAndUnitToPrevious(adapter.items);
		item.calcRemindPatientPrecedingMinute();
		// addItemAt inserts at position - 1, so position is 1-based here. The element then at
		// 0-based position is the row after the new item, and its offset and reminder are
		// recalculated.
		adapter.addItemAt(item, position);
		PlanPeriodTemplateItem.reCalcItemIndex(adapter.items);
		PlanPeriodTemplateItem nextItem = adapter.getRawItem(position);
		nextItem.calcTimeAndUnitToPrevious(adapter.items);
		nextItem.calcRemindPatientPrecedingMinute();
		// Renumbers that row and every later row.
		adapter.reindexFrom(position);
		adapter.notifyDataSetChanged();
	}
}
