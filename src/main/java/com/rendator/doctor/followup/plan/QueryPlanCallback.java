/*
 * Fills the plan editor from the plan query response. A non-null response copies the id, template
 * id, base date and comments into the activity's plan and shows them in the plan layout. A null
 * response hides that layout and loads the activity's template instead. The loading indicator is
 * dismissed on success and failure alike.
 */
package com.rendator.doctor.followup.plan;

import android.view.View;

import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.followup.plan.model.QueryPlanResponseModel;
import com.rendator.widgets.util.DateUtil;

import java.text.ParseException;
import java.util.Date;

class QueryPlanCallback extends ResponseCallback {
    final EditFollowUpPlanActivity activity;

    QueryPlanCallback(EditFollowUpPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        QueryPlanResponseModel response = (QueryPlanResponseModel) result;

        if (response != null) {
            activity.plan.setPlanId(response.getPlanId());
            activity.plan.setPlanTemplateId(response.getPlanTemplateId());
            activity.plan.setBaseDate(response.getBaseDate());
            activity.plan.setComments(response.getComments());

            try {
                // If the base date fails to parse, the label keeps its old text while the plan
                // still holds the raw date string.
                Date date = activity.dateFormat.parse(response.getBaseDate());

                activity.dateView.setText(DateUtil.formatDisplay(date, false));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            activity.templateNameView.setText(response.getAdjustPlanTemplateNameReferDelFlag());
            activity.commentsEdit.setText(response.getComments());
            // Puts the cursor after the last character of the loaded comments, so typing continues
            // at the end.
            activity.commentsEdit.setSelection(activity.commentsEdit.length());
            activity.planLayout.setVisibility(View.VISIBLE);
        } else {
            activity.planLayout.setVisibility(View.GONE);
            activity.templateHelper.loadTemplate(activity.templateId);
        }

        activity.mfileLoadingProgress.dismiss();
    }

    @Override
    public void onFailure(String errorMessage) {
        super.onFailure(errorMessage);
        activity.mfileLoadingProgress.dismiss();
    }
}
