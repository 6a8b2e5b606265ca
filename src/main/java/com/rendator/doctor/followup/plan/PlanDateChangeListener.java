/*
 * Reacts to the wheel picker's date changes. It shows the chosen date in display form and stores
 * the raw value as the plan's base date.
 */
package com.rendator.doctor.followup.plan;

import java.text.ParseException;
import java.util.Date;

import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.listener.OnUnitChangedListener;

class PlanDateChangeListener implements OnUnitChangedListener {
    final EditFollowUpPlanActivity activity;

    PlanDateChangeListener(EditFollowUpPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onChanged(String newValue) {
        try {
            Date date = activity.dateFormat.parse(newValue);

            activity.dateView.setText(DateUtil.formatDisplay(date, false));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The value is stored even when parsing fails, so the plan keeps the picked text while the
        // label keeps its previous value.
        activity.plan.setBaseDate(newValue);
    }
}
