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
        int[] locInfo = new int[2];
        this.itemView.getLocationInWindow(locInfo);
        info.setLocationInfo(locInfo);
        // add inserts at position and shifts later entries. This listener never unregisters
        // itself, so every layout pass adds another entry. A position past the end throws
        // IndexOutOfBoundsException.
        this.adapter.viewInfos.add(this.position, info);
    }
}
