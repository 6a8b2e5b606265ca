/*
 * A long press on add asks for a 1-based position, then inserts a time point there, for one of
 * three template screens. host is always set and is used for the dialog and the toast. planAdapter
 * is set only for the two older screens, and it takes every positive position through
 * insertItemAt. Otherwise the solution screen's adapter appends when the position is past the end,
 * or opens a time picker for a new item at that position. Positions of 0 or below get a toast on
 * every screen.
 */
package com.rendator.doctor.followup.plantemplate;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.followup.common.listener.PositionListener;
import com.rendator.doctor.followup.plantemplate.adapter.PlanTemplateAdapter;

/**
 * 长按“添加”时输入位置（从1开始），在该位置插入一个时间点；超过末尾时追加
 */
class InsertItemLongClickListener implements View.OnLongClickListener, PositionListener {
    final AddSolutionPlanTemplateActivity activity;
    // 旧版模板页（AddPlanTemplateActivity、EditPlanTemplateActivity）及其列表
    private final Activity host;
    private final PlanTemplateAdapter planAdapter;

    InsertItemLongClickListener(AddSolutionPlanTemplateActivity activity) {
        this.activity = activity;
        this.host = activity;
        this.planAdapter = null;
    }

    InsertItemLongClickListener(AddPlanTemplateActivity activity) {
        this.activity = null;
        this.host = activity;
        this.planAdapter = activity.itemAdapter;
    }

    InsertItemLongClickListener(EditPlanTemplateActivity activity) {
        this.activity = null;
        this.host = activity;
        this.planAdapter = activity.adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        DialogUtils.showPeriodInputDialog(host, host.getString(R.string.followup_period_insert_position), this);
        // Returning true consumes the long press so no click follows.
        return true;
    }

    @Override
    public void onPositionSelected(int position) {
        if (position <= 0) {
            Toast.makeText(host, R.string.followup_period_not_qualified, Toast.LENGTH_SHORT).show();
        } else if (planAdapter != null) {
            // The older adapter receives the raw position, and any past-the-end handling is left
            // to insertItemAt.
            planAdapter.insertItemAt(position);
        } else if (position > activity.adapter.getItems().size()) {
            activity.adapter.appendItem();
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.adapter.pickTimeForItem(position, activity.adapter.obtainItem(position));
        }
    }
}
