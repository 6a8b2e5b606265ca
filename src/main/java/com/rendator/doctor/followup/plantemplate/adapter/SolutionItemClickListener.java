/*
 * Opens the shared picker of a PlanTemplateItemAdapter to edit an existing solution row. The
 * picker is preloaded with the row's current value and bounded by its neighbours' times.
 * SolutionTimePickCallback then handles the result for the same zero-based position.
 */
package com.rendator.doctor.followup.plantemplate.adapter;

import android.view.View;

import com.rendator.doctor.followup.plantemplate.model.PlanSolutionTemplateItem;
import com.rendator.widgets.wheelview.model.NumericValue;

class SolutionItemClickListener implements View.OnClickListener {
    final PlanTemplateItemAdapter adapter;
    private final int position;

    SolutionItemClickListener(PlanTemplateItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NumericValue previous = null;
        NumericValue next = null;
        // The first row gets no lower bound and the last row no upper bound; both models are set
        // on each click, so bounds from a previous show are cleared.
        if (position !=0) {
            previous = new NumericValue(adapter.items.get(position -1).getTimeToBase(), adapter.items.get(position -1).getUnitToBase());
            adapter.wheelView.setPreviousModel(previous);
        } else {
            adapter.wheelView.setPreviousModel(null);
        }
        if (position < adapter.items.size() -1) {
            next = new NumericValue(adapter.items.get(position +1).getTimeToBase(), adapter.items.get(position +1).getUnitToBase());
            adapter.wheelView.setNextModel(next);
        } else {
            adapter.wheelView.setNextModel(null);
        }
        NumericValue currNumericValue = new NumericValue(adapter.items.get(position).getTimeToBase(),adapter.items.get(position).getUnitToBase());
        adapter.wheelView.showFollowUpPeriodDialog(currNumericValue,0,new SolutionTimePickCallback(this,position));
    }
}
