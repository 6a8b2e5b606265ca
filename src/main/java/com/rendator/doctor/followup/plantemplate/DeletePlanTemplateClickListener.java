/*
 * Builds a request to delete the template that is open in the edit screen and sends it through the
 * activity's requestHelper. The request carries the signed-in user's uuid token and the activity's
 * templateId. The reply goes to the activity's pendingActionCallback, so what follows a deletion
 * is decided there.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.followup.plantemplate.model.DeleteOwnOrSharePlanTemplateRequestModel;

class DeletePlanTemplateClickListener implements View.OnClickListener
{
    final EditSolutionPlanTemplateActivity activity;

    DeletePlanTemplateClickListener(EditSolutionPlanTemplateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        DeleteOwnOrSharePlanTemplateRequestModel request = new DeleteOwnOrSharePlanTemplateRequestModel();
        // The token is fetched from the application singleton on each click rather than kept in a
        // field.
        UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();
        request.setUuidToken(uuidToken);
        request.setPlanTemplateId(activity.templateId);
        activity.requestHelper.deleteOwnOrSharePlanTemplate(request, activity.pendingActionCallback);
    }
}
