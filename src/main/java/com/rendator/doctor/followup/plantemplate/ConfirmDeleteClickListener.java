/*
 * This click sends nothing by itself. It shows a confirm dialog built by DialogUtils with the
 * confirm_delete text, and hands that dialog a DeletePlanTemplateClickListener for the same
 * activity; that listener holds the code that sends the delete request.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;

class ConfirmDeleteClickListener implements View.OnClickListener
{
    final EditSolutionPlanTemplateActivity activity;

    ConfirmDeleteClickListener(EditSolutionPlanTemplateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        DialogUtils.showConfirmDialog(activity, activity.getString(R.string.confirm_delete),
                new DeletePlanTemplateClickListener(activity));
    }
}
