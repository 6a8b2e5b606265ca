/*
 * Request to delete a friend. It sets the inherited uuid and token directly and names the friend
 * by toUuid, which DeleteFriendListener uses to remove the local data.
 */
package com.rendator.doctor.doctormanagement.model;

import com.rendator.doctor.common.model.UuidToken;

public class FriendDeleteModel extends UuidToken {

    private String toUuid;

    public FriendDeleteModel(String uuid, String token, String toUuid) {
        this.uuid = uuid;
        this.token = token;
        this.toUuid = toUuid;
    }

    public String getToUuid() {
        return toUuid;
    }

    public void setToUuid(String toUuid) {
        this.toUuid = toUuid;
    }

}
