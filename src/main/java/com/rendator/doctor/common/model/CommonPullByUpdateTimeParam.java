/*
 * Pull request parameters made of uuid and token credentials plus an updateTime string.
 */
package com.rendator.doctor.common.model;

public class CommonPullByUpdateTimeParam extends UuidToken {
    private String updateTime;

    public CommonPullByUpdateTimeParam(UuidToken uuidToken) {
        // Copies the inherited uuid and token fields straight from the given token. updateTime
        // stays null until it is set.
        this.uuid = uuidToken.getUuid();
        this.token = uuidToken.getToken();
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
