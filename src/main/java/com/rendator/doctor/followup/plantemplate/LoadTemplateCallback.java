/*
 * Fills the edit screen from a loaded plan template. The name and description go into the edit
 * fields, and the items, after blank times and units are filled, go to the item adapter. The
 * loading progress is dismissed on both success and failure; on failure the fields keep their
 * values.
 */
package com.rendator.doctor.followup.plantemplate;

import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.followup.plantemplate.model.PlanSolutionTemplate;
import com.rendator.doctor.followup.plantemplate.model.PlanSolutionTemplateItem;

import java.util.List;

class LoadTemplateCallback extends ResponseCallback
{
    final EditSolutionPlanTemplateActivity activity;

    LoadTemplateCallback(EditSolutionPlanTemplateActivity activity)
    {
        this.activity = activity;
    }

    /**
     * 设置未设置timeUnit的时间单位信息，该信息与上一条设置相关
     */
    private List<PlanSolutionTemplateItem> fillBlankTimes(List<PlanSolutionTemplateItem> list)
    {
        // before starts as null, so the first item has no predecessor. Each later item is given
        // the one just processed, which has already been filled. The list is changed in place and
        // then returned.
        PlanSolutionTemplateItem before = null;
        for(PlanSolutionTemplateItem item : list)
        {
            item.fillBlankTimeAndUnitToPrevious(before);
            before = item;
        }
        return list;
    }

    @Override
    public void onSuccess(Object data)
    {
        // The payload must be a PlanSolutionTemplate; any other type makes this cast throw
        // ClassCastException.
        PlanSolutionTemplate planTemplate = (PlanSolutionTemplate) data;
        activity.nameEdit.setText(planTemplate.getTemplateName());
        activity.descriptionEdit.setText(planTemplate.getDescription());
        List<PlanSolutionTemplateItem> planTemplateItemList = fillBlankTimes(planTemplate.getList());
        activity.itemAdapter.setItems(planTemplateItemList);
        activity.itemAdapter.notifyDataSetChanged();
        activity.mfileLoadingProgress.dismiss();
    }

    @Override
    public void onFailure(String error)
    {
        activity.mfileLoadingProgress.dismiss();
    }
}
