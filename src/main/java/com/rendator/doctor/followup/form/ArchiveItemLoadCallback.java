/*
 * Receives one page of custom items for the picker. A non-empty page goes to showSearchResult. An
 * empty or null page dismisses the loading dialog and, on any page after the first, shows a toast.
 * page advances after every success, even an empty one. A failure only dismisses the dialog.
 */
package com.rendator.doctor.followup.form;

import android.widget.Toast;

import com.rendator.doctor.common.util.callback.ResponseCallback;

import java.util.ArrayList;

class ArchiveItemLoadCallback extends ResponseCallback {

    final Laji_ArchiveRecordAddCustomItemActivity activity;

    ArchiveItemLoadCallback(Laji_ArchiveRecordAddCustomItemActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(Object obj) {
        ArrayList list = (ArrayList) obj;
        if (list != null && !list.isEmpty()) {
            activity.showSearchResult(list);
        }
        else {
            if (activity.page != 0)
                Toast.makeText(activity, "已经是底部了", Toast.LENGTH_SHORT).show();
            activity.mfileLoadingProgress.dismiss();
        }
        activity.page++;
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.mfileLoadingProgress.dismiss();
    }
}
