package com.rendator.doctor.archive.browse;

import android.view.View;
import android.view.ViewTreeObserver;

import com.rendator.widgets.archivefunctionlib.model.RecordViewInfo;

import java.util.List;

/**
 * Captures the item view's measured height and window position after layout, and stores them in
 * the owner's viewInfos at this row's position.
 */
class RecordLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{

    public RecordLayoutListener(PatientInfoArchiveAdapter owner, int position, View itemView)
    {
        this.owner = owner;
        this.position = position;
        this.itemView = itemView;
    }

    @Override
    public void onGlobalLayout()
    {
        RecordViewInfo info = new RecordViewInfo();
        info.setViewHeight(itemView.getMeasuredHeight());
        int[] location = new int[2];
        itemView.getLocationInWindow(location);
        info.setLocationInfo(location);
        storeAt(owner.viewInfos, position, info);
    }

    /**
     * Replaces the row's entry on later layout passes. Rows laid out ahead of earlier ones leave
     * empty slots until those rows are laid out.
     */
    static void storeAt(List<RecordViewInfo> viewInfos, int position, RecordViewInfo info)
    {
        while (viewInfos.size() <= position) {
            viewInfos.add(null);
        }
        viewInfos.set(position, info);
    }
    final PatientInfoArchiveAdapter owner;
    private int position;
    private View itemView;
}
