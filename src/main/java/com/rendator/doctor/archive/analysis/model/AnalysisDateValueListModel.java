/*
 * Groups the chart cache entries that share one date string.
 */
package com.rendator.doctor.archive.analysis.model;

import java.util.ArrayList;

public class AnalysisDateValueListModel {

    private String date;
    private ArrayList<AnalysisChartDataCacheModel> list;

    public String getDate() {
        return date;
    }

    public ArrayList<AnalysisChartDataCacheModel> getList() {
        return list;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setList(ArrayList<AnalysisChartDataCacheModel> list) {
        this.list = list;
    }

    /**
     * Equality uses the date only, which lets contains and indexOf find an existing group for a
     * date; the cast fails for any other type.
     */
    @Override
    public boolean equals(Object o) {
        AnalysisDateValueListModel model = (AnalysisDateValueListModel) o;
        return this.date.equals(model.date);
    }
}
