/*
 * Holds one analysis item's result as parsed from the data response: its name, category, type code
 * and list of dated values. AnalysisPointLineGroup turns each instance into one chart line,
 * reading each value entry's value and occurrence time and sometimes writing an averaged value
 * back.
 */
package com.rendator.doctor.archive.analysis.model;

import java.util.ArrayList;

public class AnalyseDataInfo {

    private int analyseType;
    private String analyseName;
    private String analyseCategory;
    private ArrayList<ValueListModel> valueList;

    public String getAnalyseCategory() {
        return analyseCategory;
    }

    public String getAnalyseName() {
        return analyseName;
    }

    public int getAnalyseType() {
        return analyseType;
    }

    public ArrayList<ValueListModel> getValueList() {
        return valueList;
    }

    public void setAnalyseCategory(final String analyseCategory) {
        this.analyseCategory = analyseCategory;
    }

    public void setAnalyseName(final String analyseName) {
        this.analyseName = analyseName;
    }

    public void setAnalyseType(final int analyseType) {
        this.analyseType = analyseType;
    }

    public void setValueList(final ArrayList<ValueListModel> valueList) {
        this.valueList = valueList;
    }

}
