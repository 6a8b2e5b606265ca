/*
 * Handles the picker result that inserts a new solution row. The held item gets the chosen time,
 * gap and reminder values, is inserted at position, and the list is renumbered. The row read back
 * at position is then recomputed, and indexes are updated from there.
 */
package com.rendator.doctor.followup.plantemplate.adapter;

import com.rendator.doctor.followup.plantemplate.model.PlanSolutionTemplateItem;
import com.rendator.widgets.wheelview.listener.OnNumberSelectedListener;
import com.rendator.widgets.wheelview.model.NumericValue;

class SolutionItemPickCallback implements OnNumberSelectedListener{
    final PlanTemplateItemAdapter adapter;
    private final PlanSolutionTemplateItem item;
    private final int position;

    SolutionItemPickCallback(PlanTemplateItemAdapter adapter, PlanSolutionTemplateItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onSelected(NumericValue value) {
        item.setTimeAndUnitToBase(value);
        // Computed before the insert, against the list without the new item.
        item.calcTimeAndUnitToPrevious(adapter.items);
        item.calcRemindPatientPrecedingMinute();
        adapter.insertItem(item, position);
        PlanSolutionTemplateItem.reCalcItemIndex(adapter.items);
        // 重新计算 position 处 item 的距离上一项时间
        PlanSolutionTemplateItem currItem = adapter.getItemByPosition(position);
        currItem.calcTimeAndUnitToPrevious(adapter.items);
        currItem.calcRemindPatientPrecedingMinute();
        adapter.updateIndexesFrom(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onReset() {

    }
}
