/*
 * Click handler for the plan template edit screen: it empties the item adapter and then calls
 * notifyDataSetChanged so the list redraws with no items.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;

class ClearListClickListener implements View.OnClickListener
{
    final EditSolutionPlanTemplateActivity activity;

    ClearListClickListener(EditSolutionPlanTemplateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.itemAdapter.clearItems();
        activity.itemAdapter.notifyDataSetChanged();
    }
}
