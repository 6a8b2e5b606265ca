/*
 * Handles the delete choice in the remark dialog. It dismisses the dialog if there is one and
 * sends a delete request with the session uuid and token and the remark id that the long-click
 * listener stored in adapter.lastLoadTime. SearchMoreDeleteRemarkCallback handles the reply.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.archive.browse.model.DeleteRemarkRequestModel;

class SearchMoreDeleteRemarkClickListener implements View.OnClickListener {
    final SearchMoreRecordAdapter adapter;
    SearchMoreDeleteRemarkClickListener(SearchMoreRecordAdapter adapter) {
        this.adapter = adapter;
    }
    public void onClick(View v) {
        if (adapter.editDialog != null)
            adapter.editDialog.dismiss();
        DeleteRemarkRequestModel param = new DeleteRemarkRequestModel();
        param.setUuid(MFileApplication.getInstance().getUuidToken().getUuid());
        param.setToken(MFileApplication.getInstance().getUuidToken().getToken());
        param.setRemarkId(adapter.lastLoadTime);
        adapter.loader.deleteRemark(param, new SearchMoreDeleteRemarkCallback(adapter));
    }
}
