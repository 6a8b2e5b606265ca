package com.rendator.doctor.followup.form;

import android.view.View;

import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import java.util.List;

/**
 * 查询数据库中模板列表回调类
 */
class TemplateListLoadCallback extends ResponseCallback {
    private final ShareFormToFriendsStep1Activity activity;

    TemplateListLoadCallback(final ShareFormToFriendsStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        // The progress dialog is dismissed on both success and failure, so it never outlives the
        // query.
        activity.mfileLoadingProgress.dismiss();
        List<ArchiveTemplate> items = (List<ArchiveTemplate>) obj;
        // The adapter is installed before the size check, so an empty result still replaces the
        // old rows. The empty view shows only when no templates come back.
        activity.templateListView.setAdapter(new TemplateListAdapter2(activity, activity, items));
        if (items.size() > 0) {
            activity.templateListView.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
            return;
        } else {
            activity.templateListView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
            return;
        }
    }

    @Override
    public void onFailure(String msg) {
        super.onFailure(msg);
        activity.mfileLoadingProgress.dismiss();
    }
}
