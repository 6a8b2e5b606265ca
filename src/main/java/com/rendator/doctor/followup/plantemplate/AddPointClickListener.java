package com.rendator.doctor.followup.plantemplate;

import android.view.View;

/**
 * Appends a time point to the cycle on click.
 */
class AddPointClickListener implements View.OnClickListener
{
    final AddFollowUpCycleActivity activity;

    AddPointClickListener(AddFollowUpCycleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.adapter.addItem();
        // The notify must follow the reload, or the list keeps drawing the old rows.
        activity.adapter.notifyDataSetChanged();
    }
}
