/*
 * Holds the reply to an add-remark request: the id of the new remark and its update time, kept as
 * a string.
 */
package com.rendator.doctor.archive.browse.model;

public class AddRemarkResponseModel {

    private long remarkId;

    private String updateTime;

    public long getRemarkId() {
        return remarkId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setRemarkId(long remarkId) {
        this.remarkId = remarkId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
