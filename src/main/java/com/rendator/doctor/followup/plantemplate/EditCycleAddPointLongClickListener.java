/*
 * Reuses the long-press insert logic on the edit cycle screen. It overrides adapter() so it reads
 * EditFollowUpCycleActivity's adapter instead of casting to the add screen.
 */
package com.rendator.doctor.followup.plantemplate;

import com.rendator.doctor.followup.plantemplate.adapter.PlanPeriodAdapter;

/**
 * 长按“添加时间点”时输入位置（从1开始），为该位置选时间后插入；超过末尾时追加
 */
class EditCycleAddPointLongClickListener extends AddPointLongClickListener {

    EditCycleAddPointLongClickListener(EditFollowUpCycleActivity activity) {
        super(activity);
    }

    @Override
    PlanPeriodAdapter adapter() {
        return ((EditFollowUpCycleActivity) activity).adapter;
    }
}
