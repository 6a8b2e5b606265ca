package com.rendator.doctor.followup.plantemplate;

import android.view.View;
import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.followup.common.listener.PositionListener;

/**
 * 长按“添加时间点”时输入位置（从1开始），为该位置选时间后插入；超过末尾时追加
 */
class ArchiveLongClickListener implements View.OnLongClickListener, PositionListener {
    final EditFollowUpCycleActivity activity;

    ArchiveLongClickListener(EditFollowUpCycleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        DialogUtils.showPeriodInputDialog(activity, activity.getString(R.string.followup_period_insert_position), this);
        return false;
    }

    @Override
    public void onPositionSelected(int position) {
        if (position <= 0) {
            Toast.makeText(activity, R.string.followup_period_not_qualified, Toast.LENGTH_SHORT).show();
        } else if (position > activity.adapter.getItems().size()) {
            activity.adapter.addItem();
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.adapter.showTimePicker(position, activity.adapter.createItemAt(position));
        }
    }
}
