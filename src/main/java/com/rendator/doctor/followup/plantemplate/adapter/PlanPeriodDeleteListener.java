/*
 * Removes the row at its captured zero-based position. When a later row moves into that slot, the
 * list is renumbered and that row's gap to its new predecessor is recomputed before the view
 * refreshes.
 */
package com.rendator.doctor.followup.plantemplate.adapter;

import android.view.View;

import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplateItem;

class PlanPeriodDeleteListener implements View.OnClickListener {
    final PlanPeriodAdapter adapter;
    private final int position;

    PlanPeriodDeleteListener(PlanPeriodAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // When the last row is removed, no row follows it, so nothing needs recomputing and
        // nothing is read past the end.
        if (position == adapter.items.size() - 1) {
            adapter.items.remove(position);
        } else {
            adapter.items.remove(position);
            PlanPeriodTemplateItem.reCalcItemIndex(adapter.items);
            PlanPeriodTemplateItem currItem = adapter.items.get(position);
            currItem.calcTimeAndUnitToPrevious(adapter.items);
        }
        adapter.notifyDataSetChanged();
    }
}
