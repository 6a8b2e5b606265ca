/*
 * Applies an edited time to an existing row in place, then updates the following row's gap so it
 * matches the new value; no row is added or removed.
 */
package com.rendator.doctor.followup.plantemplate.adapter;

import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplateItem;
import com.rendator.doctor.followup.plantemplate.util.PlanTimeConverter;
import com.rendator.widgets.wheelview.listener.OnNumberSelectedListener;
import com.rendator.widgets.wheelview.model.NumericValue;

class PlanPeriodItemPickCallback implements OnNumberSelectedListener {
    final PlanPeriodItemClickListener clickListener;
    private final int position;

    PlanPeriodItemPickCallback(PlanPeriodItemClickListener clickListener, int position) {
        this.clickListener = clickListener;
        this.position = position;
    }

    @Override
    public void onSelected(NumericValue value) {
        PlanPeriodTemplateItem item = clickListener.adapter.items.get(position);
        // Sets the new base time, recomputes the gap to the previous row from the list, then
        // restores the one-based index.
        item.setTimeAndUnitToBase(value);
        item.calcTimeAndUnitToPrevious(clickListener.adapter.items);
        item.setItemIndex(position + 1);
        // Only a following row needs updating. Its gap becomes a day difference: if convertToDays
        // gives 7 for this row and 30 for the next, the next row's gap is 23, stored with a fixed
        // unit string.
        if (position < clickListener.adapter.items.size() - 1) {
            PlanPeriodTemplateItem nextItem = clickListener.adapter.items.get(position + 1);
            int currDays = PlanTimeConverter.convertToDays(item.getTimeToBase(), item.getUnitToBase());
            int nextDays = PlanTimeConverter.convertToDays(nextItem.getTimeToBase(), nextItem.getUnitToBase());
            nextItem.setTimeToPrevious(new Double(nextDays - currDays));
            nextItem.setUnitToPrevious("天");
        }
        clickListener.adapter.notifyDataSetChanged();
    }

    @Override
    public void onReset() {

    }
}
