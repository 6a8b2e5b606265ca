/*
 * Starts a new cycle from the list footer. It builds an InputItem titled with the interval prompt
 * and listing the activity's interval options, then opens SingleSelectDialogLocal for a result.
 */
package com.rendator.doctor.followup.plantemplate;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.SingleSelectDialogLocal;
import com.rendator.doctor.common.model.InputItem;

/**
 * 新建随访周期：先选间隔（请求码1），结果回到onActivityResult
 */
class AddFooterClickListener implements View.OnClickListener {
    final PlanTemplateListActivity activity;

    AddFooterClickListener(PlanTemplateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputItem input = new InputItem();
        input.setTitle(activity.getString(R.string.followup_period_interval));
        input.setList(activity.intervalOptions.getIntervalTimeShowList());
        Intent intent = new Intent(activity, SingleSelectDialogLocal.class);
        // The extra key is a string contract with the dialog activity, which reads the InputItem
        // under this name.
        intent.putExtra("input_value_model", input);
        // Android returns the choice to the activity's onActivityResult with requestCode 1, so
        // changing the number here means changing it there too.
        activity.startActivityForResult(intent, 1);
    }
}
