/*
 * Closes the activity's no-form dialog and calls ActivityFinishUtil.clearActivities. It then opens
 * the template list screen for a result, using request code 1013. The dialog is dismissed before
 * the activities are cleared.
 */
package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.rendator.doctor.common.util.ActivityFinishUtil;

/**
 * 单击列表图标时，跳转到所以模板列表界面，并关闭弹出层
 */
class OpenTemplateListClickListener implements OnClickListener {
    private final ShareFormToFriendsStep1Activity activity;

    OpenTemplateListClickListener(final ShareFormToFriendsStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.noFormDialog.dismiss();
        ActivityFinishUtil.getInstance().clearActivities();
        Intent intent = new Intent(activity, FollowUpTemplateListActivity.class);
        activity.startActivityForResult(intent, 1013);
    }
}
