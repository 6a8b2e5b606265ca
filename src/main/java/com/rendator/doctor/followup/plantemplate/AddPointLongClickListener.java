/*
 * Handles a long press on add-time-point. An input dialog asks for a 1-based position.
 * onPositionSelected rejects 0 or less with a toast, appends when the position is past the end,
 * and otherwise opens a time picker for a new item at that position. The list is always reached
 * through adapter().
 */
package com.rendator.doctor.followup.plantemplate;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.followup.common.listener.PositionListener;
import com.rendator.doctor.followup.plantemplate.adapter.PlanPeriodAdapter;

/**
 * 长按“添加时间点”时输入位置（从1开始），为该位置选时间后插入；超过末尾时追加
 */
class AddPointLongClickListener implements View.OnLongClickListener, PositionListener {
    final Activity activity;

    AddPointLongClickListener(AddFollowUpCycleActivity activity) {
        this.activity = activity;
    }

    AddPointLongClickListener(EditFollowUpCycleActivity activity) {
        this.activity = activity;
    }

    /**
     * The cast only works for AddFollowUpCycleActivity; a host of any other type needs a subclass
     * that overrides this, as the edit screen's does.
     */
    PlanPeriodAdapter adapter() {
        return ((AddFollowUpCycleActivity) activity).adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        DialogUtils.showPeriodInputDialog(activity, activity.getString(R.string.followup_period_insert_position), this);
        // Returning true consumes the long press, so no ordinary click follows.
        return true;
    }

    @Override
    public void onPositionSelected(int position) {
        if (position <= 0) {
            Toast.makeText(activity, R.string.followup_period_not_qualified, Toast.LENGTH_SHORT).show();
        } else if (position > adapter().getItems().size()) {
            adapter().addItem();
            adapter().notifyDataSetChanged();
        } else {
            adapter().showTimePicker(position, adapter().createItemAt(position));
        }
    }
}
