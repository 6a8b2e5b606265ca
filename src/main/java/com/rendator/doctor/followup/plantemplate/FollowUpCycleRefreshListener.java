package com.rendator.doctor.followup.plantemplate;

import android.view.View;

/**
 * Reloads the cycle adapter's items on click.
 */
class FollowUpCycleRefreshListener implements View.OnClickListener
{
    final AddFollowUpCycleActivity activity;

    FollowUpCycleRefreshListener(AddFollowUpCycleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.cycleAdapter.refreshItems();
        // The notify must follow the reload, or the list keeps drawing the old rows.
        activity.cycleAdapter.notifyDataSetChanged();
    }
}
