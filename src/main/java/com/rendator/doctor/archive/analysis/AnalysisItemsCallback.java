/*
 * Handles the reply to the item query of AnalysisActivity. It keeps only items with a non-empty
 * name and shows them in the activity's list through a fresh ItemAnalyseAdapter, or shows the
 * empty hint when none remain, and closes the loading dialog either way.
 */
package com.rendator.doctor.archive.analysis;

import android.text.TextUtils;
import android.view.View;

import com.rendator.doctor.archive.analysis.model.ItemAnalyseInfo;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import java.util.ArrayList;

class AnalysisItemsCallback extends ResponseCallback {
    final AnalysisActivity activity;

    AnalysisItemsCallback(AnalysisActivity view) {
        activity = view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object datas) {
        ArrayList<ItemAnalyseInfo> data = (ArrayList<ItemAnalyseInfo>) datas;

        ArrayList<ItemAnalyseInfo> showItems = new ArrayList<ItemAnalyseInfo>();

        // TextUtils.isEmpty rejects both null and empty names, so a reply of three items where one
        // has no name shows two rows.
        for (ItemAnalyseInfo itemInfo : data) {
            if (!TextUtils.isEmpty(itemInfo.getAnalyseName())) {
                showItems.add(itemInfo);
            }
        }

        if (showItems.size() > 0) {
            activity.itemAdapter = new ItemAnalyseAdapter(activity, showItems);
            activity.listView.setAdapter(activity.itemAdapter);
            activity.listView.setVisibility(View.VISIBLE);
            activity.hintText.setVisibility(View.GONE);
        } else {
            activity.listView.setVisibility(View.GONE);
            activity.hintText.setVisibility(View.VISIBLE);
        }
        activity.mfileLoadingProgress.dismiss();
    }

    @Override
    public void onFailure(String error) {
        activity.mfileLoadingProgress.dismiss();
    }
}
