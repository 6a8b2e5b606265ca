/*
 * On success, stores the templates, clears the selection and shows either the list or the empty
 * view. Both outcomes close the loading progress.
 */
package com.rendator.doctor.followup.form;

import android.view.View;

import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import java.util.List;

/**
 * 可分享模板列表加载回调
 */
class TemplatesLoadCallback extends ResponseCallback {
    private final ShareFormToFriendsStep2Activity activity;

    TemplatesLoadCallback(ShareFormToFriendsStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object result) {
        activity.mfileLoadingProgress.dismiss();
        activity.allTemplates = (List<ArchiveTemplate>) result;
        // Both fields refer to the same list object, so a change through one field is visible
        // through the other.
        activity.selectableTemplates = activity.allTemplates;
        // The selection is reset so no stale row stays checked in the new list.
        activity.selectedIndex = -1;
        activity.showTemplates(activity.selectableTemplates);
        // An empty result hides the list and shows the empty view; a non-empty result does the
        // reverse.
        boolean empty = activity.selectableTemplates.isEmpty();
        activity.formListView.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(String errorInfo) {
        super.onFailure(errorInfo);
        activity.mfileLoadingProgress.dismiss();
    }
}
