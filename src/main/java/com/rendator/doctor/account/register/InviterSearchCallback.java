/*
 * Receives the inviter search reply and passes the result to the search activity, which opens the
 * browse page for it.
 */
package com.rendator.doctor.account.register;

import com.rendator.doctor.account.register.model.SearchInviterResponseModel;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class InviterSearchCallback extends ResponseCallback {
    final SearchInviterActivity activity;

    InviterSearchCallback(SearchInviterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        // The cast throws if the callback delivers any type other than the inviter response model.
        SearchInviterResponseModel inviter = (SearchInviterResponseModel) object;
        activity.openInviter(inviter);
    }
}
