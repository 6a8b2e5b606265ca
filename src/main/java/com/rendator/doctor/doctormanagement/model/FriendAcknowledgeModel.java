/*
 * Request to acknowledge a friend; it copies credentials from an existing UuidToken and adds the
 * uuid of the doctor being acknowledged.
 */
package com.rendator.doctor.doctormanagement.model;

import com.rendator.doctor.common.model.UuidToken;

public class FriendAcknowledgeModel extends UuidToken {

    private String toUuid;

    public FriendAcknowledgeModel(UuidToken uuidToken, String toUuid) {
        super(uuidToken);
        this.toUuid = toUuid;
    }

    public String getToUuid() {
        return toUuid;
    }

    public void setToUuid(String toUuid) {
        this.toUuid = toUuid;
    }

}
