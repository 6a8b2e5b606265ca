/*
 * A plain holder for a view's location array and height, set and read by callers; nothing here
 * computes or checks them.
 */
package com.rendator.widgets.archivefunctionlib.model;

public class RecordViewInfo {

    /**
     * 控件离视图顶部的高度
     */
    private int[] locationInfo;

    /**
     * 控件高度
     */
    private int viewHeight;

    public int[] getLocationInfo() {
        return locationInfo;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setLocationInfo(int[] locationInfo) {
        this.locationInfo = locationInfo;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }
}
