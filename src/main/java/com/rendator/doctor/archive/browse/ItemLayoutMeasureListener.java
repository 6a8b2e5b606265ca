/*
 * After one layout pass of a list item, records its measured height and window location. It stores
 * them for that position through RecordLayoutListener.storeAt into the adapter's viewInfos.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;
import android.view.ViewTreeObserver;

import com.rendator.widgets.archivefunctionlib.model.RecordViewInfo;

class ItemLayoutMeasureListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CaseHistoryAdapter adapter;
    private View itemView;
    private int position;

    public ItemLayoutMeasureListener(CaseHistoryAdapter caseHistoryAdapter, int position, View view) {
        this.adapter = caseHistoryAdapter;
        this.position = position;
        this.itemView = view;
    }

    public void onGlobalLayout() {
        RecordViewInfo info = new RecordViewInfo();
        info.setViewHeight(this.itemView.getMeasuredHeight());
        // getLocationInWindow fills this two-element array with the x and y of the view's top-left
        // corner.
        int[] locInfo = new int[2];
        this.itemView.getLocationInWindow(locInfo);
        info.setLocationInfo(locInfo);
        // The listener unregisters itself after the first layout pass.
        this.itemView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        RecordLayoutListener.storeAt(this.adapter.viewInfos, this.position, info);
    }
}
