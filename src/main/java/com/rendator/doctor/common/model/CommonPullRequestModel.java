/*
 * Pull request parameters made of uuid and token credentials plus the time of the last pull.
 */
package com.rendator.doctor.common.model;

public class CommonPullRequestModel extends UuidToken {
    private String lastPullTime;

    public CommonPullRequestModel(UuidToken uuidToken) {
        // Copies the credentials through UuidToken's own constructor. lastPullTime stays null
        // until it is set.
        super(uuidToken);
    }

    public String getLastPullTime() {
        return lastPullTime;
    }

    public void setLastPullTime(String lastPullTime) {
        this.lastPullTime = lastPullTime;
    }
}
