/*
 * Pairs a display name with a list of AnalysisItem entries; a plain bean with no logic.
 */
package com.rendator.doctor.archive.analysis.model;

import java.util.ArrayList;

public class AnalysisDataList {

    private String displayName;
    private ArrayList<AnalysisItem> data;

    public ArrayList<AnalysisItem> getData() {
        return data;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setData(final ArrayList<AnalysisItem> data) {
        this.data = data;
    }

    public void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }

}
