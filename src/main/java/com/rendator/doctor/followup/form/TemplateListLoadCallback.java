/*
 * Receives the loaded template list. It stores the list on the activity and sets a new adapter on
 * the activity's list view. It then shows either the list or the empty layout, depending on
 * whether any templates came back. On failure it only runs the base handling and hides the loading
 * progress.
 */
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
        activity.mfileLoadingProgress.dismiss();
        // This is an unchecked cast, and the object must be a non-null list because its size is
        // read below.
        List<ArchiveTemplate> items = (List<ArchiveTemplate>) obj;
        activity.sharedTemplates = items;
        activity.listView.setAdapter(new ShareStep1TemplateListAdapter(activity, activity, items));
        if (items.size() > 0) {
            activity.listView.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
            return;
        } else {
            activity.listView.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
    }

    @Override
    public void onFailure(String msg) {
        super.onFailure(msg);
        activity.mfileLoadingProgress.dismiss();
    }
}
