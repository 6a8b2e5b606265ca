/*
 * Looks up a possible inviter by posting the request model to the server and hands the reply to
 * SearchInviterListener, which reports to the caller's callback.
 */
package com.rendator.doctor.account.register.flow;

import android.content.Context;

import com.rendator.doctor.account.register.model.SearchInviterRequestModel;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.network.ApiRequest;

public class SearchInviterApi {
    private Context context;

    public SearchInviterApi() {
    }

    public SearchInviterApi(Context context) {
        this.context = context;
    }

    public void searchInviter(SearchInviterRequestModel model, ResponseCallback callback) {
        ApiRequest apiRequest = new ApiRequest(model);
        // The callback is also passed straight to post, next to the listener that wraps it.
        apiRequest.post("user/doctor/searchinviter", new SearchInviterListener(callback), callback);
    }
}
