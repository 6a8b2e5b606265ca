/*
 * Reacts to each number chosen on the wheel by storing it in a shared map and showing it as a
 * duration with its unit, after a label meaning distance from the baseline date.
 */
package com.rendator.widgets.wheelview;

import android.widget.TextView;

import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.listener.OnNumberSelectedListener;
import com.rendator.widgets.wheelview.model.NumericValue;

import java.util.HashMap;

class BaselineDistanceListener implements OnNumberSelectedListener {
    private final TextView distanceView;
    private final HashMap dataMap;

    BaselineDistanceListener(FollowUpPeriodDialog followUpPeriodDialog, HashMap dataMap, TextView tv_baselineDistance) {
        this.dataMap = dataMap;
        this.distanceView = tv_baselineDistance;
    }

    /**
     * Reset leaves both the stored value and the shown text unchanged.
     */
    @Override
    public void onReset() {
    }

    @Override
    public void onSelected(NumericValue model) {
        // ConfirmClickListener reads the key "model" from its map, so the two keys must match.
        dataMap.put("model", model);
        distanceView.setText("距离基线日期" + DateUtil.formatDuration(model.getNumber().doubleValue(), model.getUnit()));
    }
}
