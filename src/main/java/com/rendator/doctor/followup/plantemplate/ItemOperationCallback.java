/*
 * Reply handler for list operations. On success it reloads the whole cycle list through initData;
 * failures get ResponseCallback's default handling.
 */
package com.rendator.doctor.followup.plantemplate;

import com.rendator.doctor.common.util.callback.ResponseCallback;

/**
 * 删除随访周期后重新加载列表
 */
class ItemOperationCallback extends ResponseCallback {
    final PlanTemplateListActivity activity;

    ItemOperationCallback(PlanTemplateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.initData();
    }
}
