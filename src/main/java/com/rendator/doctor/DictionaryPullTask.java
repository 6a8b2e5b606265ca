/*
 * Pulls dictionary items changed since the time stored under "dictionary" and saves them with the
 * server's pull time. Unlike most sibling tasks it sends no broadcast afterwards.
 */
package com.rendator.doctor;

import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.product.model.PullDictionaryResult;

class DictionaryPullTask implements Runnable {
    final DataLoadService service;

    DictionaryPullTask(final DataLoadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        UuidToken token = MFileApplication.getInstance().getUuidToken();
        CommonPullRequestModel pullRequest = new CommonPullRequestModel(token);
        pullRequest.setLastPullTime(service.commonDataStore.getLastUpdateTime("dictionary"));
        PullDictionaryResult result = ServerApi.pullDictionary(pullRequest);
        // A null result or an empty item list skips the save.
        if (result != null && result.getDictionaryItemList() != null && result.getDictionaryItemList().size() > 0) {
            service.dictionaryStore.saveItems(result.getDictionaryItemList(), result.getPullTime());
        }
    }
}
