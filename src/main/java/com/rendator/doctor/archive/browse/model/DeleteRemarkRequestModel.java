/*
 * Carries the id of the remark to delete, on top of the fields inherited from UuidToken.
 */
package com.rendator.doctor.archive.browse.model;

import com.rendator.doctor.common.model.UuidToken;

public class DeleteRemarkRequestModel extends UuidToken {

    private static final long serialVersionUID = -6664734560801690178L;

    private long remarkId;

    public long getRemarkId() {
        return remarkId;
    }

    public void setRemarkId(long remarkId) {
        this.remarkId = remarkId;
    }
}
