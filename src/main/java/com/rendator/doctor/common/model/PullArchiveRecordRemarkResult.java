/*
 * Result of pulling archive record remarks: the pull time and the remarks received.
 */
package com.rendator.doctor.common.model;

import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;

import java.util.List;

public class PullArchiveRecordRemarkResult {
    private String pullTime;
    private List<ArchiveRecordRemark> remarkList;

    public String getPullTime() {
        return pullTime;
    }

    public List<ArchiveRecordRemark> getRemarkList() {

        return remarkList;
    }

    /**
     * Despite its name, this setter fills remarkList.
     */
    public void setArchiveTemplateList(List<ArchiveRecordRemark> remarkList) {
        this.remarkList = remarkList;
    }

    public void setPullTime(String pullTime) {
        this.pullTime = pullTime;
    }
}
