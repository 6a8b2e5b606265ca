/*
 * Opens the adapter's shared picker to edit an existing row's time. The picker is preloaded with
 * the row's current value and bounded by the rows just before and after it.
 * PlanPeriodItemPickCallback then applies the chosen value to the same zero-based position.
 */
package com.rendator.doctor.followup.plantemplate.adapter;

import android.view.View;

import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplateItem;
import com.rendator.widgets.wheelview.model.NumericValue;

class PlanPeriodItemClickListener implements View.OnClickListener {
    final PlanPeriodAdapter adapter;
    private final int position;

    PlanPeriodItemClickListener(PlanPeriodAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NumericValue previous = null;
        // The first row gets no lower bound and the last row no upper bound; both models are set
        // on each click, so bounds from an earlier show never carry over.
        if (position != 0) {
            previous = new NumericValue(adapter.items.get(position - 1).getTimeToBase(), adapter.items.get(position - 1).getUnitToBase());
            adapter.wheelPicker.setPreviousModel(previous);
        } else {
            adapter.wheelPicker.setPreviousModel(null);
        }
        NumericValue next = null;
        if (position < adapter.items.size() - 1) {
            next = new NumericValue(adapter.items.get(position + 1).getTimeToBase(), adapter.items.get(position + 1).getUnitToBase());
            adapter.wheelPicker.setNextModel(next);
        } else {
            adapter.wheelPicker.setNextModel(null);
        }

        // Here position is zero-based, unlike the one-based insert path in showTimePicker.
        NumericValue currNumericValue = new NumericValue(adapter.items.get(position).getTimeToBase(), adapter.items.get(position).getUnitToBase());
        adapter.wheelPicker.showFollowUpPeriodDialog(currNumericValue, 0, new PlanPeriodItemPickCallback(this, position));
    }
}
