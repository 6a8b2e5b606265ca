/*
 * Handles the picker result that inserts a new row. The held item gets the chosen time and is
 * inserted at the one-based position given to showTimePicker. The list is then renumbered, and the
 * row after the insert has its gap and reminder values recomputed.
 */
package com.rendator.doctor.followup.plantemplate.adapter;

import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplateItem;
import com.rendator.widgets.wheelview.listener.OnNumberSelectedListener;
import com.rendator.widgets.wheelview.model.NumericValue;

class PlanPeriodTimePickCallback implements OnNumberSelectedListener {
    final PlanPeriodAdapter adapter;
    private final PlanPeriodTemplateItem item;
    private final int position;

    PlanPeriodTimePickCallback(PlanPeriodAdapter adapter, PlanPeriodTemplateItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onSelected(NumericValue value) {
        item.setTimeAndUnitToBase(value);
        // These run before the insert, against the list without the new item.
        item.calcTimeAndUnitToPrevious(adapter.items);
        item.calcRemindPatientPrecedingMinute();
        adapter.insertItemAt(item, position);
        // The new item sits at zero-based position - 1, so getItemAt(position) below reads the row
        // now following it. With position 2, the new item is items[1] and items[2] is recomputed,
        // since its predecessor changed.
        PlanPeriodTemplateItem.reCalcItemIndex(adapter.items);
        // 重新计算 position 处 item 的距离上一项时间
        PlanPeriodTemplateItem currItem = adapter.getItemAt(position);
        currItem.calcTimeAndUnitToPrevious(adapter.items);
        currItem.calcRemindPatientPrecedingMinute();
        // Renumbers one-based indices from that following row to the end.
        adapter.reindexItemsFrom(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onReset() {

    }
}
